/*
 * Turns lookup requests into a Pair-keyed weight map, with one database query per request through
 * PinyinLexicon.
 */
package app.pinyin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;

/** Lexicon frequencies of words under a reading. */
public final class FrequencyIndex {
    /** Pair(reading, word) to the word's lexicon weight under that reading (0 when the lexicon lacks the pair). */
    public static Map lookup(List requests) {
        LinkedHashMap counts = new LinkedHashMap();
        // Only reading and word are read. Requests with the same pair overwrite one entry, and the
        // map keeps the order of first insertion.
        for (LookupRequest request : (List<LookupRequest>) requests) {
            counts.put(new Pair(request.reading, request.word), PinyinLexicon.computeCandidateMaxWeight(request.reading, request.word));
        }
        return counts;
    }
}
