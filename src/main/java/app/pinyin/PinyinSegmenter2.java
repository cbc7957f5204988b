/*
 * Two static helpers for building candidate lists. segmentDigits$default filters the merged exact
 * and partial syllable lists with a CandidateFilter2 built from the digits, passes the result
 * through a ResultMapper, sorts it with a CompositeComparator2 around the selector, and keeps the
 * first limit entries. selectCandidates drops texts with too many Han characters. It then keeps
 * ordinary texts in their order, lets at most two texts from a boosted union through, and removes
 * duplicates.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class PinyinSegmenter2 {
    /**
     * Bit 8 of mask replaces selector with ResultMapper(17). Bit 0x10 allows up to 24 results;
     * otherwise only 1 is returned.
     */
    public static List segmentDigits$default(String digits, List exactSyllables, List partialSyllables, Y1.l_2 selector, int mask) {
        // When bit 8 is set, the caller's selector is ignored even if it is not null.
        if ((mask & 8) != 0) {
            selector = new ResultMapper(17);
        }
        int limit;
        if ((mask & 0x10) != 0) {
            limit = 24;
        } else {
            limit = 1;
        }
        // Empty digits return O1.A_2.d at once, without touching the syllable lists.
        if (digits.length() == 0 || limit <= 0) {
            return O1.A_2.d;
        }
        e2.g_2 matching = e2.k.d(O1.r_2.s(O1.r_2.M(exactSyllables, partialSyllables)), new CandidateFilter2(22, digits));
        ResultMapper expand = new ResultMapper(18);
        // take keeps at most limit entries. For example, 30 sorted matches give 24 with bit 0x10
        // set and 1 without it.
        return kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(kotlin.sequences.SequencesKt.toList(new W1.g_2(matching, expand, 1)), new CompositeComparator2(18, selector)), limit);
    }

    public static final ArrayList selectCandidates(List orderedTexts, Set boostedTexts, Set pairPriorityTexts) {
        // Texts with more than 24 Han characters are dropped.
        ArrayList withinLimit = new ArrayList();
        Iterator iterator = orderedTexts.iterator();
        outer:
        while (iterator.hasNext()) {
            Object next = iterator.next();
            String text = (String) next;
            int hanCount = 0;
            int codePoint;
            // The loop steps by code point, so a character outside the BMP counts once and
            // surrogate pairs are never split.
            for (int i = 0; i < text.length(); i += Character.charCount(codePoint)) {
                codePoint = text.codePointAt(i);
                // The text is skipped as soon as its 25th Han character is seen, and the rest of
                // the text is not scanned.
                if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN && ++hanCount > 24) {
                    continue outer;
                }
            }
            withinLimit.add(next);
        }
        ArrayList longTexts = new ArrayList();
        for (Object next : withinLimit) {
            // Texts with at least four code points accepted by HanCharacterPredicate(0) are passed with
            // boostedTexts to build union.
            if (((String) next).codePoints().filter(new HanCharacterPredicate(0)).count() >= 4L) {
                longTexts.add(next);
            }
        }
        // union holds boostedTexts plus the long texts. Only members of union are subject to the
        // two-slot limit below.
        Set union = kotlin.collections.SetsKt.plus(boostedTexts, longTexts);
        // At most two boosted texts keep their place, pair-priority ones first.
        LinkedHashSet pinned = new LinkedHashSet();
        for (Object obj : withinLimit) {
            String text = (String) obj;
            // The first pass fills the slots only with union members that are also in
            // pairPriorityTexts, in list order.
            if (union.contains(text) && pairPriorityTexts.contains(text)) {
                pinned.add(obj);
                if (pinned.size() == 2) {
                    break;
                }
            }
        }
        // A second pass fills any remaining slot from union in list order. LinkedHashSet ignores a
        // text that is already pinned, so one priority text plus the first other union text gives
        // two.
        if (pinned.size() < 2) {
            for (Object obj : withinLimit) {
                if (union.contains(obj)) {
                    pinned.add(obj);
                    if (pinned.size() == 2) {
                        break;
                    }
                }
            }
        }
        HashSet seen = new HashSet();
        ArrayList result = new ArrayList();
        Iterator resultIterator = withinLimit.iterator();
        while (resultIterator.hasNext()) {
            Object next = resultIterator.next();
            String text = (String) next;
            // Texts outside union always pass, and union texts pass only if pinned. For example,
            // union {A,B,C}, no priorities and the list A,x,B,C pin A and B, giving A,x,B. seen
            // keeps only the first copy of a repeated text.
            if (!union.contains(text) || pinned.contains(text)) {
                if (seen.add(text)) {
                    result.add(next);
                }
            }
        }
        return result;
    }
}
