/*
 * Immutable key for a text measurement, made of the text, a pixel size and a bold flag.
 */
package app.pinyin;

import checks.ParamCheck;

public final class T9ExpandedMeasurementKey {
    public final boolean bold;
    public final float sizePx;
    public final String text;

    public T9ExpandedMeasurementKey(String text, float sizePx, boolean bold) {
        ParamCheck.checkNotNullParameter(text, "text");
        this.text = text;
        this.sizePx = sizePx;
        this.bold = bold;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof T9ExpandedMeasurementKey)) {
            return false;
        }
        T9ExpandedMeasurementKey that = (T9ExpandedMeasurementKey) other;
        // Float.compare treats NaN as equal to itself and 0.0f as different from -0.0f, which
        // matches Float.hashCode below, so equal keys always hash alike.
        return ParamCheck.areEqual((Object) this.text, (Object) that.text) && Float.compare(this.sizePx, that.sizePx) == 0 && this.bold == that.bold;
    }

    public int hashCode() {
        // Fold with multiplier 31; Boolean.hashCode gives 1231 for true and 1237 for false.
        return (((this.text.hashCode() * 31) + Float.hashCode(this.sizePx)) * 31) + Boolean.hashCode(this.bold);
    }

    public String toString() {
        return "T9ExpandedMeasurementKey(text=" + this.text + ", sizePx=" + this.sizePx + ", bold=" + this.bold + ")";
    }
}
