/*
 * Value holder pairing two prefix strings and a required full label with a list of prefix entries,
 * compared, hashed and printed field by field.
 */
package app.pinyin;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class T9ProvisionalInitialTail {
    public final String fullLabel;
    public final List prefixEntries;
    public final String prefixDigits;
    public final String prefixLabel;

    /**
     * Only fullLabel is null-checked. hashCode calls hashCode directly on prefixDigits and
     * prefixEntries, so a null in either makes it throw NullPointerException, while equals
     * tolerates nulls through areEqual.
     */
    public T9ProvisionalInitialTail(String str, String str2, String str3, List list) {
        Intrinsics.checkNotNullParameter(str3, "fullLabel");
        this.prefixDigits = str;
        this.prefixLabel = str2;
        this.fullLabel = str3;
        this.prefixEntries = list;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof T9ProvisionalInitialTail)) {
            return false;
        }
        T9ProvisionalInitialTail t9ProvisionalInitialTail = (T9ProvisionalInitialTail) obj;
        if (!Intrinsics.areEqual(this.prefixDigits, t9ProvisionalInitialTail.prefixDigits)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prefixLabel, t9ProvisionalInitialTail.prefixLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullLabel, t9ProvisionalInitialTail.fullLabel)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.prefixEntries, t9ProvisionalInitialTail.prefixEntries)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // Folds prefixDigits, prefixLabel and fullLabel with multiplier 31 through q.a_2.b, then
        // adds the entries list's hash last without a further multiplication.
        return this.prefixEntries.hashCode() + q.a_2.b(q.a_2.b(this.prefixDigits.hashCode() * 31, 31, this.prefixLabel), 31, this.fullLabel);
    }

    public final String toString() {
        return "T9ProvisionalInitialTail(prefixDigits=" + this.prefixDigits + ", prefixLabel=" + this.prefixLabel + ", fullLabel=" + this.fullLabel + ", prefixEntries=" + this.prefixEntries + ")";
    }
}
