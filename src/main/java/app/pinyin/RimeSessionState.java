/*
 * Immutable snapshot of an input session: schema, raw input, preedit, text to commit, paging
 * position and candidate list, with value equality over all nine fields.
 */
package app.pinyin;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RimeSessionState {
    public final String schemaId;
    public final String input;
    public final String preedit;
    public final String commitText;
    /**
     * pageSize, pageNumber and highlightedIndex are stored as given, with no range checks.
     */
    public final int pageSize;
    public final int pageNumber;
    public final boolean isLastPage;
    public final int highlightedIndex;
    public final List candidates;

    /**
     * Bit 1 of i chooses the empty string for schemaId instead of str; every other field gets its
     * empty state, with isLastPage true. For example (1, "x") yields schemaId "" and (0, "x")
     * yields schemaId "x".
     */
    public RimeSessionState(int i, String str) {
        this((i & 1) != 0 ? "" : str, "", "", "", 0, 0, true, 0, O1.A_2.d);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RimeSessionState)) {
            return false;
        }
        RimeSessionState rimeSessionState = (RimeSessionState) obj;
        // Every field takes part, so two states whose candidate lists differ only in order are
        // unequal.
        return Intrinsics.areEqual(this.schemaId, rimeSessionState.schemaId) && Intrinsics.areEqual(this.input, rimeSessionState.input) && Intrinsics.areEqual(this.preedit, rimeSessionState.preedit) && Intrinsics.areEqual(this.commitText, rimeSessionState.commitText) && this.pageSize == rimeSessionState.pageSize && this.pageNumber == rimeSessionState.pageNumber && this.isLastPage == rimeSessionState.isLastPage && this.highlightedIndex == rimeSessionState.highlightedIndex && Intrinsics.areEqual(this.candidates, rimeSessionState.candidates);
    }

    @Override
    public final int hashCode() {
        // Folds the fields through util.HashUtils helpers with multiplier 31 in the order equals
        // compares them, adding the candidate list hash last, so equal states hash equally.
        return this.candidates.hashCode() + util.HashUtils.combineInt(this.highlightedIndex, util.HashUtils.combineBoolean(util.HashUtils.combineInt(this.pageNumber, util.HashUtils.combineInt(this.pageSize, util.HashUtils.combineString(util.HashUtils.combineString(util.HashUtils.combineString(this.schemaId.hashCode() * 31, 31, this.input), 31, this.preedit), 31, this.commitText), 31), 31), 31, this.isLastPage), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RimeSessionState(schemaId=");
        sb.append(this.schemaId);
        sb.append(", input=");
        sb.append(this.input);
        sb.append(", preedit=");
        sb.append(this.preedit);
        sb.append(", commitText=");
        sb.append(this.commitText);
        sb.append(", pageSize=");
        sb.append(this.pageSize);
        sb.append(", pageNumber=");
        sb.append(this.pageNumber);
        sb.append(", isLastPage=");
        sb.append(this.isLastPage);
        sb.append(", highlightedIndex=");
        sb.append(this.highlightedIndex);
        sb.append(", candidates=");
        sb.append(this.candidates);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Null string fields or candidates fail here; the int and boolean arguments map in order to
     * pageSize, pageNumber, isLastPage and highlightedIndex.
     */
    public RimeSessionState(String schemaId, String input, String preedit, String commitText, int i, int i2, boolean z, int i3, List candidates) {
        Intrinsics.checkNotNullParameter(schemaId, "schemaId");
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(preedit, "preedit");
        Intrinsics.checkNotNullParameter(commitText, "commitText");
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        this.schemaId = schemaId;
        this.input = input;
        this.preedit = preedit;
        this.commitText = commitText;
        this.pageSize = i;
        this.pageNumber = i2;
        this.isLastPage = z;
        this.highlightedIndex = i3;
        this.candidates = candidates;
    }
}
