/*
 * Immutable value describing one expanded-grid request: an identity string, the sequence and its
 * label, the selected pinyin, focus and lookup indexes, the confirmed count, chosen characters,
 * rail options and a column count. It has no behavior beyond value equality, hashing and toString.
 * Two requests are equal only when all eleven fields match, and hashCode folds those same fields
 * in the same order.
 */
package app.pinyin;

import check.ParamCheck;
import format.TextFormat;
import hashing.HashUtils;

import java.util.List;
import java.util.Map;

public final class T9ExpandedGridRequest {
    public final String identity;
    public final String sequence;
    public final String inputLabel;
    public final String selectedPinyin;
    public final int focusIndex;
    /**
     * The only nullable field among the scalars. A null value is compared through
     * ParamCheck.areEqual and counts as 0 in hashCode.
     */
    public final Integer segmentLookupIndex;
    public final int confirmedCount;
    /**
     * The map and list are held by reference, so equals and hashCode read their contents at the
     * moment of the call. Changing them after the request is placed in a hash-based collection
     * changes its hash.
     */
    public final Map selectedCharacters;
    public final boolean expandedSegmentLookupActive;
    public final List railOptions;
    public final int columns;

    /**
     * Only the four strings are checked by ParamCheck.checkNotNullParameter. The indexes, count
     * and column number are stored without range checks.
     */
    public T9ExpandedGridRequest(String identity, String sequence, String inputLabel, String selectedPinyin, int focusIndex, Integer segmentLookupIndex, int confirmedCount, Map selectedCharacters, boolean expandedSegmentLookupActive, List railOptions, int columns) {
        ParamCheck.checkNotNullParameter(identity, "identity");
        ParamCheck.checkNotNullParameter(sequence, "sequence");
        ParamCheck.checkNotNullParameter(inputLabel, "inputLabel");
        ParamCheck.checkNotNullParameter(selectedPinyin, "selectedPinyin");
        this.identity = identity;
        this.sequence = sequence;
        this.inputLabel = inputLabel;
        this.selectedPinyin = selectedPinyin;
        this.focusIndex = focusIndex;
        this.segmentLookupIndex = segmentLookupIndex;
        this.confirmedCount = confirmedCount;
        this.selectedCharacters = selectedCharacters;
        this.expandedSegmentLookupActive = expandedSegmentLookupActive;
        this.railOptions = railOptions;
        this.columns = columns;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof T9ExpandedGridRequest)) {
            return false;
        }
        T9ExpandedGridRequest otherRequest = (T9ExpandedGridRequest) other;
        if (!ParamCheck.areEqual((Object) this.identity, (Object) otherRequest.identity)) {
            return false;
        }
        if (!ParamCheck.areEqual((Object) this.sequence, (Object) otherRequest.sequence)) {
            return false;
        }
        if (!ParamCheck.areEqual((Object) this.inputLabel, (Object) otherRequest.inputLabel)) {
            return false;
        }
        if (!ParamCheck.areEqual((Object) this.selectedPinyin, (Object) otherRequest.selectedPinyin)) {
            return false;
        }
        if (this.focusIndex != otherRequest.focusIndex) {
            return false;
        }
        if (!ParamCheck.areEqual((Object) this.segmentLookupIndex, (Object) otherRequest.segmentLookupIndex)) {
            return false;
        }
        if (this.confirmedCount != otherRequest.confirmedCount) {
            return false;
        }
        // The last four fields are tested together. selectedCharacters and railOptions use
        // Map.equals and List.equals, which compare entries and elements rather than identity.
        if (this.selectedCharacters.equals(otherRequest.selectedCharacters) && this.expandedSegmentLookupActive == otherRequest.expandedSegmentLookupActive && this.railOptions.equals(otherRequest.railOptions) && this.columns == otherRequest.columns) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = this.identity.hashCode() * 31;
        int hash2 = HashUtils.mixObject(HashUtils.mixObject(HashUtils.mixObject(hash, 31, this.sequence), 31, this.inputLabel), 31, this.selectedPinyin);
        int hash3 = HashUtils.mixInt(this.focusIndex, hash2, 31);
        Integer segmentLookupIndex = this.segmentLookupIndex;
        int hashCode = segmentLookupIndex == null ? 0 : segmentLookupIndex.hashCode();
        // The nullable index is added by hand as (hash3 + hashCode) * 31 before confirmedCount is
        // mixed in, keeping the same field order as equals.
        int hash4 = HashUtils.mixInt(this.confirmedCount, (hash3 + hashCode) * 31, 31);
        int hash5 = HashUtils.mixMap(this.selectedCharacters, hash4, 31);
        return Integer.hashCode(this.columns) + HashUtils.mixList(this.railOptions, HashUtils.mixBoolean(hash5, 31, this.expandedSegmentLookupActive), 31);
    }

    @Override
    public final String toString() {
        // Lists all eleven fields in declaration order. The output closes with columns and ')'
        // through TextFormat.finish.
        StringBuilder sb = new StringBuilder("T9ExpandedGridRequest(identity=");
        sb.append(this.identity).append(", sequence=").append(this.sequence);
        sb.append(", inputLabel=").append(this.inputLabel).append(", selectedPinyin=").append(this.selectedPinyin);
        sb.append(", focusIndex=").append(this.focusIndex).append(", segmentLookupIndex=").append(this.segmentLookupIndex);
        sb.append(", confirmedCount=").append(this.confirmedCount).append(", selectedCharacters=").append(this.selectedCharacters);
        sb.append(", expandedSegmentLookupActive=").append(this.expandedSegmentLookupActive).append(", railOptions=").append(this.railOptions);
        sb.append(", columns=");
        return TextFormat.finish(sb, this.columns, ')');
    }
}
