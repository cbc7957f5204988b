/*
 * Immutable record of a start index, a string of suffix digits and a list of established prefixes.
 * Equality covers all three fields, and getters are provided for the first two.
 */
package app.pinyin;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class IncompleteWordStart {
    public final int startIndex;
    public final String suffixDigits;
    public final List establishedPrefixes;

    public IncompleteWordStart(int startIndex, String suffixDigits, List establishedPrefixes) {
        super();
        this.startIndex = startIndex;
        this.suffixDigits = suffixDigits;
        this.establishedPrefixes = establishedPrefixes;
    }

    public final int getStartIndex() {
        return startIndex;
    }

    public final String getSuffixDigits() {
        return suffixDigits;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof IncompleteWordStart)) return false;

        IncompleteWordStart otherWordStart = (IncompleteWordStart) other;
        if (this.startIndex != otherWordStart.startIndex) return false;
        if (!Intrinsics.areEqual(this.suffixDigits, otherWordStart.suffixDigits)) return false;
        // The prefix lists compare through their equals, which for standard List implementations
        // means the same elements in the same order.
        return Intrinsics.areEqual(this.establishedPrefixes, otherWordStart.establishedPrefixes);
    }

    @Override
    public final int hashCode() {
        int hash = q.a_2.b(Integer.hashCode(this.startIndex) * 31, 31, this.suffixDigits);
        // The list's own hashCode is added last; for standard lists it depends on element order,
        // which matches the element-wise comparison in equals.
        return hash + this.establishedPrefixes.hashCode();
    }

    @Override
    public final String toString() {
        return "IncompleteWordStart(startIndex=" + this.startIndex + ", suffixDigits=" + this.suffixDigits + ", establishedPrefixes=" + this.establishedPrefixes + ")";
    }
}
