/*
 * Turns letter sequences into phone keypad digits and records digit spans over a list of parts.
 * toDigits joins the parts with no separator and maps each character to one digit. putDigitRange
 * uses it to build a Span for parts[start, end) and stores that span in spans under the (start,
 * end) pair, unless any index in the range is a key of taken.
 */
package app.engine;

import kotlin.collections.CollectionsKt;
import app.pinyin.Span;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntProgression;
import tuples.Pair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class T9Keys {
    // 拼音→T9 键(2-9)数字码。
    public static String toDigits(List list) {
        // A limit of -1 means the join is never truncated, so "..." never appears. For ["ni",
        // "hao"] the joined text "nihao" becomes "64426".
        String joined = CollectionsKt.joinToString(list, "", "", "", -1, "...", null);
        ArrayList arrayList = new ArrayList(joined.length());
        for (int index = 0; index < joined.length(); index++) {
            char ch = joined.charAt(index);
            // This starting value is always replaced by one of the branches below.
            char digit = '2';
            if ('a' <= ch && ch < 'd') {
                digit = '2';
            } else if ('d' <= ch && ch < 'g') {
                digit = '3';
            } else if ('g' <= ch && ch < 'j') {
                digit = '4';
            } else if ('j' <= ch && ch < 'm') {
                digit = '5';
            } else if ('m' <= ch && ch < 'p') {
                digit = '6';
            } else if ('p' <= ch && ch < 't') {
                digit = '7';
            } else if ('t' <= ch && ch < 'w') {
                digit = '8';
            } else if ('w' <= ch && ch < '{') {
                digit = '9';
            } else {
                // Uppercase letters, digits and apostrophes each become '?', so the output always
                // has the same length as the joined text.
                digit = '?';
            }
            arrayList.add(Character.valueOf(digit));
        }
        return CollectionsKt.joinToString(arrayList, "", "", "", -1, "...", null);
    }

    // 区间内任一位置已被占用时不登记该区间。
    public static final void putDigitRange(Map taken, LinkedHashMap spans, ArrayList parts, int limit, int start, int end) {
        // An empty or reversed range registers nothing.
        if (end > start) {
            IntProgression intProgression = kotlin.ranges.RangesKt.until(start, end);
            if (!(intProgression instanceof Collection) || !((Collection) intProgression).isEmpty()) {
                Iterator it = intProgression.iterator();
                while (((IntProgressionIterator) it).hasNext()) {
                    // Indices are boxed to Integer for the lookup, so taken must be keyed by
                    // Integer values.
                    if (taken.containsKey(((IntProgressionIterator) it).nextInt())) {
                        return;
                    }
                }
            }
            // The digits cover parts[start, end), and the second sublist is cut at limit. With
            // start 1, end 4 and limit 3 it is parts[1, 3), and with limit 0 it is the empty
            // parts[1, 1). Both are subList views backed by parts, so later changes to parts show
            // through.
            spans.put(new Pair(Integer.valueOf(start), Integer.valueOf(end)), new Span(start, end, toDigits(parts.subList(start, end)), parts.subList(start, Math.max(start, Math.min(limit, end)))));
        }
    }
}
