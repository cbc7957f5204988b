/*
 * Immutable snapshot of a T9 segment selection. It holds the chosen pinyin, which segment has
 * focus, how many segments are confirmed, an optional candidate lookup index, the characters
 * picked per segment, whether expanded segment lookup is on, and the selection sequence. It has
 * value semantics over all seven fields, so two snapshots with the same contents are equal and
 * hash alike, which lets callers tell whether the selection state has changed.
 */
package app.pinyin;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import util.HashUtils;

public final class T9SegmentSnapshot {

    public final String selectedPinyin;
    public final int focusIndex;
    public final int confirmedSegmentCount;
    public final Integer candidateLookupIndex;
    public final Map selectedCharacters;
    public final boolean expandedSegmentLookupActive;
    public final String selectionSequence;

    public T9SegmentSnapshot(
        String selectedPinyin,
        int focusIndex,
        int confirmedSegmentCount,
        Integer candidateLookupIndex,
        Map selectedCharacters,
        boolean expandedSegmentLookupActive,
        String selectionSequence
    ) {
        // selectedPinyin, selectedCharacters and selectionSequence must be non-null;
        // candidateLookupIndex alone may be null.
        Intrinsics.checkNotNullParameter(selectedPinyin, "selectedPinyin");
        Intrinsics.checkNotNullParameter(selectedCharacters, "selectedCharacters");
        Intrinsics.checkNotNullParameter(selectionSequence, "selectionSequence");
        this.selectedPinyin = selectedPinyin;
        this.focusIndex = focusIndex;
        this.confirmedSegmentCount = confirmedSegmentCount;
        this.candidateLookupIndex = candidateLookupIndex;
        // The map is stored as passed, not copied, so later changes to it by the caller also
        // change this snapshot's equality, hash and printed form.
        this.selectedCharacters = selectedCharacters;
        this.expandedSegmentLookupActive = expandedSegmentLookupActive;
        this.selectionSequence = selectionSequence;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof T9SegmentSnapshot)) {
            return false;
        }
        T9SegmentSnapshot t9SegmentSnapshot = (T9SegmentSnapshot) obj;
        // selectedCharacters is compared under the Map equals contract, entry by entry, and a null
        // candidateLookupIndex never equals a non-null one.
        if (Intrinsics.areEqual(this.selectedPinyin, t9SegmentSnapshot.selectedPinyin)
                && this.focusIndex == t9SegmentSnapshot.focusIndex
                && this.confirmedSegmentCount == t9SegmentSnapshot.confirmedSegmentCount
                && Intrinsics.areEqual(this.candidateLookupIndex, t9SegmentSnapshot.candidateLookupIndex)
                && Intrinsics.areEqual(this.selectedCharacters, t9SegmentSnapshot.selectedCharacters)
                && this.expandedSegmentLookupActive == t9SegmentSnapshot.expandedSegmentLookupActive
                && Intrinsics.areEqual(this.selectionSequence, t9SegmentSnapshot.selectionSequence)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash folds the fields in declaration order, counting a null candidateLookupIndex as
        // 0, and adds selectionSequence's hash last.
        int hash = HashUtils.combineInt(
                this.confirmedSegmentCount,
                HashUtils.combineInt(this.focusIndex, this.selectedPinyin.hashCode() * 31, 31),
                31
        );
        Integer num = this.candidateLookupIndex;
        return this.selectionSequence.hashCode()
                + HashUtils.combineBoolean(
                HashUtils.combineMap(this.selectedCharacters, (hash + (num == null ? 0 : num.hashCode())) * 31, 31),
                31,
                this.expandedSegmentLookupActive
        );
    }

    @Override
    public final String toString() {
        // Printed under the label T9SegmentSelectionSnapshot, with every field shown and
        // selectionSequence closing the list.
        return HashUtils.appendClose(
                new StringBuilder("T9SegmentSelectionSnapshot(selectedPinyin=").append(
                        this.selectedPinyin).append(", focusIndex=").append(
                        this.focusIndex).append(", confirmedSegmentCount=").append(
                        this.confirmedSegmentCount).append(
                        ", candidateLookupIndex=").append(this.candidateLookupIndex).append(
                        ", selectedCharacters=").append(
                        this.selectedCharacters).append(
                        ", expandedSegmentLookupActive=")
                        .append(this.expandedSegmentLookupActive).append(
                        ", selectionSequence="),
                this.selectionSequence,
                ')'
        );
    }
}
