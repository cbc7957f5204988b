/*
 * Value type holding a display label, a full label and a segment index. displayLabel is
 * null-checked and fullLabel is not. equals compares all three fields, hashCode combines them, and
 * toString lists them in declaration order.
 */
package app.pinyin;

import hashing.HashUtils;

public final class T9RailPinyinOption {
    public final String displayLabel;
    public final String fullLabel;
    public final int segmentIndex;

    public T9RailPinyinOption(String str, String str2, int i) {
        Checks.ParamCheck.checkNotNullParameter(str, "displayLabel");
        this.displayLabel = str;
        this.fullLabel = str2;
        this.segmentIndex = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof T9RailPinyinOption)) {
            return false;
        }
        T9RailPinyinOption t9RailPinyinOption = (T9RailPinyinOption) obj;
        if (!Checks.ParamCheck.areEqual(this.displayLabel, t9RailPinyinOption.displayLabel)) {
            return false;
        }
        if (!Checks.ParamCheck.areEqual(this.fullLabel, t9RailPinyinOption.fullLabel)) {
            return false;
        }
        return this.segmentIndex == t9RailPinyinOption.segmentIndex;
    }

    public final int hashCode() {
        // The segment index's hash is added to the combined hash of the two labels, which starts
        // from displayLabel's hash times 31.
        return Integer.hashCode(this.segmentIndex) + HashUtils.combine(this.displayLabel.hashCode() * 31, 31, this.fullLabel);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("T9RailPinyinOption(displayLabel=");
        sb.append(this.displayLabel);
        sb.append(", fullLabel=");
        sb.append(this.fullLabel);
        sb.append(", segmentIndex=");
        return StringFormats.TextFormat.closeWith(sb, this.segmentIndex, ')');
    }
}
