/*
 * Builds ranked candidate lists for typed input by mixing CodeLookup codes with words from a word
 * list loaded at class initialization and with per-prefix score tables. Every path keys on the
 * input's first two characters. matchPrefix builds and caches one sorted, deduplicated Word3 list
 * per prefix, find indexes that list by text, and topMatches and lookup filter it. The tables and
 * the three LinkedHashMap caches are static and shared by all callers, and nothing here removes
 * cache entries, so each key is computed once and kept.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import Checks.ParamCheck;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import collections.EmptyList;
import collections.ListOps;
import kotlin.collections.CollectionsKt;

public final class LookupIndex {

    public static final LookupIndex INSTANCE = new LookupIndex();

    public static final List entries;
    public static final Object toneTable;
    public static final Object syllableTable;
    /**
     * Holds split syllableTable strings, filled by both lookup and matchPrefix; lookup stores them
     * under "@" plus the input, matchPrefix under the bare prefix, so the two never share an
     * entry.
     */
    public static final LinkedHashMap listCache;
    /**
     * Maps a prefix to a text-to-Word3 map built by find from matchPrefix's result.
     */
    public static final LinkedHashMap mapCache;
    /**
     * Maps a prefix to matchPrefix's sorted result; callers get this same list object back, so
     * they must not modify it.
     */
    public static final LinkedHashMap prefixCache;

    // The recovered file lost its static initializer and the built-in word tables with it: the
    // words come from english_words.txt beside this class (a word and its commonLevel a line),
    // the prefix tables start empty and the caches fill as lookups run.
    static {
        entries = new ArrayList();
        try (java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(
                LookupIndex.class.getResourceAsStream("english_words.txt"), java.nio.charset.StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] fields = line.split(" ");
                // Each line must be a word, one space, then an integer level; a line without a
                // space or with a non-numeric level throws and aborts class initialization.
                entries.add(new Word3(Integer.parseInt(fields[1]), fields[0]));
            }
        } catch (java.io.IOException e) {
            // Wrapping keeps the failure unchecked, so class initialization fails and every later
            // use of the class throws.
            throw new IllegalStateException(e);
        }
        toneTable = new LinkedHashMap();
        syllableTable = new LinkedHashMap();
        listCache = new LinkedHashMap();
        mapCache = new LinkedHashMap();
        prefixCache = new LinkedHashMap();
    }

    public static List lookup(String str) {
        if (str.length() == 0) {
            return EmptyList.INSTANCE;
        }
        if (str.length() > 2) {
            List codes = CodeLookup.codesFor(str);
            Iterable topMatches = topMatches(64, str);
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(topMatches, 10));
            for (Word3 word : (Iterable<Word3>) topMatches) {
                arrayList.add(word.text);
            }
            // The codes are placed first, so distinct keeps a code ahead of an equal word text
            // before the cut to 64.
            return ListOps.take(ListOps.distinct(ListOps.plus(codes, arrayList)), 64);
        }
        String string = str.length() <= 2 ? "@" + str : StringsKt.take(str, 2);

        List list = (List) listCache.get(string);
        if (list == null) {
            String str2 = (String) ((Map) syllableTable).get(string);
            if (str2 == null) {
                // A missing table entry is treated as an empty string, and the split result is
                // cached either way.
                str2 = "";
            }
            list = StringsKt.split(str2, new char[0], false, 0);
            listCache.put(string, list);
        }
        // The filter runs lazily and stops after 64 passes, so at most 64 list entries are checked
        // past the last kept one.
        return ListOps.take(ListOps.distinct(ListOps.plus(CodeLookup.codesFor(str),
                SequencesKt.toList(SequencesKt.take(
                        SequencesKt.filter(ListOps.asSequence(list), new CandidateFilter2(10, str)), 64)))), 64);
    }

    /**
     * A limit of zero or less, or empty input, yields an empty list; otherwise the first i entries
     * of matchPrefix's order that pass CandidateFilter2(11, str) are kept.
     */
    public static List topMatches(int i, String str) {
        if (str.length() == 0 || i <= 0) {
            return EmptyList.INSTANCE;
        }
        List matchPrefix = matchPrefix(str);
        return SequencesKt.toList(SequencesKt.take(
                SequencesKt.filter(ListOps.asSequence(matchPrefix), new CandidateFilter2(11, str)), i));
    }

    /**
     * Returns the Word3 whose text equals the whole input, or null. The first call for a prefix
     * builds and caches the map; later calls only read it.
     */
    public static Word3 find(String str) {
        ParamCheck.checkNotNullParameter(str, "input");
        LinkedHashMap linkedHashMap = mapCache;
        String key = StringsKt.take(str, 2);
        Map map = (Map) linkedHashMap.get(key);
        if (map == null) {
            Iterable matches = matchPrefix(str);
            // mapCapacity sizes the map to avoid resizing; for 6 matches it gives 9, which the
            // floor raises to 16.
            int c = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(matches, 10));
            if (c < 16) {
                c = 16;
            }
            LinkedHashMap destination = new LinkedHashMap(c);
            Iterator it = matches.iterator();
            while (it.hasNext()) {
                Word3 obj = (Word3) it.next();
                destination.put(obj.text, obj);
            }
            linkedHashMap.put(key, destination);
            map = destination;
        }
        return (Word3) map.get(str);
    }

    /**
     * Input shorter than two characters is used whole as the key and the prefix.
     */
    public static List matchPrefix(String str) {
        Word3 word;
        String key = StringsKt.take(str, 2);
        List list = (List) prefixCache.get(key);
        if (list == null) {
            String prefix = StringsKt.take(str, 2);
            String str2 = (String) ((Map) toneTable).get(prefix);
            if (str2 == null) {
                str2 = "";
            }
            ArrayList arrayList = new ArrayList();
            for (Object obj : entries) {
                // The match is case-sensitive and keeps the word list's file order.
                if (StringsKt.startsWith(((Word3) obj).text, prefix, false)) {
                    arrayList.add(obj);
                }
            }
            List list2 = (List) listCache.get(prefix);
            if (list2 == null) {
                String str3 = (String) ((Map) syllableTable).get(prefix);
                if (str3 == null) {
                    str3 = "";
                }
                list2 = StringsKt.split(str3, new char[0], false, 0);
                listCache.put(prefix, list2);
            }
            ArrayList arrayList2 = new ArrayList();
            Iterator it = list2.iterator();
            int i = 0;
            while (it.hasNext()) {
                Object next = it.next();
                if (i < 0) {
                    CollectionsKt.throwIndexOverflow();
                    throw null;
                }
                String str4 = (String) next;
                // A syllable list longer than the letter string gets null past its end; with
                // letters "ab" and syllables x, y, z, x scores 0, y scores 10 and z is dropped.
                Character ch = (i < 0 || i >= str2.length()) ? null : str2.charAt(i);
                // The letter at the same index picks the entry's score; other letters drop it
                Integer valueOf;
                if (ch != null && ch.charValue() == 'a') {
                    valueOf = 0;
                } else if (ch != null && ch.charValue() == 'b') {
                    valueOf = 10;
                } else if (ch != null && ch.charValue() == 'c') {
                    valueOf = 20;
                } else if (ch != null && ch.charValue() == 'd') {
                    valueOf = 35;
                } else {
                    valueOf = null;
                }
                if (valueOf == null) {
                    word = null;
                } else {
                    word = new Word3(valueOf.intValue(), str4);
                }
                if (word != null) {
                   arrayList2.add(word);
                }
                i++;
            }
            // Word-list entries come first, so a text present in both sources keeps its word-list
            // Word3 and file level.
            Iterable merged = ListOps.plus(arrayList, arrayList2);
            HashSet hashSet = new HashSet();
            ArrayList arrayList3 = new ArrayList();
            for (Object obj : merged) {
                if (hashSet.add(((Word3) obj).text)) {
                    arrayList3.add(obj);
                }
            }
            KindComparator kindComparator = new KindComparator(28);
            KeyedComparator keyedComparator = new KeyedComparator(kindComparator, 0);
            List listR = ListOps.sortedWith(arrayList3, new KeyedComparator(keyedComparator, 1));
            list = listR;
            // The cache is keyed by the same two characters as the prefix, so later inputs sharing
            // those characters reuse this list unchanged.
            prefixCache.put(key, listR);
        }
        return list;
    }
}
