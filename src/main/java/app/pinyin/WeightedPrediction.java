/*
 * Immutable pairing of predicted text with an integer weight. equals and hashCode cover both
 * fields, so the same text at different weights gives distinct values. The constructor takes
 * weight first, while toString lists text first.
 */
package app.pinyin;

public final class WeightedPrediction {
    public final String text;
    public final int weight;

    public WeightedPrediction(int weight, String text) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        this.text = text;
        this.weight = weight;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WeightedPrediction)) {
            return false;
        }
        WeightedPrediction weightedPrediction = (WeightedPrediction) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.text, weightedPrediction.text) && this.weight == weightedPrediction.weight;
    }

    public final int hashCode() {
        // Computed as text.hashCode() * 31 plus the weight, so equal objects always hash alike.
        return Integer.hashCode(this.weight) + this.text.hashCode() * 31;
    }

    public final String toString() {
        return C1.c_2.m(new StringBuilder("WeightedPrediction(text=").append(this.text).append(", weight="), this.weight, ')');
    }
}
