/*
 * Holds lookup tables for pinyin typed on a nine-key pad. A static initializer builds the set of
 * known readings. It also groups those readings, plus a fixed list of consonant initials, by the
 * digit string each maps to, and sorts every group. candidatesForDigits then looks up a digit
 * string in those groups. The other methods split apostrophe-separated pinyin, reduce it to its
 * initials, and expand initials back into full pinyin through the lexicon.
 */
package app.pinyin;

import kotlin.collections.MapsKt;
import collections.EmptyList;
import collections.ListOps;
import kotlin.collections.ArraysKt;
import runtime.ParamCheck;
import kotlin.text.StringsKt;
import support.HashUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PinyinInitials {
    public static final PinyinInitials instance = new PinyinInitials();

    public static final Set initials;
    public static final LinkedHashMap groupsByDigits;

    static {
        List list = PinyinReadings.readings;
        // Only PinyinReadings.readings go into this set, not the consonant list added below, so
        // isInitial answers for those readings alone.
        initials = ListOps.toSet(list);
        // distinct stops a consonant that is already a reading from appearing twice in its group.
        Iterable iterable = ListOps.distinct(ListOps.plus(list, ArraysKt.asList(new String[]{"b", "c", "ch", "d", "f", "g", "h", "j", "k", "l", "m", "n", "p", "q", "r", "s", "sh", "t", "w", "x", "y", "z", "zh"})));
        LinkedHashMap grouped = new LinkedHashMap();
        // Each entry is filed under its digit string in first-seen order, so entries that share a
        // key sequence share one list.
        for (Object next : iterable) {
            String reading = (String) next;
            String digits = PinyinT9Matcher.pinyinToDigits(reading);
            Object group = grouped.get(digits);
            if (group == null) {
                group = HashUtils.getOrPut(digits, grouped);
            }
            ((List) group).add(next);
        }
        LinkedHashMap sorted = new LinkedHashMap(MapsKt.mapCapacity(grouped.size()));
        for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
            Object key = entry.getKey();
            Iterable values = (Iterable) entry.getValue();
            // Each group is sorted once here, so later lookups need no sorting.
            SortKeyComparator2 keyComparator = new SortKeyComparator2(1);
            sorted.put(key, ListOps.sortedWith(values, new KeyedComparator(keyComparator, 8)));
        }
        groupsByDigits = sorted;
    }

    public static boolean isInitial(String reading) {
        ParamCheck.checkNotNullParameter(reading, "reading");
        return initials.contains(reading);
    }

    /**
     * Empty parts from leading, trailing or doubled apostrophes are dropped: "ni''hao'" gives [ni,
     * hao].
     */
    public static ArrayList splitNonEmpty(String text) {
        Iterable split = StringsKt.split(text, new char[]{'\''}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (Object next : split) {
            if (((String) next).length() > 0) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    /** The initial of each syllable (zh, ch, sh or the first letter), joined by ': "zhong'guo" gives "zh'g". */
    public static String initialsOf(String pinyin) {
        ArrayList parts = new ArrayList();
        for (Object next : splitNonEmpty(pinyin)) {
            String syllable = (String) next;
            // Only zh, ch and sh count as two-letter initials; a syllable such as "ha" keeps just
            // "h".
            boolean twoLetters = syllable.length() > 1 && syllable.charAt(1) == 'h' && "zcs".indexOf(syllable.charAt(0)) >= 0;
            parts.add(syllable.substring(0, twoLetters ? 2 : 1));
        }
        return String.join("'", parts);
    }

    /** The lexicon's pinyins whose syllables begin with these one-letter initials: "n'h" gives ni'hao. */
    public static List expandInitials(String initials) {
        LinkedHashSet pinyins = new LinkedHashSet();
        // Apostrophes are removed before the lookup, and the LinkedHashSet drops repeated keys
        // while keeping the lexicon's order.
        for (LexiconEntry entry : PinyinLexicon.lookupAbbreviation(initials.replace("'", ""))) {
            pinyins.add(entry.key);
        }
        return new ArrayList(pinyins);
    }

    public static List candidatesForDigits(String digits) {
        ParamCheck.checkNotNullParameter(digits, "digits");
        List list = (List) groupsByDigits.get(digits);
        // An unknown digit string gives the shared empty list, not null.
        return list == null ? EmptyList.INSTANCE : list;
    }
}
