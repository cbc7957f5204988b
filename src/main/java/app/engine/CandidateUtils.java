/*
 * Helpers that shape candidate lists for the input method. pickCandidate picks one
 * apostrophe-separated part of a composition. selectHanUnits interleaves distinct single Han
 * characters drawn from several candidate lists. buildCandidates assembles the final list as
 * nested CompositeList objects, pairing the strings with the origin list and with indices taken
 * from selectedCharacters. The methods share no state and each works only on its arguments.
 */
package app.engine;

import app.pinyin.CompositeList;
import app.pinyin.ImeCallbacks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class CandidateUtils {
    /**
     * Splits on apostrophes, drops blank parts and returns the part at num clamped to the valid
     * range, or "" if no part remains. For "ni'hao", num 5 clamps to 1 and gives "hao", and num -1
     * gives "ni". selectedCharacters is only null-checked.
     */
    public static String pickCandidate(String compositionString, Integer num, Map selectedCharacters) {
        Intrinsics.checkNotNullParameter(selectedCharacters, "selectedCharacters");
        Iterable parts = StringsKt.split(compositionString, new char[]{'\''}, false, 0);
        ArrayList arrayList = new ArrayList();
        Iterator it = parts.iterator();
        while (it.hasNext()) {
            Object part = it.next();
            if (!StringsKt.isBlank((String) part)) {
                arrayList.add(part);
            }
        }
        if (arrayList.isEmpty()) {
            return "";
        }
        return (String) arrayList.get(kotlin.ranges.RangesKt.coerceIn(num.intValue(), 0, kotlin.collections.CollectionsKt.getLastIndex(arrayList)));
    }

    /**
     * Picks round-robin: each pass takes at most one new single-Han item from every list in order,
     * and passes repeat until one adds nothing. With texts [你,好] and [你,们], pass one takes 你,
     * skips the seen 你 and takes 们; pass two takes 好; pass three adds nothing, so the result is 你,
     * 们, 好.
     */
    public static ArrayList selectHanUnits(ArrayList candidates, ImeCallbacks callbacks) {
        boolean added;
        // Holds one cursor per list and keeps it across passes, so an item skipped as non-Han or
        // already seen is never looked at again.
        int[] positions = new int[candidates.size()];
        HashSet seen = new HashSet();
        ArrayList arrayList = new ArrayList();
        do {
            added = false;
            int index = 0;
            for (Object obj : candidates) {
                int nextIndex = index + 1;
                if (index < 0) {
                    kotlin.collections.CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                List list = (List) obj;
                while (true) {
                    if (positions[index] >= list.size()) {
                        break;
                    }
                    int position = positions[index];
                    positions[index] = position + 1;
                    Object item = list.get(position);
                    // The text that callbacks.e returns for the item is what gets tested, while
                    // the item itself is what goes into the result.
                    String text = (String) callbacks.e(item);
                    Intrinsics.checkNotNullParameter(text, "text");
                    // Requires exactly one code point of script HAN, so a supplementary Han
                    // character passes as one code point while a two-character word fails.
                    boolean isHan = text.codePointCount(0, text.length()) == 1 && Character.UnicodeScript.of(text.codePointAt(0)) == Character.UnicodeScript.HAN;
                    // HashSet.add returns false for a text already seen, so the first list to
                    // reach a character claims it.
                    if (isHan && seen.add(text)) {
                        arrayList.add(item);
                        added = true;
                        break;
                    }
                }
                index = nextIndex;
            }
        } while (added);
        return arrayList;
    }

    /**
     * With no origin items the result is just the candidates without duplicates, first occurrence
     * kept.
     */
    public static List buildCandidates(ArrayList candidates, ArrayList origin, LinkedHashMap selectedCharacters, boolean includeSelected, boolean indexAll) {
        List list;
        if (origin.isEmpty()) {
            return kotlin.collections.CollectionsKt.distinct(candidates);
        }
        // indexAll keeps every distinct candidate and pairs origin with the selectedCharacters
        // index of each candidate that has one, in candidate order; a candidate without an entry
        // adds no index.
        if (indexAll) {
            List strList = kotlin.collections.CollectionsKt.distinct(candidates);
            ArrayList indices = new ArrayList();
            Iterator it = strList.iterator();
            while (it.hasNext()) {
                Integer num = (Integer) selectedCharacters.get((String) it.next());
                if (num != null) {
                    indices.add(num);
                }
            }
            CompositeList compositeList = new CompositeList(origin, indices, 0);
            return new CompositeList(strList, compositeList, 1);
        }
        // Otherwise only non-blank candidates that are not a single Han character stay in the
        // string part.
        ArrayList arrayList = new ArrayList();
        for (Object obj : candidates) {
            String str = (String) obj;
            if (!StringsKt.isBlank(str)) {
                boolean isHan = str.codePointCount(0, str.length()) == 1 && Character.UnicodeScript.of(str.codePointAt(0)) == Character.UnicodeScript.HAN;
                if (!isHan) {
                    arrayList.add(obj);
                }
            }
        }
        List strList2 = kotlin.collections.CollectionsKt.distinct(arrayList);
        // With includeSelected, the candidates that are keys of selectedCharacters are gathered in
        // candidate order without duplicates; because each one is a key, getValue below cannot
        // fail for them.
        if (includeSelected) {
            ArrayList arrayList2 = new ArrayList();
            for (Object obj2 : candidates) {
                if (selectedCharacters.containsKey((String) obj2)) {
                    arrayList2.add(obj2);
                }
            }
            list = kotlin.collections.CollectionsKt.distinct(arrayList2);
        } else {
            list = O1.A_2.d;
        }
        ArrayList arrayList3 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator it2 = list.iterator();
        while (it2.hasNext()) {
            arrayList3.add(Integer.valueOf(((Number) kotlin.collections.MapsKt.getValue(selectedCharacters, (String) it2.next())).intValue()));
        }
        // Origin is wrapped in an inner CompositeList only when at least one index exists; with no
        // indices, origin is passed as it is.
        return new CompositeList(O1.r_2.M(strList2, list), !arrayList3.isEmpty() ? new CompositeList(origin, arrayList3, 0) : origin, 1);
    }
}
