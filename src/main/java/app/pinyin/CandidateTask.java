/*
 * Computes T9 candidates for one key input off the main thread and returns the resulting lookup
 * state. A task built by the first constructor does no lookup itself: it builds a twin through the
 * second constructor and runs it with PinyinLexicon.runWithCancellationSignal. The working branch
 * can gather exact words, prefix candidates and one-edit fuzzy candidates from PinyinLexicon. It
 * turns them, together with the service's own lookup state, into evidence, ranks that evidence
 * with T9Ranker and folds the ranking back into a T9LookupState. That state is then merged with
 * the previous one; a ranked copy is posted to the service's main handler, and the merged state
 * with rail options is returned. The service, the timing holder and the cancellation signal are
 * all shared with the caller.
 */
package app.pinyin;

import android.os.CancellationSignal;
import android.util.Log;


import checks.ParamCheck;

import kotlin.collections.MapsKt;
import collections.EmptyList;
import collections.EmptyMap;
import collections.ListOps;
import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import com.minotec.aiinputmethod.AiInputMethodService;

import functions.Callable2;

import kotlin.jvm.internal.Ref;
import tuples.Pair;

import kotlin.text.StringsKt;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * State 0 runs a state 1 copy of itself under the cancellation signal;
 * state 1 builds the T9 lookup state for the current input.
 */
public final class CandidateTask implements Callable2 {

    /**
     * Set only by the constructors: 0 from the first, 1 from the second. In call, 0 picks the
     * wrapping branch and any other value picks the working branch.
     */
    public final int state;

    /**
     * Handed to runWithCancellationSignal by the wrapping branch. The working branch calls
     * throwIfCanceled on it twice: once after the lookup state is built and once before anything
     * is posted.
     */
    public final CancellationSignal cancelSignal;

    public final AiInputMethodService service;

    /**
     * Raw key input. It is turned into digits with normalizeDigits, and an apostrophe anywhere in
     * it sends the work to buildLookupState instead of the local candidate gathering.
     */
    public final String input;

    /**
     * The local candidate gathering runs only while this is blank; any other value goes straight
     * to buildLookupState.
     */
    public final String prefix;

    /**
     * The local candidate gathering runs only while this is null.
     */
    public final Integer cursor;

    /**
     * Its element receives System.nanoTime() once the lookup state is built, before cancellation
     * is checked and the state is merged.
     */
    public final Ref.LongRef timing;

    /**
     * Combined with the freshly built state through mergeWithPrevious; it is used nowhere else.
     */
    public final T9LookupState previous;

    /**
     * Written into the copy handed to prepareInventory, compared with railFocusIndex when deciding
     * whether prepared rail options can be reused, and forwarded to collectRailOptions and the
     * deferred update.
     */
    public final int limit;

    /**
     * Written next to limit into the copy handed to prepareInventory and forwarded to the deferred
     * update.
     */
    public final int offset;

    /**
     * Only forwarded to the DeferredUpdateRunnable.
     */
    public final int flags;

    /**
     * Only forwarded to the DeferredUpdateRunnable.
     */
    public final Map extras;

    /**
     * Only forwarded to the DeferredUpdateRunnable.
     */
    public final ResolverPair session;

    /**
     * Builds a wrapping task (state 0). Its parameters start with the cancellation signal, while
     * the working constructor takes the signal sixth; the parameter order alone decides which
     * state a task gets.
     */
    public CandidateTask(CancellationSignal cancelSignal,
                         AiInputMethodService service,
                         String input,
                         String prefix,
                         Integer cursor,
                         Ref.LongRef timing,
                         T9LookupState previous,
                         int limit,
                         int offset,
                         int flags,
                         Map extras,
                         ResolverPair session) {
        this.state = 0;
        this.cancelSignal = cancelSignal;
        this.service = service;
        this.input = input;
        this.prefix = prefix;
        this.cursor = cursor;
        this.timing = timing;
        this.previous = previous;
        this.limit = limit;
        this.offset = offset;
        this.flags = flags;
        this.extras = extras;
        this.session = session;
    }

    /**
     * Builds a working task (state 1), which the wrapping branch of call creates from its own
     * fields.
     */
    public CandidateTask(AiInputMethodService service,
                         String input,
                         String prefix,
                         Integer cursor,
                         Ref.LongRef timing,
                         CancellationSignal cancelSignal,
                         T9LookupState previous,
                         int limit,
                         int offset,
                         int flags,
                         Map extras,
                         ResolverPair session) {
        this.state = 1;
        this.service = service;
        this.input = input;
        this.prefix = prefix;
        this.cursor = cursor;
        this.timing = timing;
        this.cancelSignal = cancelSignal;
        this.previous = previous;
        this.limit = limit;
        this.offset = offset;
        this.flags = flags;
        this.extras = extras;
        this.session = session;
    }

