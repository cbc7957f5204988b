/*
 * Builds up to two mixed candidates for input that passes CandidateEngine.isLatinWord, where a
 * LookupIndex word sits inside pinyin, and scores them against the existing Chinese options.
 * buildCandidates marks which key positions split cleanly into dictionary syllables from each end.
 * It then proposes plans in which a word fills one span, exactly or, for a trailing span, fuzzily,
 * and keeps the best four. The pinyin before and after each span is resolved to Chinese tokens
 * through lookupSegments, which uses a per-build memo and lookup counter plus the shared cache.
 * filterExactMatches cuts every token list to at most two distinct whole-reading matches, and
 * checkCancelled runs between steps so a build can be abandoned with CancellationException.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class CandidateBuilder {
    /**
     * Pinyin syllables from PinyinReadings.readings as a set; membership decides where the key
     * splits into syllables and which token readings are accepted.
     */
    public final HashSet dictionary = kotlin.collections.CollectionsKt.toHashSet(PinyinReadings.readings);
    /**
     * Filtered token lists keyed by segment key, kept across builds on this instance;
     * lookupSegments fills it so a repeated key skips findCandidates.
     */
    public final LruCache2 cache = new LruCache2(64, 0.75F, true, 11);

    /**
     * Throws CancellationException when the Boolean from the check is true; because it runs before
     * the cache put, a cancellation noticed right after findCandidates leaves that key uncached.
     */
    public static final void checkCancelled(CancellationCheck cancellationCheck) {
        if ((Boolean) cancellationCheck.a()) {
            throw new CancellationException();
        }
    }

    /**
     * Resolves one pinyin segment (the text before or after the word span) to at most two Chinese
     * tokens. It tries, in order, exact matches among the current tokens when allowExact is set,
     * then the per-build memo, then, while depth is under four, the builder cache or a fresh
     * findCandidates result that is filtered and stored in both cache and memo. An empty key or a
     * used-up budget returns the value held in empty; exact hits bypass the memo and do not count
     * toward depth.
     */
    public static final List lookupSegments(ArrayList tokens, LinkedHashMap memo, Ref.IntRef depth,
            CandidateBuilder builder, InputActionHandler findCandidates, CancellationCheck cancellationCheck,
            String key, boolean allowExact) {
        int length = key.length();
        O1.A_2 empty = O1.A_2.d;
        if (length != 0) {
            // Only the left segment passes allowExact, so the right segment never takes matches
            // from the caller's token list.
            if (allowExact) {
                List exact = filterExactMatches(key, builder, tokens);
                if (exact.isEmpty()) {
                    exact = null;
                }
                if (exact != null) {
                    return exact;
                }
            }
            // An empty list is memoized too, so a segment with no match is not looked up again in
            // this build.
            List cached = (List) memo.get(key);
            if (cached != null) {
                return cached;
            }
            // At most four segment lookups per build.
            int lookups = depth.element;
            // depth is shared by every plan in one build and is checked before the cache, so a
            // fifth distinct key gets nothing even if the cache already holds it.
            if (lookups < 4) {
                lookups++;
                depth.element = lookups;
                checkCancelled(cancellationCheck);
                List found = (List) builder.cache.get(key);
                if (found == null) {
                    // Results from findCandidates go through the same exact filter before caching,
                    // so cached lists already hold at most two tokens.
                    found = filterExactMatches(key, builder, (List) findCandidates.e(key));
                    checkCancelled(cancellationCheck);
                    builder.cache.put(key, found);
                }
                checkCancelled(cancellationCheck);
                memo.put(key, found);
                return found;
            }
        }
        return empty;
    }

    /**
     * Keeps tokens that cover the whole key. A token qualifies when its consumed length equals the
     * key length, its reading without apostrophes equals the key, and every apostrophe-separated
     * syllable is in the dictionary. Its text must also have one code point per syllable, must not
     * be blank, and every code point must pass HanCharacterPredicate(4). For key "nihao", a token
     * with reading "ni'hao" and two-character text qualifies, while reading "nih'ao" fails if
     * "nih" is not a syllable.
     */
    public static final List filterExactMatches(String key, CandidateBuilder builder, List candidates) {
        ArrayList matches = new ArrayList<>();
        Iterator iterator = candidates.iterator();
        candidateLoop:
        while (iterator.hasNext()) {
            Object element = iterator.next();
            ChineseToken token = (ChineseToken) element;
            if (token.consumed == key.length()) {
                String reading = token.reading;
                if (StringsKt.replace(reading, "'", "", false).equals(key)) {
                    List parts = StringsKt.split(reading, new String[]{"'"}, false, 0);
                    HashSet dictionary = builder.dictionary;
                    if (!parts.isEmpty()) {
                        Iterator partIterator = parts.iterator();
                        while (partIterator.hasNext()) {
                            // Any syllable outside the dictionary rejects the whole token and
                            // moves on to the next candidate.
                            if (!dictionary.contains((String) partIterator.next())) {
                                continue candidateLoop;
                            }
                        }
                    }
                    int size = parts.size();
                    String text = token.text;
                    // Syllable count must equal code point count, so a two-syllable reading needs
                    // exactly two characters of text.
                    if (size == text.codePointCount(0, text.length()) && !StringsKt.isBlank(text)
                            && text.codePoints().allMatch(new HanCharacterPredicate(4))) {
                        matches.add(element);
                    }
                }
            }
        }
        // Among tokens with the same text, the first occurrence is kept and input order is
        // preserved; only the first two survive.
        HashSet seen = new HashSet<>();
        ArrayList distinct = new ArrayList<>();
        for (Object element : matches) {
            if (seen.add(((ChineseToken) element).text)) {
                distinct.add(element);
            }
        }
        return kotlin.collections.CollectionsKt.take(distinct, 2);
    }

    /**
     * Maps commonLevel to a base score: 0 gives 110, 10 gives 85, 20 gives 70 and any other value
     * 55. Callers add a length bonus of up to 8, so a level-10 five-letter word scores 85 + 5 =
     * 90.
     */
    public static double baseScore(Word3 word) {
        int level = word.commonLevel;
        if (level == 0) {
            return 110.0;
        }
        switch (level) {
            case 10:
                return 85.0;
            case 20:
                return 70.0;
            default:
                return 55.0;
        }
    }

    /**
     * Returns the snapshot unchanged unless several conditions hold: the input is 4 to 32
     * characters, passes CandidateEngine.isLatinWord, has no EXACT option, yields at least one
     * plan and yields at least one combined option within the Han limit. When they hold, the
     * result is CandidateSnapshot.copy built from the old options and up to two new MIXED options.
     */
    public final CandidateSnapshot buildCandidates(CandidateSnapshot snapshot, ArrayList chineseTokens,
            InputActionHandler findCandidates, CancellationCheck cancellationCheck) {
        String text = snapshot.request.input;
        int length = text.length();
        if (4 <= length && length < 33 && CandidateEngine.isLatinWord(text)) {
            List options = snapshot.options;
            exactCheck: {
                // An empty option list skips the EXACT test and goes straight to the search; an
                // option of kind EXACT anywhere in the list ends the method.
                if (options == null || !options.isEmpty()) {
                    Iterator iterator = options.iterator();
                    do {
                        if (!iterator.hasNext()) {
                            break exactCheck;
                        }
                    } while (((Option2) iterator.next()).kind != CandidateMatch.EXACT);
                    return snapshot;
                }
            }
            Locale locale = Locale.US;
            // Plan bounds found on key are later used to cut text, so both strings are indexed by
            // the same positions.
            String key = q.a_2.m(locale, "US", text, locale, "toLowerCase(...)");
            checkCancelled(cancellationCheck);
            // reachable[i] means key[0, i) splits fully into dictionary syllables, with index 0 as
            // the empty prefix; backward[i] means key[i, end) does, with the end itself as the
            // base case.
            boolean[] reachable = new boolean[key.length() + 1];
            reachable[0] = true;
            boolean[] backward = new boolean[key.length() + 1];
            backward[key.length()] = true;
            HashSet dictionary = this.dictionary;
            // Positions reachable from the start through dictionary syllables.
            int keyLength = key.length();
            for (int index = 0; index < keyLength; index++) {
                checkCancelled(cancellationCheck);
                if (reachable[index]) {
                    // Syllables are at most six characters long, so only ends up to index + 6 are
                    // tried; if "ni" and "hao" are syllables, reachable[2] and then reachable[5]
                    // become true.
                    int maxEnd = Math.min(key.length(), index + 6);
                    for (int end = index + 1; end <= maxEnd; end++) {
                        String part = key.substring(index, end);
                        if (dictionary.contains(part)) {
                            reachable[end] = true;
                        }
                    }
                }
            }
            // Positions from which the end is reachable through dictionary syllables.
            for (int start = key.length() - 1; start >= 0; start--) {
                int maxEnd = Math.min(key.length(), start + 6);
                for (int end = start + 1; end <= maxEnd; end++) {
                    // The scan runs from right to left so that backward[end] is already final when
                    // start is examined.
                    if (backward[end]) {
                        String part = key.substring(start, end);
                        if (dictionary.contains(part)) {
                            backward[start] = true;
                        }
                    }
                }
            }
            ArrayList dpPlans = new ArrayList<>();
            // A word span needs at least three characters, so a start past length - 3 cannot begin
            // one.
            int lastStart = key.length() - 3;
            for (int start = 0; start <= lastStart; start++) {
                checkCancelled(cancellationCheck);
                if (reachable[start]) {
                    // Spans run from 3 to 16 characters. The start must be reachable and the end
                    // must lead through syllables to the key's end, so both sides can be read as
                    // pinyin.
                    int maxEnd = Math.min(key.length(), start + 16);
                    for (int end = start + 3; end <= maxEnd; end++) {
                        // The span covering the whole key is excluded, because a plan needs some
                        // pinyin beside the word.
                        if (backward[end] && (start != 0 || end != key.length())) {
                            String middle = key.substring(start, end);
                            // A span that is itself a syllable is left to the pinyin reading
                            // rather than treated as a word.
                            if (!dictionary.contains(middle)) {
                                Word3 word = LookupIndex.find(middle);
                                if (word != null) {
                                    double score = baseScore(word);
                                    int lengthBonus = Math.min(middle.length(), 8);
                                    // The score is baseScore plus min(length, 8); for example, a
                                    // level-20 six-letter word gets 70 + 6 = 76.
                                    dpPlans.add(new Plan(start, end, word, score + lengthBonus));
                                }
                            }
                        }
                    }
                    // Fuzzy suffix plans match the rest of the key from a reachable start against
                    // LookupIndex.topMatches. This applies only when the suffix is 3 to 16
                    // characters, is not a syllable and is not the whole key.
                    String suffix = key.substring(start);
                    if (start > 0) {
                        int suffixLength = suffix.length();
                        if (3 <= suffixLength && suffixLength < 17 && !dictionary.contains(suffix)) {
                            Word3 word = LookupIndex.find(suffix);
                            Double exactScore;
                            if (word != null) {
                                // When the suffix is itself a word, exactScore sets the bar that
                                // the fuzzy matches below must beat.
                                exactScore = baseScore(word) + Math.min(suffix.length(), 8);
                            } else {
                                exactScore = null;
                            }
                            Iterable matches = LookupIndex.topMatches(8, suffix);
                            ArrayList candidates = new ArrayList<>();
                            for (Object element : matches) {
                                Word3 candidate = (Word3) element;
                                // The suffix's own text is skipped, since the exact plan above
                                // already covers it.
                                if (!Intrinsics.areEqual(candidate.text, suffix) && candidate.text.length() <= 16) {
                                    candidates.add(element);
                                }
                            }
                            int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(candidates, 10);
                            ArrayList suffixPlans = new ArrayList<>(capacity);
                            for (Word3 candidate : (ArrayList<Word3>) candidates) {
                                int end = key.length();
                                // The score is baseScore - 6, minus 8 per character the candidate
                                // has beyond the suffix, minus 18 more for a three-letter suffix.
                                // For suffix "helo" and level-10 candidate "hello" this gives 85 -
                                // 6 - 8 = 71, and a shorter candidate gains 8 per missing
                                // character.
                                double score = baseScore(candidate) - 6.0
                                        - (candidate.text.length() - suffix.length()) * 8.0;
                                double shortPenalty = suffix.length() == 3 ? 18.0 : 0.0;
                                suffixPlans.add(new Plan(start, end, candidate, score - shortPenalty));
                            }
                            ArrayList betterPlans = new ArrayList<>();
                            for (Object element : suffixPlans) {
                                Plan plan = (Plan) element;
                                // Where an exact plan exists, fuzzy plans must strictly beat its
                                // score; then at most two per start, ordered by
                                // SortKeyComparator2(7), join dpPlans.
                                if (exactScore == null || plan.score > exactScore) {
                                    betterPlans.add(element);
                                }
                            }
                            Iterator iterator = kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(betterPlans, new SortKeyComparator2(7)), 2)
                                    .iterator();
                            while (iterator.hasNext()) {
                                dpPlans.add((Plan) iterator.next());
                            }
                        }
                    }
                }
            }
            SortKeyComparator2 comparator = new SortKeyComparator2(6);
            KeyedComparator thenByDescending = new KeyedComparator(comparator, 12);
            KeyedComparator thenBy = new KeyedComparator(thenByDescending, 10);
            // Only the four best plans after this comparator chain are expanded into options.
            List plans = kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(dpPlans, new KeyedComparator(thenBy, 11)), 4);
            if (plans.isEmpty()) {
                return snapshot;
            }
            // memo and depth live for this build only and are shared by every plan, so a segment
            // key reused across plans is resolved once.
            LinkedHashMap memo = new LinkedHashMap<>();
            Ref.IntRef depth = new Ref.IntRef();
            ArrayList combined = new ArrayList<>();
            for (Plan plan : (List<Plan>) plans) {
                checkCancelled(cancellationCheck);
                // The left segment is key[0, start) and the right is key[end, length); either can
                // be empty when the word sits at an edge.
                String prefixKey = key.substring(0, plan.start);
                int planEnd = plan.end;
                String suffixKey = key.substring(planEnd);
                List leftCandidates;
                if (prefixKey.length() == 0) {
                    leftCandidates = K0.k0_2.c(null);
                } else {
                    leftCandidates = lookupSegments(chineseTokens, memo, depth, this, findCandidates,
                            cancellationCheck, prefixKey, true);
                }
                // A plan whose left side has no Chinese match produces nothing, and its right side
                // is never looked up.
                if (!leftCandidates.isEmpty()) {
                    List rightCandidates;
                    if (suffixKey.length() == 0) {
                        rightCandidates = K0.k0_2.c(null);
                    } else {
                        rightCandidates = lookupSegments(chineseTokens, memo, depth, this, findCandidates,
                                cancellationCheck, suffixKey, false);
                    }
                    if (!rightCandidates.isEmpty()) {
                        // Each list from lookupSegments holds at most two tokens, so a plan yields
                        // at most four combinations; leftIndex and rightIndex are the ranks used
                        // for the score penalty.
                        int leftIndex = 0;
                        for (Object leftItem : leftCandidates) {
                            ChineseToken left = (ChineseToken) leftItem;
                            int rightIndex = 0;
                            for (Object rightItem : rightCandidates) {
                                ChineseToken right = (ChineseToken) rightItem;
                                Word3 word = plan.word;
                                String middleText = text.substring(plan.start, planEnd);
                                // The typed middle text is cut from text rather than key, keeping
                                // the original case, and is passed with the word's text to
                                // CandidateEngine.adjustCase.
                                String adjustedMiddle = CandidateEngine.adjustCase(word.text, middleText);
                                Part leftSegment;
                                // A null token leaves that side without a Part.
                                if (left != null) {
                                    leftSegment = new Part(left.text, left.reading, 0, plan.start, false);
                                } else {
                                    leftSegment = null;
                                }
                                // The middle Part has an empty reading and flag true to mark the
                                // word span; the side Parts carry their token reading and false.
                                Part middleSegment = new Part(adjustedMiddle, "", plan.start, plan.end, true);
                                Part rightSegment;
                                if (right != null) {
                                    rightSegment = new Part(right.text, right.reading, plan.end, text.length(),
                                            false);
                                } else {
                                    rightSegment = null;
                                }
                                ArrayList segments = O1.s_2.g(new Part[]{leftSegment, middleSegment, rightSegment});
                                String segmentText = O1.r_2.F(segments, "", null, null, new LambdaMapper(13), 30);
                                // Combinations with more than 24 Han characters are skipped.
                                int position = 0;
                                int hanCount = 0;
                                boolean withinLimit = true;
                                while (position < segmentText.length()) {
                                    int codePoint = segmentText.codePointAt(position);
                                    // Counting stops at the 25th Han code point, and other
                                    // scripts, including the Latin word, do not count. Stepping by
                                    // Character.charCount makes each supplementary character count
                                    // once.
                                    if (Character.UnicodeScript.of(codePoint) == Character.UnicodeScript.HAN
                                            && ++hanCount > 24) {
                                        withinLimit = false;
                                        break;
                                    }
                                    position = Character.charCount(codePoint) + position;
                                }
                                if (withinLimit) {
                                    // Each rank step costs 5: a plan scored 90, paired with the
                                    // second left and first right token, gives 90 + 12 - 5 = 97.
                                    double totalScore = plan.score + 12.0 - (leftIndex + rightIndex) * 5.0;
                                    // When the whole key also splits into syllables, the first
                                    // token reading the entire key caps the mixed score at one
                                    // below that token's score. The score comes from
                                    // chineseScores, or fallbackChineseScore if absent; with a
                                    // Chinese score of 80, a mixed score of 97 becomes 79, keeping
                                    // the full Chinese reading ahead.
                                    if (reachable[key.length()]) {
                                        Object match = null;
                                        Iterator iterator = chineseTokens.iterator();
                                        while (iterator.hasNext()) {
                                            Object element = iterator.next();
                                            ChineseToken token = (ChineseToken) element;
                                            if (token.consumed == key.length()
                                                    && StringsKt.replace(token.reading, "'", "", false).equals(key)) {
                                                match = element;
                                                break;
                                            }
                                        }
                                        ChineseToken fullChinese = (ChineseToken) match;
                                        if (fullChinese != null) {
                                            Double known = (Double) snapshot.chineseScores.get(fullChinese.text);
                                            double value;
                                            if (known != null) {
                                                value = known;
                                            } else {
                                                value = snapshot.fallbackChineseScore;
                                            }
                                            totalScore = Math.min(totalScore, value - 1.0);
                                        }
                                    }
                                    combined.add(new Option2(segmentText, CandidateMatch.MIXED, text.length(),
                                            totalScore, segments));
                                }
                                rightIndex++;
                            }
                            leftIndex++;
                        }
                    }
                }
            }
            checkCancelled(cancellationCheck);
            // After ordering by SortKeyComparator2(8), the first option for each text is kept, and
            // only two are returned.
            Iterable sorted = kotlin.collections.CollectionsKt.sortedWith(combined, new SortKeyComparator2(8));
            HashSet seen = new HashSet<>();
            ArrayList distinct = new ArrayList<>();
            for (Object element : sorted) {
                if (seen.add(((Option2) element).text)) {
                    distinct.add(element);
                }
            }
            List deduped = kotlin.collections.CollectionsKt.take(distinct, 2);
            if (deduped.isEmpty()) {
                return snapshot;
            }
            return CandidateSnapshot.copy(snapshot, O1.r_2.M(options, deduped), null, 13);
        }
        return snapshot;
    }
}
