/*
 * Turns an apostrophe-separated pinyin path, its keypad digits and the per-syllable selections
 * into a T9QueryPlan covering the next run of unselected syllables. It returns null when the path
 * does not match the digits or no usable start syllable exists. Offsets count pinyin letters
 * without apostrophes, and the chosen pinyin span is rebuilt from the syllable list.
 */
package app.engine;

import app.pinyin.PinyinT9Matcher;
import app.pinyin.T9QueryPlan;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class PinyinSegmenter {
    public static T9QueryPlan segmentPath(int pinyinSelectionStart, Integer setPinyinSelection, String rawDigits, String path, String selectedPinyin, Map selectedCharacters) {
        int startLength = 0;
        Intrinsics.checkNotNullParameter(rawDigits, "rawDigits");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(selectedPinyin, "selectedPinyin");
        Intrinsics.checkNotNullParameter(selectedCharacters, "selectedCharacters");
        Object boundary = null;
        // A plan is built only when rawDigits is non-empty and the digit form of path from
        // pinyinToDigits equals it exactly.
        if (rawDigits.length() != 0 && Intrinsics.areEqual(PinyinT9Matcher.pinyinToDigits(path), rawDigits)) {
            List syllables = StringsKt.split(path, new char[]{'\''}, false, 0);
            int startIndex;
            // An explicit setPinyinSelection wins. Otherwise the first free syllable is used, or
            // index 0 when nothing is selected.
            if (setPinyinSelection != null) {
                startIndex = setPinyinSelection;
            } else if (!selectedCharacters.isEmpty()) {
                // First syllable that has no selected character yet
                Iterator iterator = O1.s_2.d(syllables).iterator();
                Object candidate;
                do {
                    c2.e_2 indexIterator = (c2.e_2) iterator;
                    if (!indexIterator.f) {
                        candidate = null;
                        break;
                    }
                    candidate = indexIterator.next();
                } while (selectedCharacters.containsKey(((Number) candidate).intValue()));
                Integer firstFree = (Integer) candidate;
                if (firstFree == null) {
                    // Every syllable already has a selection, so there is nothing left to segment.
                    return null;
                }
                startIndex = firstFree;
            } else {
                startIndex = 0;
            }
            // The start must lie inside the syllable list and must itself be unselected; otherwise
            // the method returns null.
            if (startIndex >= 0 && startIndex < syllables.size() && !selectedCharacters.containsKey(startIndex)) {
                // The selection ends at the next syllable that already has a selected character
                Iterator iterator = kotlin.ranges.RangesKt.until(startIndex, syllables.size()).iterator();
                while (true) {
                    kotlin.ranges.IntProgressionIterator indexIterator = (kotlin.ranges.IntProgressionIterator) iterator;
                    if (!indexIterator.hasNext()) {
                        break;
                    }
                    Object next = indexIterator.next();
                    if (selectedCharacters.containsKey(((Number) next).intValue())) {
                        boundary = next;
                        break;
                    }
                }
                Integer boundaryIndex = (Integer) boundary;
                int endIndex;
                if (boundaryIndex != null) {
                    endIndex = boundaryIndex;
                } else {
                    endIndex = syllables.size();
                }
                // startLength and endLength sum the syllable lengths before startIndex and before
                // endIndex. For example, 'ni'hao'ma' with syllable 1 selected gives start 0, end
                // 1, startLength 0 and endLength 2.
                Iterator startIterator = kotlin.collections.CollectionsKt.take(syllables, startIndex).iterator();
                int endLength = 0;
                while (startIterator.hasNext()) {
                    startLength += ((String) startIterator.next()).length();
                }
                Iterator endIterator = kotlin.collections.CollectionsKt.take(syllables, endIndex).iterator();
                while (endIterator.hasNext()) {
                    endLength += ((String) endIterator.next()).length();
                }
                // The plan's end offset is capped at 128 letters past the start.
                int min = Math.min(endLength, startLength + 128);
                // A blank selectedPinyin collapses the selection to startIndex, which gives an
                // empty selectedPath. Without an explicit selection, a zero pinyinSelectionStart
                // extends the selection to the end of the run.
                if (StringsKt.isBlank(selectedPinyin)) {
                    pinyinSelectionStart = startIndex;
                } else if (setPinyinSelection == null && pinyinSelectionStart == 0) {
                    pinyinSelectionStart = syllables.size();
                }
                // coerceIn keeps the selection end between startIndex and endIndex, so subList
                // never goes out of range.
                String selectedPath = O1.r_2.F(syllables.subList(startIndex, kotlin.ranges.RangesKt.coerceIn(pinyinSelectionStart, startIndex, endIndex)), "'", null, null, null, 62);
                return new T9QueryPlan(startLength, min, startIndex, rawDigits, path, selectedPath);
            }
        }
        return null;
    }
}
