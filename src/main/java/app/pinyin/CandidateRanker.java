/*
 * Computes a rank for every candidate word of a search and returns a copy of the snapshot carrying
 * those ranks. Known words come from the cached letter candidates, plus lexicon options that the
 * cache lacks. A frequency table is fetched only for longer input that is not a single syllable.
 * Words resolved as preferred by the repository earn a bonus. The input is lower-cased with
 * Locale.US before every comparison, so ranking never depends on the device locale.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.jvm.internal.Ref;

public final class CandidateRanker implements Y1.a_2 {
    public final Ref.ObjectRef cacheRef;
    public final Ref.ObjectRef lexiconRef;
    public final CandidateSnapshot state;
    public final List fallback;
    public final Ref.ObjectRef userRef;
    public final ResolverPair repository;
    public final String source;
    public final String text;

    public CandidateRanker(Ref.ObjectRef cacheRef, Ref.ObjectRef lexiconRef, CandidateSnapshot state, List fallback, Ref.ObjectRef userRef, ResolverPair repository, String source, String text) {
        this.cacheRef = cacheRef;
        this.lexiconRef = lexiconRef;
        this.state = state;
        this.fallback = fallback;
        this.userRef = userRef;
        this.repository = repository;
        this.source = source;
        this.text = text;
    }

    @Override
    public final Object a() {
        Map cache = (Map) this.cacheRef.element;
        // Each cached LettersCandidate is converted to a ChineseToken keyed as in the cache, with
        // consumedLetters becoming the consumed count.
        Map entries = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(cache.size()));
        for (Map.Entry entry : (Set<Map.Entry>) cache.entrySet()) {
            Object key = entry.getKey();
            LettersCandidate value = (LettersCandidate) entry.getValue();
            entries.put(key, new ChineseToken(value.word, value.pinyin, value.consumedLetters, value.weight));
        }
        LinkedHashMap known = O1.G_2.i(entries);

        FullPinyinSegmentInventory lexicon = (FullPinyinSegmentInventory) this.lexiconRef.element;
        if (lexicon != null) {
            for (Map.Entry entry : (Set<Map.Entry>) lexicon.options.entrySet()) {
                String key = (String) entry.getKey();
                CandidateOption value = (CandidateOption) entry.getValue();
                // putIfAbsent lets cache entries take precedence; words known only from the
                // lexicon get weight 0, so their log term is 0.
                known.putIfAbsent(key, new ChineseToken(key, value.pinyin, value.end, 0L));
            }
        }

        EngineRequest request = this.state.request;
        String rawInput = request.input.toLowerCase(Locale.US);
        List segments = this.state.options;

        boolean hasNonLiteral = false;
        // hasNonLiteral turns true at the first option whose kind is not LITERAL; an empty option
        // list leaves it false.
        if (segments == null || !segments.isEmpty()) {
            Iterator iterator = segments.iterator();
            while (iterator.hasNext()) {
                if (((Option2) iterator.next()).kind != CandidateMatch.LITERAL) {
                    hasNonLiteral = true;
                    break;
                }
            }
        }

        // Frequency lookups only apply to longer, non-syllable input that contains non-literal segments.
        Map frequencies;
        if (hasNonLiteral && rawInput.length() >= 3 && !((HashSet) CandidateEngine.pinyinSyllables.a()).contains(rawInput) && CandidateEngine.countSyllableSplits(rawInput) == 0) {
            // The distinct words are capped at 32, and each becomes one LookupRequest spanning the
            // whole text.
            Iterable limited = kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.distinct(O1.r_2.M(this.fallback, (Iterable) this.userRef.element)), 32);
            ArrayList lookups = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(limited, 10));
            for (String word : (Iterable<String>) limited) {
                lookups.add(new LookupRequest(0, this.text.length(), 0, word, this.text, this.text));
            }
            Map found = FrequencyIndex.lookup(lookups);
            frequencies = new LinkedHashMap<>(kotlin.collections.MapsKt.mapCapacity(found.size()));
            for (Map.Entry entry : (Set<Map.Entry>) found.entrySet()) {
                // Results are re-keyed by the second element of each Pair key, so later lookups go
                // by word alone.
                frequencies.put((String) ((Pair) entry.getKey()).getSecond(), entry.getValue());
            }
        } else {
            frequencies = O1.B_2.d;
        }

        Iterable candidates = kotlin.collections.CollectionsKt.distinct(O1.r_2.M((Collection) this.userRef.element, this.fallback));
        // At most 16 records are resolved for the text; only preferred ones count toward the +8
        // bonus below.
        Iterable results = this.repository.resolveList(this.source, this.text, 16);
        ArrayList valid = new ArrayList<>();
        for (Object result : results) {
            if (((CandidateRecord) result).isPreferred()) {
                valid.add(result);
            }
        }
        ArrayList matchedWords = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(valid, 10));
        for (CandidateRecord match : (ArrayList<CandidateRecord>) valid) {
            matchedWords.add(match.candidate);
        }
        Set matched = kotlin.collections.CollectionsKt.toSet(matchedWords);

        int matchCount = CandidateEngine.countSyllableSplits(rawInput);
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(candidates, 10));
        LinkedHashMap scores = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
        for (Object candidate : candidates) {
            String key = (String) candidate;
            ChineseToken entry = (ChineseToken) known.get(key);
            String reading = "";
            if (entry != null && entry.reading != null) {
                reading = kotlin.text.StringsKt.replace(entry.reading, "'", "", false);
            }
            // Negative weights are clamped to 0. ln(weight+1) is capped at 12, reached near a
            // weight of 162754; a weight of 999 gives about 6.91.
            long score = entry != null ? entry.weight : 0L;
            if (score < 0L) {
                score = 0L;
            }
            double log = Math.log(score + 1.0);
            if (log > 12.0) {
                log = 12.0;
            }

            // Input shorter than 3 characters gives every candidate a flat 150 with no weight
            // term.
            double rank = 150.0;
            if (rawInput.length() >= 3) {
                if (!((HashSet) CandidateEngine.pinyinSyllables.a()).contains(rawInput)) {
                    // Tiers for input of 3 or more characters: a whole syllable scores 150+log. A
                    // known entry consuming fewer letters than the input scores 22+log. A
                    // differing reading with splits or a known entry scores by split count.
                    // Otherwise the frequency boost applies.
                    if (entry != null && entry.consumed < rawInput.length()) {
                        // Partial matches rank low.
                        rank = log + 22.0;
                    } else if (!reading.equals(rawInput) && (matchCount != 0 || entry != null)) {
                        // One split gives 80+log, 100 or more gives 22+log, and any other count
                        // gives 42+log. That includes 0 with a known entry.
                        if (matchCount == 1) {
                            rank = log + 80.0;
                        } else if (matchCount >= 100) {
                            rank = log + 22.0;
                        } else {
                            rank = log + 42.0;
                        }
                    } else {
                        Integer count = (Integer) frequencies.get(key);
                        int frequency = count != null ? count : 0;
                        if (frequency < 0) {
                            frequency = 0;
                        }
                        // Frequency 100 gives 4*ln(101) ≈ 18.46, so a rank of 78.46. The boost
                        // caps at 48, so this tier spans 60 to 108.
                        double boost = Math.log(frequency + 1.0) * 4.0;
                        if (boost > 48.0) {
                            boost = 48.0;
                        }
                        rank = boost + 60.0;
                    }
                } else {
                    rank = log + 150.0;
                }
            }
            // Words also resolved as preferred records get +8.0 on whatever tier they landed in.
            scores.put(candidate, rank + (matched.contains(key) ? 8.0 : 0.0));
        }
        return CandidateSnapshot.copy(this.state, null, scores, 11);
    }

    /** A T9 candidate may take part in a challenge when it is no correction and its reading spells the digits. */
    public static boolean isEligible(String digits, T9CandidateEvidence candidate) {
        return !candidate.correction && PinyinLexicon.toDigits(candidate.pinyin).equals(digits);
    }
}
