/*
 * Compares positions in an old and a new list of items, consulting a CandidateAdapter3 and a
 * special-item set for each list. e tests plain item equality. isMatchingPair requires the same
 * membership in the special sets and the same bold-font answer from the adapter. d additionally
 * requires an unchanged hint, equal tag and fallback field names, and equal per-item decorations;
 * f returns the adapter's BULK_BIND_PAYLOAD for matching pairs and null otherwise.
 */
package app.pinyin;

import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class PinyinDiffRule extends T.q_2 {
    public final List oldList;
    public final List newList;
    public final Set oldSpecial;
    public final Set newSpecial;
    public final CandidateAdapter3 adapter;
    public final String tagField;
    public final String fallbackField;
    public final String previousHint;
    /**
     * Declared as Object, but the constructor only accepts a Map, and d casts it back.
     */
    public final Object previousInfo;

    public PinyinDiffRule(List oldList, List newList, Set oldSpecial, Set newSpecial, CandidateAdapter3 adapter,
            String tagField, String fallbackField, String previousHint, Map previousInfo) {
        this.oldList = oldList;
        this.newList = newList;
        this.oldSpecial = oldSpecial;
        this.newSpecial = newSpecial;
        this.adapter = adapter;
        this.tagField = tagField;
        this.fallbackField = fallbackField;
        this.previousHint = previousHint;
        this.previousInfo = previousInfo;
    }

    public final boolean d(int oldPosition, int newPosition) {
        CandidateAdapter3 adapter = this.adapter;
        String hint = adapter.hint;
        // If the adapter's hint differs from previousHint, or the two field names differ, d
        // reports false for every pair.
        if (Intrinsics.areEqual(this.previousHint, hint) && Intrinsics.areEqual(tagField, fallbackField)) {
            Object oldItem = oldList.get(oldPosition);
            // Decorations are looked up by item: the old item in previousInfo, the new item in the
            // adapter's current decorations; missing entries compare as null on both sides.
            if (Intrinsics.areEqual(((Map) this.previousInfo).get(oldItem),
                    ((Map) adapter.decorations).get(newList.get(newPosition)))
                    && isMatchingPair(oldPosition, newPosition)) {
                return true;
            }
        }
        return false;
    }

    public final boolean e(int oldPosition, int newPosition) {
        return Intrinsics.areEqual(oldList.get(oldPosition), newList.get(newPosition));
    }

    public final Object f(int oldPosition, int newPosition) {
        if (isMatchingPair(oldPosition, newPosition)) {
            return adapter.BULK_BIND_PAYLOAD;
        }
        return null;
    }

    public final boolean isMatchingPair(int oldPosition, int newPosition) {
        Object oldItem = oldList.get(oldPosition);
        boolean contains = oldSpecial.contains(oldItem);
        Object newItem = newList.get(newPosition);
        if (contains == newSpecial.contains(newItem)) {
            CandidateAdapter3 adapter = this.adapter;
            // shouldUseBoldFont is asked for the old position with tagField and for the new
            // position with fallbackField; differing answers make the pair non-matching.
            if (adapter.shouldUseBoldFont(oldPosition, tagField) == adapter.shouldUseBoldFont(newPosition, fallbackField)) {
                return true;
            }
        }
        return false;
    }
}