    /**
     * State 0 returns whatever runWithCancellationSignal returns for a state-1 copy. Any other
     * state builds and returns a merged T9LookupState. Cancellation surfaces as an exception from
     * throwIfCanceled, or as CancellationException when the thread is interrupted during variant
     * generation.
     */
    @Override
    public final Object call() {
        switch (this.state) {
            case 0: {
                AiInputMethodService companion = AiInputMethodService.companion;
                PinyinLexicon pinyinLexicon = PinyinLexicon.INSTANCE;
                AiInputMethodService service = this.service;
                String input = this.input;
                String prefix = this.prefix;
                Integer cursor = this.cursor;
                Ref.LongRef timing = this.timing;
                CancellationSignal cancelSignal = this.cancelSignal;
                T9LookupState previous = this.previous;
                int limit = this.limit;
                int offset = this.offset;
                int flags = this.flags;
                Map extras = this.extras;
                ResolverPair session = this.session;
                // Every field is copied into the second constructor, so the inner task reaches the
                // default branch. It runs with the same signal, timing holder and service as this
                // one.
                return PinyinLexicon.runWithCancellationSignal(cancelSignal,
                        new CandidateTask(service,
                                input,
                                prefix,
                                cursor,
                                timing,
                                cancelSignal,
                                previous,
                                limit,
                                offset,
                                flags,
                                extras,
                                session));
            }
            default: {
                AiInputMethodService service = this.service;
                String input = this.input;
                String prefix = this.prefix;
                Integer cursor = this.cursor;
                Ref.LongRef timing = this.timing;
                CancellationSignal cancelSignal = this.cancelSignal;
                T9LookupState previous = this.previous;
                int limit = this.limit;
                int offset = this.offset;
                int flags = this.flags;
                Map extras = this.extras;
                ResolverPair session = this.session;
                T9LookupState lookupState;
                // Local gathering needs all of these: the lexicon is ready, the prefix is blank,
                // there is no cursor, no segments are composing, and the input has no apostrophe.
                // If any one fails, only buildLookupState runs.
                if (PinyinLexicon.isReady() && StringsKt.isBlank(prefix) && cursor == null && service.composingSegments().isEmpty() && !StringsKt.contains(input, '\'', false)) {
                    // From here on, every lexicon query, variant and evidence call uses the
                    // normalized digits, not the raw input.
                    String digits = AiInputMethodService.normalizeDigits(input);
                    // When a skip is requested, the result is an empty state that keeps only the
                    // input; none of the candidate queries below run.
                    if (service.shouldSkipLookup()) {
                        lookupState = new T9LookupState(input, null, null, 0, 0, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, null, null, 0L, null,
                                null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, false, -2, Integer.MAX_VALUE);
                    } else {
                        // Start of the evidence stage that the performance log reports as
                        // evidenceMs.
                        long nanoTime = System.nanoTime();
                        // Only 1 to 6 digits are looked up as whole pinyins. For example, seven
                        // digits give an empty list, which leaves exactWords empty and rules out
                        // the exact-word path.
                        List digitPinyins = 1 <= digits.length() && digits.length() < 7 ? PinyinLexicon.lookupByDigits(digits) : EmptyList.INSTANCE;
                        ArrayList exactWords = new ArrayList();
                        Iterator pinyinIterator = digitPinyins.iterator();
                        while (pinyinIterator.hasNext()) {
                            // Words are collected pinyin by pinyin in lookup order, so words of
                            // the first pinyin come first.
                            CollectionsKt.addAll(exactWords, PinyinLexicon.lookupWordsByPinyin((String) pinyinIterator.next()));
                        }
                        // groupByPinyin is asked for the digits alone; an absent key falls back to
                        // an empty list just below.
                        List exactGroup = (List) PinyinLexicon.groupByPinyin(CollectionsKt.listOf(digits)).get(digits);
                        if (exactGroup == null) {
                            exactGroup = EmptyList.INSTANCE;
                        }
                        // Among the words that the digits begin, the recently used come first.
                        List prefixCandidates = (!exactWords.isEmpty() || digits.length() < 3 || digits.length() >= 13) ? EmptyList.INSTANCE
                                : ListOps.sortedWith(PinyinLexicon.queryCandidates(digits, new ResultMapper(0)), new SortComparator2(3, (java.util.Comparator) (a, b) -> 0, service));
                        // Stays empty unless the digits are 3 to 40 long and no key repeats three
                        // times in a row.
                        List fuzzyCandidates = EmptyList.INSTANCE;
                        // The labelled block lets the triple-key check leave the whole fuzzy stage
                        // with fuzzyCandidates still empty.
                        fuzzy:
                        if (digits.length() >= 3 && digits.length() < 41) {
                            // Overlapping 3-key windows, step 1, with no short trailing window.
                            // For example, "2345" gives "234" and "345".
                            ArrayList triples = (ArrayList) StringsKt.windowed(digits, 3, 1, false);
                            if (!triples.isEmpty()) {
                                Iterator tripleIterator = triples.iterator();
                                while (tripleIterator.hasNext()) {
                                    String triple = (String) tripleIterator.next();
                                    char first = triple.charAt(0);
                                    // For example, "22234" has "222" as its first window, so it
                                    // gets no fuzzy candidates at all.
                                    if (first == triple.charAt(1) && triple.charAt(1) == triple.charAt(2)) {
                                        // the same key three times in a row gets no fuzzy variants
                                        break fuzzy;
                                    }
                                }
                            }
                            // Starts true only inside the same 3–40 length range and becomes false
                            // on any key outside '2'..'9' (':' is the character after '9'). For
                            // example, "2013" holds '0' and '1', so there are no variants and the
                            // fuzzy list ends up empty.
                            boolean letterKeysOnly = digits.length() >= 3 && digits.length() < 41;
                            for (int index = 0; letterKeysOnly && index < digits.length(); index++) {
                                char key = digits.charAt(index);
                                if ('2' > key || key >= ':') {
                                    letterKeysOnly = false;
                                }
                            }
                            List variants;
                            if (letterKeysOnly) {
                                // every key sequence one insertion, deletion, substitution or swap of keys 2-9 away
                                AbstractCollection variantSet = new LinkedHashSet();
                                int length = digits.length();
                                // Position runs from 0 to the length inclusive. Insertions happen
                                // at every position, including after the last key. Deletion,
                                // substitution and swap happen only below the length. Before
                                // de-duplication, "234" yields 32 insertions, 3 deletions, 21
                                // substitutions and 2 swaps, 58 strings in total.
                                for (int position = 0; ; position++) {
                                    // Checked once per position, so an interrupt stops generation
                                    // mid-way with a CancellationException.
                                    if (Thread.currentThread().isInterrupted()) {
                                        throw new CancellationException();
                                    }
                                    for (char key = '2'; key < ':'; key++) {
                                        // Eight insertions per position. For example, "23" at
                                        // position 0 gives "223" through "923".
                                        variantSet.add(StringsKt.take(digits, position) + key + StringsKt.drop(digits, position));
                                    }
                                    if (position != digits.length()) {
                                        int next = position + 1;
                                        // Deletion of the key at the current position, for example
                                        // "234" at position 1 gives "24".
                                        variantSet.add(StringsKt.removeRange(digits, position, next).toString());
                                        for (char key = '2'; key < ':'; key++) {
                                            if (key != digits.charAt(position)) {
                                                // Up to seven substitutions per position, skipping
                                                // the key already there.
                                                variantSet.add(StringsKt.replaceRange(digits, position, next, String.valueOf(key)).toString());
                                            }
                                        }
                                        // Adjacent swap, only when a next key exists and differs
                                        // from this one. For example, "234" at position 0 gives
                                        // "324", while "224" gives no swap at position 0.
                                        if (position < StringsKt.getLastIndex(digits) && digits.charAt(position) != digits.charAt(next)) {
                                            variantSet.add(StringsKt.take(digits, position) + digits.charAt(next) + digits.charAt(position) + StringsKt.drop(digits, position + 2));
                                        }
                                    }
                                    // The break sits after the insertion step, so insertions at
                                    // position == length still happen.
                                    if (position == length) {
                                        break;
                                    }
                                }
                                // The unedited digits are excluded from the variant list.
                                variantSet.remove(digits);
                                variants = ListOps.toList(variantSet);
                            } else {
                                variants = EmptyList.INSTANCE;
                            }
                            // Maps each variant key sequence to its prefix candidates; a variant
                            // with no candidates adds nothing below.
                            Map grouped = PinyinLexicon.groupByPinyin(variants);
                            ArrayList fuzzyList = new ArrayList();
                            Iterator groupIterator = grouped.entrySet().iterator();
                            while (groupIterator.hasNext()) {
                                Map.Entry entry = (Map.Entry) groupIterator.next();
                                String variantDigits = (String) entry.getKey();
                                ArrayList strong = new ArrayList();
                                Iterator candidateIterator = ((List) entry.getValue()).iterator();
                                while (candidateIterator.hasNext()) {
                                    T9PrefixCandidate candidate = (T9PrefixCandidate) candidateIterator.next();
                                    // Only candidates that complete at least two syllables survive
                                    // as fuzzy candidates.
                                    if (candidate.completedSyllables >= 2) {
                                        strong.add(candidate);
                                    }
                                }
                                ArrayList converted = new ArrayList(CollectionsKt.collectionSizeOrDefault(strong, 10));
                                Iterator strongIterator = strong.iterator();
                                while (strongIterator.hasNext()) {
                                    T9PrefixCandidate candidate = (T9PrefixCandidate) strongIterator.next();
                                    // Each survivor remembers the variant digits it came from; its
                                    // fullLabel fills both label positions and its weight is kept.
                                    converted.add(new T9FuzzyCandidate(candidate.text, candidate.fullLabel, candidate.weight, variantDigits, candidate.fullLabel, 0));
                                }
                                CollectionsKt.addAll(fuzzyList, converted);
                            }
                            HashSet seen = new HashSet();
                            ArrayList unique = new ArrayList();
                            // After sorting, the first candidate for each text wins, so a text
                            // reachable from several variants keeps only its best-sorted entry.
                            for (Object obj : ListOps.sortedWith(fuzzyList, new FieldComparator(new FieldComparator(new SortKeyComparator2(21), 16), 17))) {
                                if (seen.add(((T9FuzzyCandidate) obj).text)) {
                                    unique.add(obj);
                                }
                            }
                            // At most 64 fuzzy candidates go on.
                            fuzzyCandidates = ListOps.take(unique, 64);
                        }
                        // End of the evidence stage and start of the core stage (coreMs) in the
                        // performance log.
                        long nanoTime2 = System.nanoTime();
                        // The skip check is repeated after the gathering work, giving the same
                        // empty state.
                        if (service.shouldSkipLookup()) {
                            lookupState = new T9LookupState(input, null, null, 0, 0, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                                    0L, null, null, null, null, null, null, null, null, null, null, null, null,
                                    null, null, null, null, null, null, null, false, -2, Integer.MAX_VALUE);
                        } else {
                            // With exact words, the state is built here from lexicon results
                            // instead of from buildLookupState.
                            if (!exactWords.isEmpty()) {
                                // first cannot fail here, because exactWords is non-empty only
                                // when digitPinyins had at least one entry.
                                String firstPinyin = (String) ListOps.first(digitPinyins);
                                // Exact words come before the exact group, and distinct keeps each
                                // text's first appearance, so that order sets the candidate order.
                                ArrayList exactAll = ListOps.plus(exactWords, exactGroup);
                                ArrayList texts = new ArrayList(CollectionsKt.collectionSizeOrDefault(exactAll, 10));
                                for (T9PrefixCandidate candidate : (ArrayList<T9PrefixCandidate>) exactAll) {
                                    texts.add(candidate.text);
                                }
                                List distinctTexts = ListOps.distinct(texts);
                                // The exact group is put first and the exact words after it. For a
                                // text found in both, the later put from exactWords overwrites the
                                // group's reading; the weight map below works the same way.
                                ArrayList readingSource = ListOps.plus(exactGroup, exactWords);
                                int readingCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(readingSource, 10));
                                // Initial capacity never drops below 16.
                                Map readings = new LinkedHashMap(readingCapacity < 16 ? 16 : readingCapacity);
                                for (T9PrefixCandidate candidate : (ArrayList<T9PrefixCandidate>) readingSource) {
                                    readings.put(candidate.text, candidate.fullLabel);
                                }
                                ArrayList weightSource = ListOps.plus(exactGroup, exactWords);
                                int weightCapacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(weightSource, 10));
                                LinkedHashMap weights = new LinkedHashMap(weightCapacity >= 16 ? weightCapacity : 16);
                                for (T9PrefixCandidate candidate : (ArrayList<T9PrefixCandidate>) weightSource) {
                                    weights.put(candidate.text, candidate.weight);
                                }
                                // Carries the first pinyin, every digit pinyin, the distinct
                                // texts, and the reading and weight maps. Every other field is
                                // passed as null, 0 or false.
                                lookupState = new T9LookupState(input, null, null, 0, 0, null, null, null, firstPinyin, null, null, null, null,
                                        null, null, digitPinyins, null, distinctTexts, null, readings, null, null, weights, null, null,
                                        null, 0L, null, null, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, null, null, null, null, false, -312476674,
                                        Integer.MAX_VALUE);
                            } else {
                                // Without exact words, the service builds the state itself from
                                // input, prefix and cursor.
                                lookupState = service.buildLookupState(input, prefix, cursor);
                            }
                            // Evidence ranking runs only when the state is not loading, no skip is
                            // requested, and at least one of the three local sources has
                            // candidates. Otherwise lookupState goes on to the merge unchanged.
                            if (!lookupState.loading && !service.shouldSkipLookup() && (!exactWords.isEmpty() || !prefixCandidates.isEmpty() || !fuzzyCandidates.isEmpty())) {
                                // Every addCandidate call below shares this list and index, so
                                // later calls see the entries added before them.
                                ArrayList evidence = new ArrayList();
                                LinkedHashMap evidenceIndex = new LinkedHashMap();
                                for (T9PrefixCandidate candidate : (ArrayList<T9PrefixCandidate>) ListOps.plus(exactWords, exactGroup)) {
                                    // Exact words and the exact group go in as AUTHORITATIVE_EXACT
                                    // with exact-digit set and no mismatches.
                                    AiInputMethodService.addCandidate(service, digits, evidence, lookupState, evidenceIndex, candidate.text, candidate.fullLabel, candidate.weight, "AUTHORITATIVE_EXACT", true, false, true, 0, null, null, 28672);
                                }
                                String activePinyin = null;
                                Iterator prefixIterator = prefixCandidates.iterator();
                                while (prefixIterator.hasNext()) {
                                    T9PrefixCandidate candidate = (T9PrefixCandidate) prefixIterator.next();
                                    // Both the candidate's label and its full reading are split at
                                    // apostrophes and paired syllable by syllable, up to the
                                    // shorter list.
                                    Iterable pinyinParts = StringsKt.split(candidate.label, new char[]{'\''}, false, 0);
                                    Iterable readingParts = StringsKt.split(candidate.fullLabel, new char[]{'\''}, false, 0);
                                    Iterator pinyinPartIterator = pinyinParts.iterator();
                                    Iterator readingPartIterator = readingParts.iterator();
                                    int min = Math.min(CollectionsKt.collectionSizeOrDefault(pinyinParts, 10), CollectionsKt.collectionSizeOrDefault(readingParts, 10));
                                    ArrayList pairs = new ArrayList(min);
                                    while (pinyinPartIterator.hasNext() && readingPartIterator.hasNext()) {
                                        pairs.add(new Pair(pinyinPartIterator.next(), readingPartIterator.next()));
                                    }
                                    // number of syllables whose pinyin differs from the reading
                                    int mismatches = 0;
                                    for (Pair pair : (ArrayList<Pair>) pairs) {
                                        // Counts pairs whose two sides differ; for example, label
                                        // "ni'h" against reading "ni'hao" gives 1. A negative
                                        // count after incrementing means overflow and throws.
                                        if (!ParamCheck.areEqual(pair.first, pair.second) && ++mismatches < 0) {
                                            CollectionsKt.throwCountOverflow();
                                            throw null;
                                        }
                                    }
                                    // Prefix candidates are also tagged AUTHORITATIVE_EXACT, but
                                    // with exact-digit false and the mismatch count computed
                                    // above.
                                    AiInputMethodService.addCandidate(service, digits, evidence, lookupState, evidenceIndex, candidate.text, candidate.fullLabel, candidate.weight, "AUTHORITATIVE_EXACT", false, false, true, mismatches, null, null, 24576);
                                }
                                for (Object obj : fuzzyCandidates) {
                                    T9FuzzyCandidate fuzzyCandidate = (T9FuzzyCandidate) obj;
                                    T9Ranker ranker = T9Ranker.INSTANCE;
                                    // A fuzzy text that still segments onto the typed digits
                                    // counts as ACTIVE_PATH; otherwise it is a CORRECTION and is
                                    // flagged as one.
                                    boolean onPath = T9Ranker.isSegmentedMatch(fuzzyCandidate.text, fuzzyCandidate.label, digits);
                                    String origin = onPath ? "ACTIVE_PATH" : "CORRECTION";
                                    boolean exactDigits;
                                    if (onPath) {
                                        // Exact-digit is true only when the label's key path
                                        // equals the typed digits themselves.
                                        exactDigits = PinyinLexicon.pathToDigits(fuzzyCandidate.label).equals(digits);
                                    } else {
                                        exactDigits = false;
                                    }
                                    AiInputMethodService.addCandidate(service, digits, evidence, lookupState, evidenceIndex, fuzzyCandidate.text, fuzzyCandidate.label, fuzzyCandidate.weight, origin, exactDigits, !onPath, true, 0, null, null, 28672);
                                }
                                ArrayList exactAndPrefix = ListOps.plus(ListOps.plus(exactWords, exactGroup), prefixCandidates);
                                ArrayList knownTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(exactAndPrefix, 10));
                                for (T9PrefixCandidate candidate : (ArrayList<T9PrefixCandidate>) exactAndPrefix) {
                                    knownTexts.add(candidate.text);
                                }
                                // Texts from the exact and prefix sources; service candidates with
                                // these texts are not added again below.
                                Set known = ListOps.toSet(knownTexts);
                                Collection displayed = lookupState.displayCandidates;
                                ArrayList remaining = new ArrayList();
                                // Uses at most the first 64 display candidates, or plain
                                // candidates when nothing is displayed.
                                for (Object obj : ListOps.take(displayed.isEmpty() ? lookupState.candidates : displayed, 64)) {
                                    if (!known.contains((String) obj)) {
                                        remaining.add(obj);
                                    }
                                }
                                for (Object obj : remaining) {
                                    String word = (String) obj;
                                    String reading = "";
                                    String value = (String) lookupState.candidateReadings.get(word);
                                    // The reading comes from candidateReadings, else from
                                    // candidateLabels, else stays "".
                                    if (value != null || (value = (String) lookupState.candidateLabels.get(word)) != null) {
                                        reading = value;
                                    }
                                    boolean onPath;
                                    // A service candidate is on path only when its dictionary
                                    // reading equals the chosen reading and that reading segments
                                    // onto the digits.
                                    if (ParamCheck.areEqual(lookupState.dictionaryCandidateReadings.get(word), reading)) {
                                        onPath = T9Ranker.isSegmentedMatch(word, reading, digits);
                                    } else {
                                        onPath = false;
                                    }
                                    Integer weight = (Integer) lookupState.candidateWeights.get(word);
                                    int weightValue = weight != null ? weight.intValue() : 0;
                                    // Off-path texts are CHUNK_COMBINATION if the state lists them
                                    // as chunk combinations, otherwise GENERATED_OR_TAIL.
                                    String origin = onPath ? "ACTIVE_PATH"
                                            : lookupState.chunkCombinationCandidates.contains(word) ? "CHUNK_COMBINATION" : "GENERATED_OR_TAIL";
                                    boolean exactDigits;
                                    if (onPath) {
                                        exactDigits = PinyinLexicon.toDigits(reading).equals(digits);
                                    } else {
                                        exactDigits = false;
                                    }
                                    // The correction flag is set only off path and only for texts
                                    // pending correction. The path flag itself is passed after it.
                                    AiInputMethodService.addCandidate(service, digits, evidence, lookupState, evidenceIndex, word, reading, weightValue, origin, exactDigits, !onPath && lookupState.pendingCorrectionCandidates.contains(word), onPath, 0, null, null, 28672);
                                }
                                // Each rank group's texts are added with weight 0, plus their
                                // sentence score and terminal chunk count when present.
                                // MapsKt.getValue throws if a text has no pinyin label.
                                Iterator groupIterator = AiInputMethodService.rankGroups(digits, lookupState.rimeT9CompositionProofs).iterator();
                                while (groupIterator.hasNext()) {
                                    CandidateRankGroup candidateRankGroup = (CandidateRankGroup) groupIterator.next();
                                    for (String candidateText : (List<String>) candidateRankGroup.candidates) {
                                        AiInputMethodService.addCandidate(service, digits, evidence, lookupState, evidenceIndex, candidateText, (String) MapsKt.getValue(candidateRankGroup.pinyinLabels, candidateText), 0, candidateRankGroup.origin.name(), false, false, false, 0, (Long) candidateRankGroup.composerSentenceScores.get(candidateText), (Integer) candidateRankGroup.terminalChunkCharacterCounts.get(candidateText), 4096);
                                    }
                                }
                                // Level 3 is Log.DEBUG. Both durations are whole milliseconds from
                                // integer division, so 1,999,999 ns shows as 1.
                                if (Log.isLoggable("AiImeTypingPerf", 3)) {
                                    Log.d("AiImeTypingPerf", "t9Stages keys=" + digits.length() + " evidenceMs=" + ((nanoTime2 - nanoTime) / 1000000) + " coreMs=" + ((System.nanoTime() - nanoTime2) / 1000000));
                                }
                                // The decode request key combines the digits, the input revision,
                                // the lexicon cache key and a learning version.
                                int inputMode = service.inputRevision;
                                String buildCacheKey = PinyinLexicon.buildCacheKey();
                                ResolverPair currentPair = (ResolverPair) service.resolverRef.get();
                                long version;
                                // The version comes from the service's current resolver pair when
                                // one is set, otherwise from the CandidateLearning snapshot.
                                if (currentPair != null) {
                                    version = currentPair.version;
                                } else {
                                    Object lock = CandidateLearning.lock;
                                    version = CandidateLearning.snapshot.version;
                                }
                                EmptyMap emptyMap = EmptyMap.INSTANCE;
                                T9DecodeRequest t9DecodeRequest = new T9DecodeRequest(digits, "", null, emptyMap, inputMode, buildCacheKey, version);
                                String currentPinyin = lookupState.activePinyin;
                                List labels = ListOps.distinct(ListOps.plus(digitPinyins, lookupState.labels));
                                // The result limit is 64 or the evidence size, whichever is
                                // larger.
                                T9DecodeSnapshot ranking = T9Ranker.rankCandidates(T9Ranker.INSTANCE, t9DecodeRequest, currentPinyin, labels, evidence, Math.max(64, evidence.size()), 0L, true, 32);
                                // Ranking results are merged back into the evidence list after
                                // ranking.
                                AiInputMethodService.mergeRanked(ranking, evidence);
                                // The top candidate is null when the ranking is empty; the
                                // evidence lookup then also gives null.
                                String topCandidate = (String) ListOps.firstOrNull((List) ranking.candidates);
                                T9CandidateEvidence topEvidence = (T9CandidateEvidence) ((Map) ranking.candidateEvidence).get(topCandidate);
                                String segmentedPinyin;
                                // A segmented pinyin exists only when the top candidate has
                                // abbreviated syllables and is itself a prefix candidate; it is
                                // that candidate's label.
                                if ((topEvidence != null ? topEvidence.abbreviatedSyllables : 0) > 0) {
                                    Iterator candidateIterator = prefixCandidates.iterator();
                                    Object match;
                                    while (true) {
                                        if (!candidateIterator.hasNext()) {
                                            match = null;
                                            break;
                                        }
                                        match = candidateIterator.next();
                                        if (ParamCheck.areEqual(((T9PrefixCandidate) match).text, topCandidate)) {
                                            break;
                                        }
                                    }
                                    T9PrefixCandidate prefixMatch = (T9PrefixCandidate) match;
                                    if (prefixMatch != null) {
                                        segmentedPinyin = prefixMatch.label;
                                    } else {
                                        segmentedPinyin = null;
                                    }
                                } else {
                                    segmentedPinyin = null;
                                }
                                // Without a segmented pinyin, the top evidence's pinyin aligned to
                                // the digits is used, unless that evidence is a correction. The
                                // state's own active pinyin is the fallback.
                                if (segmentedPinyin == null) {
                                    if (topEvidence != null) {
                                        if (topEvidence.correction) {
                                            topEvidence = null;
                                        }
                                        if (topEvidence != null) {
                                            String evidenceReading = topEvidence.pinyin;
                                            if (evidenceReading != null) {
                                                activePinyin = AiInputMethodService.alignPinyin(evidenceReading, digits);
                                            }
                                        }
                                    }
                                    if (activePinyin == null) {
                                        activePinyin = lookupState.activePinyin;
                                    }
                                } else {
                                    activePinyin = segmentedPinyin;
                                }
                                // Options are ordered active pinyin, digit pinyins, then state
                                // labels. Blank entries are removed, and distinct keeps first
                                // occurrences, so the active pinyin leads.
                                ArrayList pinyinOptions = ListOps.plus(ListOps.plus(CollectionsKt.listOf(activePinyin), digitPinyins), lookupState.labels);
                                ArrayList nonBlank = new ArrayList();
                                Iterator optionIterator = pinyinOptions.iterator();
                                while (optionIterator.hasNext()) {
                                    Object next = optionIterator.next();
                                    if (!StringsKt.isBlank((String) next)) {
                                        nonBlank.add(next);
                                    }
                                }
                                List optionLabels = ListOps.distinct(nonBlank);
                                Object rankedCandidates = ranking.candidates;
                                Map candidateLabels = lookupState.candidateLabels;
                                Map labelEvidence = (Map) ranking.candidateEvidence;
                                // Readings from ranked evidence are collected so they can overlay
                                // the state's labels.
                                Map labelReadings = new LinkedHashMap(MapsKt.mapCapacity(labelEvidence.size()));
                                for (Map.Entry entry : (Set<Map.Entry>) labelEvidence.entrySet()) {
                                    labelReadings.put(entry.getKey(), ((T9CandidateEvidence) entry.getValue()).pinyin);
                                }
                                // In MapsKt.plus the right-hand map wins, so a ranked candidate's
                                // evidence pinyin replaces its older label; the readings and
                                // weights below are merged the same way.
                                LinkedHashMap mergedLabels = (LinkedHashMap) MapsKt.plus(candidateLabels, labelReadings);
                                Map candidateReadings = lookupState.candidateReadings;
                                Map readingEvidence = (Map) ranking.candidateEvidence;
                                Map evidenceReadings = new LinkedHashMap(MapsKt.mapCapacity(readingEvidence.size()));
                                for (Map.Entry entry : (Set<Map.Entry>) readingEvidence.entrySet()) {
                                    evidenceReadings.put(entry.getKey(), ((T9CandidateEvidence) entry.getValue()).pinyin);
                                }
                                LinkedHashMap mergedReadings = (LinkedHashMap) MapsKt.plus(candidateReadings, evidenceReadings);
                                Map candidateWeights = lookupState.candidateWeights;
                                Map weightEvidence = (Map) ranking.candidateEvidence;
                                Map evidenceWeights = new LinkedHashMap(MapsKt.mapCapacity(weightEvidence.size()));
                                for (Map.Entry entry : (Set<Map.Entry>) weightEvidence.entrySet()) {
                                    evidenceWeights.put(entry.getKey(), ((T9CandidateEvidence) entry.getValue()).lexicalWeight);
                                }
                                LinkedHashMap mergedWeights = (LinkedHashMap) MapsKt.plus(candidateWeights, evidenceWeights);
                                // Alternatives are the state's full-input alternatives that were
                                // not ranked, plus ranked texts that are corrections or have
                                // abbreviated syllables.
                                Set remainingAlternatives = SetsKt.minus(lookupState.fullInputAlternativeCandidates, ((Map) ranking.candidateEvidence).keySet());
                                ArrayList alternativeEvidence = new ArrayList();
                                for (Object obj : ((Map) ranking.candidateEvidence).values()) {
                                    T9CandidateEvidence item = (T9CandidateEvidence) obj;
                                    if (item.correction || item.abbreviatedSyllables > 0) {
                                        alternativeEvidence.add(obj);
                                    }
                                }
                                ArrayList alternativeTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(alternativeEvidence, 10));
                                for (T9CandidateEvidence item : (ArrayList<T9CandidateEvidence>) alternativeEvidence) {
                                    alternativeTexts.add(item.text);
                                }
                                LinkedHashSet alternatives = (LinkedHashSet) SetsKt.plus(remainingAlternatives, alternativeTexts);
                                // Corrections are the pending corrections that were not ranked,
                                // plus ranked texts whose evidence is a correction.
                                Set remainingCorrections = SetsKt.minus(lookupState.pendingCorrectionCandidates, ((Map) ranking.candidateEvidence).keySet());
                                ArrayList correctionEvidence = new ArrayList();
                                for (Object obj : ((Map) ranking.candidateEvidence).values()) {
                                    if (((T9CandidateEvidence) obj).correction) {
                                        correctionEvidence.add(obj);
                                    }
                                }
                                ArrayList correctionTexts = new ArrayList(CollectionsKt.collectionSizeOrDefault(correctionEvidence, 10));
                                for (T9CandidateEvidence item : (ArrayList<T9CandidateEvidence>) correctionEvidence) {
                                    correctionTexts.add(item.text);
                                }
                                LinkedHashSet corrections = (LinkedHashSet) SetsKt.plus(remainingCorrections, correctionTexts);
                                // Pending digits are kept only when there were no exact words and
                                // no segmented pinyin. The initial display pinyin is the segmented
                                // pinyin if one exists, otherwise "" with exact words, otherwise
                                // the state's own. The ranked list fills both candidate lists.
                                T9LookupState normalized = service.normalizeState(T9LookupState.copy(lookupState, null, 0, 0, null, null, null, null, activePinyin,
                                        exactWords.isEmpty() && segmentedPinyin == null ? lookupState.pendingDigits : "", corrections, alternatives,
                                        segmentedPinyin == null ? !exactWords.isEmpty() ? "" : lookupState.initialDisplayPinyin : segmentedPinyin, null, optionLabels, null,
                                        (List) rankedCandidates, (List) rankedCandidates, mergedLabels, mergedReadings, null, mergedWeights, null, null, null, false, null,
                                        0L, null, false, null, null, null, null, null, null, null, false,
                                        -396393473, 1879048191));
                                // The inventory starts with the normalized display candidates. The
                                // old full inventory follows, or failing that the old display
                                // candidates, or failing that the old candidates; duplicates are
                                // dropped.
                                List shownCandidates = normalized.displayCandidates;
                                Collection collection = lookupState.fullCandidateInventory;
                                if (collection.isEmpty()) {
                                    collection = lookupState.displayCandidates;
                                    if (collection.isEmpty()) {
                                        collection = lookupState.candidates;
                                    }
                                }
                                List fullInventory = ListOps.distinct(ListOps.plus(shownCandidates, collection));
                                List topInventory;
                                // The first 64 inventory texts fill two list slots, and the whole
                                // inventory is stored alongside.
                                lookupState = T9LookupState.copy(normalized, null, 0, 0, null, null, null, null, null, null, null, null, null,
                                        null, null, null, topInventory = ListOps.take(fullInventory, 64), topInventory, null, null, null,
                                        null, emptyMap, fullInventory, null, false, null, 0L, null, false, null, null, null,
                                        null, null, null, null, false, -1635778561, 2147483646);
                            }
                        }
                    }
                } else {
                    lookupState = service.buildLookupState(input, prefix, cursor);
                }
                // Written on every working path, including the skip and buildLookupState paths.
                timing.element = System.nanoTime();
                // A cancel after lookup stops here, before merging or posting anything.
                cancelSignal.throwIfCanceled();
                // From here on, merged replaces lookupState as the result.
                T9LookupState merged = service.mergeWithPrevious(previous, lookupState);
                // A loading state is returned without preparing, posting or rail options.
                if (!merged.loading) {
                    // The inventory is prepared from a copy carrying limit, offset and the set of
                    // the top 64 merged candidates.
                    T9PreparedInventory prepared = service.prepareInventory(T9LookupState.copy(merged, null, limit, offset, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, false, null, 0L,
                            null, false, null, null, null, null, null, null, ListOps.toSet(service.topCandidates(merged, 64)), false, -25,
                            1610612735));
                    // The posted copy is tagged "ranked" and built from the prepared state.
                    T9LookupState rankedState = T9LookupState.copy(prepared.state, null, 0, 0, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, false, null, 0L,
                            "ranked", false, null, null, null, null, null, null, null, true, -1, 1073741815);
                    // Checked again so that a task canceled during preparation posts no update.
                    cancelSignal.throwIfCanceled();
                    // The deferred update runs on the main handler, which is how the ranked state
                    // reaches the main thread.
                    service.mainHandler.post(new DeferredUpdateRunnable(flags, service, input, prefix, cursor, limit, offset, extras, rankedState, session));
                    // Prepared rail options are reused only when the merge kept the active pinyin
                    // and labels, the focus index equals limit, and options exist. Otherwise they
                    // are collected and finalized from the merged state.
                    List railOptions = (ParamCheck.areEqual(merged.activePinyin, lookupState.activePinyin) && lookupState.railFocusIndex == limit && ParamCheck.areEqual(merged.labels, lookupState.labels) && lookupState.preparedRailOptions != null) ? lookupState.preparedRailOptions : service.finalizeRailOptions(service.collectRailOptions(merged, AiInputMethodService.normalizeDigits(input), merged.activePinyin, limit));
                    Cursor2 cursor2 = prepared.cursor;
                    int size = cursor2.source.size();
                    // When the prepared cursor is already at or past the source size, the prepared
                    // state is used as is. Otherwise the inventory is extended without limit as
                    // "tail", and the rail options are attached either way.
                    merged = T9LookupState.copy(cursor2.nextIndex >= size ? prepared.state : service.extendInventory(prepared, Integer.MAX_VALUE, "tail", Integer.MAX_VALUE).state,
                            null, 0, 0, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, false, null, 0L, null, false,
                            null, null, null, null, null, railOptions, null, false, -1, 1879048191);
                }
                return merged;
            }
        }
    }
}
