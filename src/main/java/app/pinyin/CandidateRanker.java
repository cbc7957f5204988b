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

/**
 * Scores every user and fallback candidate for the current input and returns a state copy built
 * with those scores.
 */
public final class CandidateRanker implements Y1.a_2 {
    public final Z1.p_2 cacheRef;
    public final Z1.p_2 lexiconRef;
    public final SearchState state;
    public final List fallback;
    public final Z1.p_2 userRef;
    public final CandidateRepository repository;
    public final String source;
    public final String text;

    public CandidateRanker(Z1.p_2 cacheRef, Z1.p_2 lexiconRef, SearchState state, List fallback, Z1.p_2 userRef, CandidateRepository repository, String source, String text) {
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
        Map cache = (Map) this.cacheRef.d;
        Map entries = new LinkedHashMap<>(O1.G_2.c(cache.size()));
        for (Map.Entry entry : (Set<Map.Entry>) cache.entrySet()) {
            Object key = entry.getKey();
            CachedCandidate value = (CachedCandidate) entry.getValue();
            entries.put(key, new RankedEntry(value.word, value.reading, value.consumed, value.score));
        }
        // Cached candidates go in first, so putIfAbsent below never replaces them with lexicon
        // data.
        LinkedHashMap known = O1.G_2.i(entries);

        LexiconSnapshot lexicon = (LexiconSnapshot) this.lexiconRef.d;
        if (lexicon != null) {
            for (Map.Entry entry : (Set<Map.Entry>) lexicon.options.entrySet()) {
                String key = (String) entry.getKey();
                LexiconOption value = (LexiconOption) entry.getValue();
                // Lexicon-only words use the key as the word and start with a score of 0.
                known.putIfAbsent(key, new RankedEntry(key, value.pinyin, value.end, 0L));
            }
        }

        EngineRequest request = this.state.request;
        // Locale.US keeps lowercasing independent of the device locale, so syllable and reading
        // comparisons see plain ASCII letters.
        String rawInput = request.rawInput.toLowerCase(Locale.US);
        List segments = this.state.segments;

        // With an empty segment list this stays false and frequency lookups are skipped.
        boolean hasNonLiteral = false;
        if (segments == null || !segments.isEmpty()) {
            Iterator iterator = segments.iterator();
            while (iterator.hasNext()) {
                if (((InputSegment) iterator.next()).kind != SegmentKind.LITERAL) {
                    hasNonLiteral = true;
                    break;
                }
            }
        }

        // Frequency lookups only apply to longer, non-syllable input that contains non-literal segments.
        Map frequencies;
        if (hasNonLiteral && rawInput.length() >= 3 && !((HashSet) SyllableTable.syllables.a()).contains(rawInput) && SyllableTable.matchCount(rawInput) == 0) {
            Iterable limited = O1.r_2.S(O1.r_2.v(O1.r_2.M(this.fallback, (Iterable) this.userRef.d)), 32);
            ArrayList lookups = new ArrayList<>(O1.t_2.l(limited, 10));
            for (String word : (Iterable<String>) limited) {
                // Each lookup spans the whole text, from 0 to its length.
                lookups.add(new LookupRequest(0, this.text.length(), 0, word, this.text, this.text));
            }
            Map found = FrequencyIndex.lookup(lookups);
            frequencies = new LinkedHashMap<>(O1.G_2.c(found.size()));
            for (Map.Entry entry : (Set<Map.Entry>) found.entrySet()) {
                frequencies.put((String) ((N1.d) entry.getKey()).e, entry.getValue());
            }
        } else {
            frequencies = O1.B_2.d;
        }

        Iterable candidates = O1.r_2.v(O1.r_2.M((Collection) this.userRef.d, this.fallback));
        Iterable results = this.repository.search(this.source, this.text, 16);
        ArrayList valid = new ArrayList<>();
        for (Object result : results) {
            if (((RepositoryMatch) result).isValid()) {
                valid.add(result);
            }
        }
        ArrayList matchedWords = new ArrayList<>(O1.t_2.l(valid, 10));
        for (RepositoryMatch match : (ArrayList<RepositoryMatch>) valid) {
            matchedWords.add(match.word);
        }
        Set matched = O1.r_2.Z(matchedWords);

        int matchCount = SyllableTable.matchCount(rawInput);
        int capacity = O1.G_2.c(O1.t_2.l(candidates, 10));
        // At least 16 buckets even when there are few candidates.
        LinkedHashMap scores = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);
        for (Object candidate : candidates) {
            String key = (String) candidate;
            RankedEntry entry = (RankedEntry) known.get(key);
            String reading = "";
            // Apostrophes are dropped so a reading like "xi'an" can equal the raw input "xian".
            if (entry != null && entry.reading != null) {
                reading = f2.n_2.k(entry.reading, "'", "");
            }
            // Negative scores count as 0; the log caps at 12, reached from a score of about
            // 162754.
            long score = entry != null ? entry.score : 0L;
            if (score < 0L) {
                score = 0L;
            }
            double log = Math.log(score + 1.0);
            if (log > 12.0) {
                log = 12.0;
            }

            // Input shorter than 3 characters leaves every candidate at a flat 150. Otherwise:
            // single syllable 150 to 162, exact reading 60 to 108, one syllable match 80 to 92,
            // partial or 100+ matches 22 to 34, anything else 42 to 54.
            double rank = 150.0;
            if (rawInput.length() >= 3) {
                if (!((HashSet) SyllableTable.syllables.a()).contains(rawInput)) {
                    if (entry != null && entry.consumed < rawInput.length()) {
                        // Partial matches rank low.
                        rank = log + 22.0;
                    } else if (!reading.equals(rawInput) && (matchCount != 0 || entry != null)) {
                        if (matchCount == 1) {
                            rank = log + 80.0;
                        } else if (matchCount >= 100) {
                            rank = log + 22.0;
                        } else {
                            rank = log + 42.0;
                        }
                    } else {
                        // Reached when the reading equals the input, or when there is no entry and
                        // no syllable match.
                        Integer count = (Integer) frequencies.get(key);
                        int frequency = count != null ? count : 0;
                        if (frequency < 0) {
                            frequency = 0;
                        }
                        // Example: frequency 100 gives ln(101) times 4, about 18.5, so rank is
                        // about 78.5; the 48 cap needs about 162754.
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
            // Words returned by a valid repository match get 8 more.
            scores.put(candidate, rank + (matched.contains(key) ? 8.0 : 0.0));
        }
        return SearchState.copy(this.state, null, scores, 11);
    }
}
