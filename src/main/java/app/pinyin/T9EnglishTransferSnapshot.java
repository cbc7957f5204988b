/*
 * Value object holding the nine parts of T9 composing state. These are the key sequence, selected
 * pinyin, focus, confirmed segment count, candidate index, selected characters, expanded-lookup
 * flag, selection history and transferred letters. Equality, hashing and the text form all cover
 * the same nine fields. Only the candidate index is handled as nullable in equals and hashCode.
 */
package app.pinyin;

import java.util.List;
import java.util.Map;

public final class T9EnglishTransferSnapshot {
    public final String composingSequence;
    public final String selectedPinyin;
    public final int focusIndex;
    public final int confirmedSegmentCount;
    public final Integer candidateLookupIndex;
    public final Map selectedCharacters;
    public final boolean expandedSegmentLookupActive;
    public final List selectionHistory;
    public final String transferredLetters;

    /**
     * composingSequence and selectedPinyin are checked for null; the other arguments are stored
     * without checks.
     */
    public T9EnglishTransferSnapshot(String composingSequence, String selectedPinyin, int focusIndex, int confirmedSegmentCount, Integer candidateLookupIndex, Map selectedCharacters, boolean expandedSegmentLookupActive, List selectionHistory, String transferredLetters) {
        Checks.ParamCheck.checkNotNullParameter(composingSequence, "composingSequence");
        Checks.ParamCheck.checkNotNullParameter(selectedPinyin, "selectedPinyin");
        this.composingSequence = composingSequence;
        this.selectedPinyin = selectedPinyin;
        this.focusIndex = focusIndex;
        this.confirmedSegmentCount = confirmedSegmentCount;
        this.candidateLookupIndex = candidateLookupIndex;
        this.selectedCharacters = selectedCharacters;
        this.expandedSegmentLookupActive = expandedSegmentLookupActive;
        this.selectionHistory = selectionHistory;
        this.transferredLetters = transferredLetters;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof T9EnglishTransferSnapshot)) {
            return false;
        }
        T9EnglishTransferSnapshot other = (T9EnglishTransferSnapshot) obj;
        // Fields are compared in declaration order, with the nullable candidate index compared
        // null-aware.
        return Checks.ParamCheck.areEqual(this.composingSequence, other.composingSequence) && Checks.ParamCheck.areEqual(this.selectedPinyin, other.selectedPinyin) && this.focusIndex == other.focusIndex && this.confirmedSegmentCount == other.confirmedSegmentCount && Checks.ParamCheck.areEqual(this.candidateLookupIndex, other.candidateLookupIndex) && this.selectedCharacters.equals(other.selectedCharacters) && this.expandedSegmentLookupActive == other.expandedSegmentLookupActive && this.selectionHistory.equals(other.selectionHistory) && this.transferredLetters.equals(other.transferredLetters);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals compares them, passing 31 as the multiplier
        // each time. A null candidate index contributes 0.
        int textHash = Hashing.HashUtils.hashString(this.composingSequence.hashCode() * 31, 31, this.selectedPinyin);
        int countsHash = Hashing.HashUtils.hashInt(this.confirmedSegmentCount, Hashing.HashUtils.hashInt(this.focusIndex, textHash, 31), 31);
        Integer index = this.candidateLookupIndex;
        return this.transferredLetters.hashCode() + Hashing.HashUtils.hashList(this.selectionHistory, Hashing.HashUtils.hashBoolean(Hashing.HashUtils.hashMap(this.selectedCharacters, (countsHash + (index == null ? 0 : index.hashCode())) * 31, 31), 31, this.expandedSegmentLookupActive), 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("T9EnglishTransferSnapshot(composingSequence=");
        sb.append(this.composingSequence);
        sb.append(", selectedPinyin=");
        sb.append(this.selectedPinyin);
        sb.append(", focusIndex=");
        sb.append(this.focusIndex);
        sb.append(", confirmedSegmentCount=");
        sb.append(this.confirmedSegmentCount);
        sb.append(", candidateLookupIndex=");
        sb.append(this.candidateLookupIndex);
        sb.append(", selectedCharacters=");
        sb.append(this.selectedCharacters);
        sb.append(", expandedSegmentLookupActive=");
        sb.append(this.expandedSegmentLookupActive);
        sb.append(", selectionHistory=");
        sb.append(this.selectionHistory);
        sb.append(", transferredLetters=");
        return Hashing.HashUtils.closeWith(sb, this.transferredLetters, ')');
    }
}
