/*
 * Carries out one of five deferred jobs for the input method, picked by mode when a() runs:
 * building a ranked T9 candidate state (mode 0), adding letter-prefix words to a shared map (mode
 * 1), publishing a Rime session state through the main handler (mode 2), feeding a key string to
 * the Rime engine (mode 3), or initializing Rime and publishing its first state (any other mode).
 * The three untyped slots owner, payload and extra are cast differently in each branch, so whoever
 * builds the task must pass exactly the types that branch expects, or a() fails with
 * ClassCastException. Modes 0 and 1 watch the thread's interrupt flag; in mode 0 some checks
 * return null and later ones throw CancellationException.
 */
package app.pinyin;

import android.content.Context;

import kotlin.collections.CollectionsKt;
import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.GlmT9Engine;
import com.minotec.aiinputmethod.RimeNative;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

/**
 * One task class serves all five jobs: mode is fixed at construction and a() switches on it, so a
 * new job needs a new case there and a constructor call that fills the slots in the roles that
 * case reads.
 */
public final class CandidateTask2 implements Y1.a_2 {
    /**
     * Mode 0 and mode 1: the AiInputMethodService; mode 2: a Y1.a_2 whose a() yields the
     * RimeSessionState; mode 3: the ActionDispatcher; other modes: the Context used to initialize
     * Rime.
     */
    public final Object owner;
    /**
     * Mode 0: the T9LookupState being refreshed; mode 1: the Ref.ObjectRef holding the word map;
     * mode 2 and other modes: the ActionDispatcher; mode 3: the key string to replay.
     */
    public final Object payload;
    /**
     * Mode 0: the ResolverPair; mode 1: the CandidateSnapshot; mode 2: the Y1.l_2 render callback;
     * mode 3: the user id string; other modes: the InputActionHandler to notify.
     */
    public final Object extra;
    /**
     * Selects the branch of a(); 0 to 3 have their own cases and every other value, negative ones
     * included, runs the initialization branch.
     */
    public final int mode;

    /**
     * Constructor for the letter-prefix job: it fixes mode to 1 and stores holder as payload, the
     * service as owner and the snapshot as extra, an order that differs from the parameter order.
     */
    public CandidateTask2(Ref.ObjectRef holder, AiInputMethodService input, CandidateSnapshot snapshot) {
        this.mode = 1;
        this.payload = holder;
        this.owner = input;
        this.extra = snapshot;
    }

    @Override
    public final Object a() {
        // i is only the loop counter of case 3; declaring it here makes each run of that case
        // start at 0.
        int i = 0;
        switch (mode) {
            case 0: {
                AiInputMethodService service = (AiInputMethodService) owner;
                T9LookupState state = (T9LookupState) payload;
                ResolverPair resolverPair = (ResolverPair) extra;
                String sequence = state.sequence;
                String selectedPinyin = state.selectedPinyin;
                Integer segmentCandidateLookupIndex = state.segmentCandidateLookupIndex;
                Map selectedCharacters = state.selectedCharacters;
                // The plan bundles what the rest of this branch reads: the digits to query,
                // rawDigits, start, end, segmentIndex, path and the required prefix. A null plan
                // means there is nothing to look up, and the whole task yields null.
                T9QueryPlan plan = AiInputMethodService.buildQueryPlan(state.confirmedPinyinCount, segmentCandidateLookupIndex, sequence, selectedPinyin, state.activePinyin, selectedCharacters);
                if (plan == null) {
                    return null;
                }
                GlmT9Engine glmEngine = GlmT9Engine.INSTANCE;
                Context applicationContext = service.getApplicationContext();
                // The engine must open with the application context before query or
                // mixedContinuation is used; if it cannot open, the lookup yields null rather than
                // a partial result.
                if (!glmEngine.open(applicationContext)) {
                    return null;
                }
                // An interrupt before the model query abandons the lookup by returning null, which
                // the caller must treat as no new state rather than as an empty candidate list.
                if (Thread.currentThread().isInterrupted()) {
                    return null;
                }
                // joined is built by O1.r_2.F from the syllables of plan.path left after dropping
                // the first plan.segmentIndex of them, with an apostrophe as the separator
                // argument, so the syllables before the current segment are left out of the engine
                // query.
                String joined = O1.r_2.F(kotlin.collections.CollectionsKt.drop(AiInputMethodService.splitPinyinPath(plan.path), plan.segmentIndex), "'", null, null, null,
                        62);
                String digits = plan.digits;
                String prefix = plan.requiredPrefix;
                // An empty required prefix is passed as null rather than as an empty string; a
                // null prediction ends the lookup with null, so every later list depends on the
                // engine having answered.
                QueryResult prediction = glmEngine.query(digits, joined, prefix.length() <= 0 ? null : prefix);
                if (prediction == null) {
                    return null;
                }
                // All three MemoFunction instances below receive this same map, so whatever they
                // store in it is shared across the lexicon, model and supplemental passes.
                LinkedHashMap fullWordOptions = new LinkedHashMap<>();
                // Up to 64 lexicon records for the digits from the pinyin_t9 table; only preferred
                // records whose text and pinyin label pass plan.matchesReading are turned into
                // options.
                Iterable word = resolverPair.resolveList("pinyin_t9", plan.digits, 64);
                ArrayList arrayList = new ArrayList<>();
                for (CandidateRecord candidateRecord : (Iterable<CandidateRecord>) word) {
                    InputOption option;
                    if (candidateRecord.isPreferred() && plan.matchesReading(candidateRecord.candidate, candidateRecord.pinyinLabel)) {
                        String str = candidateRecord.candidate;
                        String pinyin = candidateRecord.pinyinLabel;
                        MemoFunction memoFunction = new MemoFunction(fullWordOptions, service, 3);
                        if (!plan.matchesReading(str, pinyin)) {
                            option = null;
                        } else {
                            // Builders are tried in a fixed order and the first non-null result
                            // wins: buildOption with the consumed digit count capped at the plan's
                            // digit count, then digitsOption, then initialsOption with a third
                            // argument built by O1.r_2.F from the apostrophe-split syllables and a
                            // LambdaMapper(10), and last correctionOption. For example, a label
                            // that spells 6 digits against a 4-digit plan is built with 4 consumed
                            // digits.
                            option = plan.buildOption(str, pinyin, Math.min(PinyinT9Matcher.pinyinToDigits(pinyin).length(), plan.digits.length()), memoFunction);
                            if (option == null) {
                                option = plan.digitsOption(str, pinyin);
                                if (option == null) {
                                    option = plan.initialsOption(str, pinyin, O1.r_2.F(StringsKt.split(pinyin, new char[]{'\''}, false, 0), "'", null, null, new LambdaMapper(10), 30));
                                    if (option == null) {
                                        option = plan.correctionOption(str, pinyin);
                                    }
                                }
                            }
                        }
                        // Every option from every source passes the same two gates,
                        // service.isAllowedText on its text and
                        // AiInputMethodService.isAllowedOption against the resolver pair; failing
                        // either drops it without a trace.
                        if (option == null || !service.isAllowedText(option.text) || !AiInputMethodService.isAllowedOption(option, resolverPair)) {
                            option = null;
                        }
                    } else {
                        option = null;
                    }
                    if (option != null) {
                        arrayList.add(option);
                    }
                }
                ArrayList arrayList2 = new ArrayList<>();
                // Model candidates keep the engine's order, and each is built with the digit count
                // the engine reports it consumed.
                Iterator it3 = prediction.candidates.iterator();
                while (it3.hasNext()) {
                    Candidate mixedCandidate = (Candidate) it3.next();
                    // Checked per model candidate, so a long prediction list can be abandoned
                    // midway; this check still answers with null.
                    if (Thread.currentThread().isInterrupted()) {
                        return null;
                    }
                    MemoFunction memoFunction2 = new MemoFunction(fullWordOptions, service, 4);
                    InputOption option = plan.buildOption(mixedCandidate.word, mixedCandidate.pinyin, mixedCandidate.consumedDigits, memoFunction2);
                    if (option == null || !service.isAllowedText(option.text) || !AiInputMethodService.isAllowedOption(option, resolverPair)) {
                        option = null;
                    }
                    if (option != null) {
                        arrayList2.add(option);
                    }
                }
                // emptyList is the object assigned to every list or bucket below whose branch is
                // skipped or whose key has no entry.
                O1.A_2 emptyList = O1.A_2.d;
                // Candidates for a whole input made of one repeated digit
                List repeatedSequenceOptions;
                // The repeated-digit pass runs only when the plan spans the whole raw input from
                // offset 0 to its end on the first segment, and DigitUtils.isRepeatedDigit accepts
                // the digits.
                if (plan.start == 0 && plan.end == plan.rawDigits.length() && plan.segmentIndex == 0) {
                    Set digitSet = DigitUtils.SKIP_WORDS;
                    String repeated = plan.digits;
                    if (DigitUtils.isRepeatedDigit(repeated)) {
                        // lookup wraps plan.keepsRequiredReading as a function; call wraps lookup
                        // and plan and is invoked once with all keys to fetch every bucket
                        // together, while lookup is also applied directly to each repeated reading
                        // below.
                        coroutine.FunctionAdapter lookup = new coroutine.FunctionAdapter(1, plan, T9QueryPlan.class, "keepsRequiredReading",
                                "keepsRequiredReading(Ljava/lang/String;)Z", 0, 5);
                        LambdaDispatcher call = new LambdaDispatcher(7, lookup, plan);
                        // config is the argument handed to every DigitUtils.checkCancelled call in
                        // this pass.
                        I1.d config = new I1.d(3);
                        Iterable unigrams;
                        if (DigitUtils.isRepeatedDigit(repeated)) {
                            DigitUtils.checkCancelled(config);
                            Object emptyRange = c2.f_2.g;
                            int length1 = repeated.length();
                            c2.d indices = new c2.f_2(1, length1, 1);
                            // keys holds prefixes of repeated taken with StringsKt.take, one per
                            // value the index iterator yields; queried then maps each key to its
                            // list of Word2 entries.
                            ArrayList keys = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(indices, 10));
                            Iterator indexIterator = indices.iterator();
                            while (((c2.e_2) indexIterator).f) {
                                keys.add(StringsKt.take(repeated, ((c2.e_2) indexIterator).a()));
                            }
                            Map queried = (Map) call.invoke(keys);
                            DigitUtils.checkCancelled(config);
                            // The first key's bucket, or emptyList when it has none, supplies
                            // singleChars: the entries DigitUtils.matchesDigits confirms for that
                            // key. Every later match must be one of these repeated, so an empty
                            // singleChars produces no repeated candidate at all.
                            Iterable first = (List) queried.get(keys.get(0));
                            Iterable firstBucket = first == null ? emptyList : first;
                            ArrayList singleChars = new ArrayList<>();
                            Iterator bucketIterator = firstBucket.iterator();
                            while (true) {
                                boolean hasNext = bucketIterator.hasNext();
                                Set keySet = DigitUtils.SKIP_WORDS;
                                if (!hasNext) {
                                    break;
                                }
                                Object element = bucketIterator.next();
                                Word2 word2 = (Word2) element;
                                if (DigitUtils.matchesDigits((String) keys.get(0), word2)) {
                                    singleChars.add(element);
                                }
                            }
                            // fullnessSort wraps primarySort, which wraps SortComparator3(7); the
                            // pooled matches are sorted by it, so this order decides which two
                            // repeated candidates survive.
                            SortComparator3 sortComparator = new SortComparator3(7);
                            CompositeComparator2 primarySort = new CompositeComparator2(25, sortComparator);
                            CompositeComparator2 fullnessSort = new CompositeComparator2(26, primarySort);
                            // For every other key an entry is kept only when it matches that key's
                            // digits, all its syllables are the same, the list of that syllable
                            // repeated repeated.length() times passed through O1.r_2.F satisfies
                            // lookup, and some single char with that syllable, repeated once per
                            // syllable, gives exactly the entry's text. For example a two-syllable
                            // entry ha'ha whose text is one char written twice is kept if
                            // singleChars has that char with pinyin ha.
                            Iterable remainingKeys = kotlin.collections.CollectionsKt.drop(keys, 1);
                            ArrayList collection = new ArrayList<>();
                            for (String repeatedDigitKey : (Iterable<String>) remainingKeys) {
                                DigitUtils.checkCancelled(config);
                                Iterable keyBucket = (List) queried.get(repeatedDigitKey);
                                if (keyBucket == null) {
                                    keyBucket = emptyList;
                                }
                                ArrayList out = new ArrayList<>();
                                bucket:
                                for (Object element : keyBucket) {
                                    Word2 sc = (Word2) element;
                                    if (DigitUtils.matchesDigits(repeatedDigitKey, sc)) {
                                        char[] separators = {'\''};
                                        List segments = StringsKt.split(sc.pinyin, separators, false, 0);
                                        if (kotlin.collections.CollectionsKt.distinct(segments).size() == 1) {
                                            int length2 = repeated.length();
                                            ArrayList repeatedSegments = new ArrayList<>(length2);
                                            for (int index = 0; index < length2; index++) {
                                                repeatedSegments.add((String) segments.get(0));
                                            }
                                            if ((Boolean) lookup.e(O1.r_2.F(repeatedSegments, "'", null,
                                                    null, null, 62)) && !singleChars.isEmpty()) {
                                                Iterator charIterator = singleChars.iterator();
                                                Word2 simpleChar;
                                                String charPinyin;
                                                // Scans singleChars for a char whose pinyin equals
                                                // the entry's syllable and whose text repeated
                                                // segments.size() times equals the entry's text;
                                                // running out of chars skips the entry through
                                                // continue bucket.
                                                do {
                                                    if (!charIterator.hasNext()) {
                                                        continue bucket;
                                                    }
                                                    simpleChar = (Word2) charIterator.next();
                                                    charPinyin = simpleChar.pinyin;
                                                } while (!charPinyin.equals(segments.get(0))
                                                        || !Intrinsics.areEqual(StringsKt.repeat(simpleChar.text, segments.size()), sc.text));
                                                out.add(element);
                                            }
                                        }
                                    }
                                }
                                // Kept entries from every key are pooled before sorting, so
                                // entries from shorter and longer keys compete in one order.
                                kotlin.collections.CollectionsKt.addAll(collection, out);
                            }
                            List matches = kotlin.collections.CollectionsKt.sortedWith(collection, fullnessSort);
                            ArrayList repeatedSequenceCandidates = new ArrayList<>();
                            unigrams = repeatedSequenceCandidates;
                            // Each sorted match is expanded into a Result for the whole input; a
                            // text already produced is skipped, and the loop stops once two
                            // Results exist.
                            candidates:
                            for (Word2 sc2 : (List<Word2>) matches) {
                                DigitUtils.checkCancelled(config);
                                List segments2 = StringsKt.split(sc2.pinyin, new char[]{'\''}, false, 0);
                                Iterator charIterator = singleChars.iterator();
                                // Every entry in matches passed this same pinyin and text test
                                // against singleChars in the bucket loop, so the search always
                                // finds a char and the NoSuchElementException is not reached for
                                // them.
                                while (true) {
                                    if (!charIterator.hasNext()) {
                                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                                    }
                                    Word2 simpleChar = (Word2) charIterator.next();
                                    if (simpleChar.pinyin.equals(segments2.get(0))) {
                                        int size = segments2.size();
                                        String charText = simpleChar.text;
                                        if (Intrinsics.areEqual(StringsKt.repeat(charText, size), sc2.text)) {
                                            // The candidate text is the char repeated once per
                                            // typed digit, not once per syllable of the match.
                                            String candidateText = StringsKt.repeat(charText, repeated.length());
                                            if (!repeatedSequenceCandidates.isEmpty()) {
                                                for (Result existing : (ArrayList<Result>) repeatedSequenceCandidates) {
                                                    if (Intrinsics.areEqual(existing.text, candidateText)) {
                                                        continue candidates;
                                                    }
                                                }
                                            }
                                            ArrayList segmentInputs = new ArrayList<>();
                                            int end;
                                            // Segments cover the input left to right: the matched
                                            // word fills a span while it still fits, and the
                                            // single char fills each leftover position. For 3
                                            // digits and a 2-syllable match, start 0 takes the
                                            // word and ends at 2; at start 2 the word would end at
                                            // 4, past 3, so the char covers 2 to 3.
                                            for (int start = 0; start < repeated.length(); start = end) {
                                                DigitUtils.checkCancelled(config);
                                                Word2 source;
                                                if (segments2.size() + start <= repeated.length()) {
                                                    source = sc2;
                                                } else {
                                                    source = simpleChar;
                                                }
                                                end = (source == sc2 ? segments2.size() : 1) + start;
                                                segmentInputs.add(new Segment2(start, end, source.text, source.pinyin));
                                            }
                                            int length2 = repeated.length();
                                            ArrayList pinyinParts = new ArrayList<>(length2);
                                            for (int index = 0; index < length2; index++) {
                                                pinyinParts.add(simpleChar.pinyin);
                                            }
                                            // bestPinyin and firstLetters are built by O1.r_2.F
                                            // from n copies of the char's pinyin and of its first
                                            // letter, n being the digit count.
                                            String bestPinyin = O1.r_2.F(pinyinParts, "'", null, null, null, 62);
                                            int length3 = repeated.length();
                                            ArrayList letterParts = new ArrayList<>(length3);
                                            for (int index = 0; index < length3; index++) {
                                                letterParts.add(StringsKt.take(simpleChar.pinyin, 1));
                                            }
                                            String firstLetters = O1.r_2.F(letterParts, "'", null, null, null, 62);
                                            repeatedSequenceCandidates.add(new Result(candidateText, bestPinyin, firstLetters, segmentInputs));
                                            if (repeatedSequenceCandidates.size() == 2) {
                                                break candidates;
                                            }
                                            continue candidates;
                                        }
                                    }
                                }
                            }
                            // A last cancellation check after the Results are complete and before
                            // they become options.
                            DigitUtils.checkCancelled(config);
                        } else {
                            unigrams = emptyList;
                        }
                        ArrayList options = new ArrayList<>();
                        repeatedSequenceOptions = options;
                        for (Result result : (Iterable<Result>) unigrams) {
                            if (Thread.currentThread().isInterrupted()) {
                                throw new CancellationException();
                            }
                            // Each Result goes through initialsOption with its typed pinyin and
                            // must also pass T9QueryPlan.withinHanLimit besides the usual allowed
                            // checks; an interrupt here throws CancellationException instead of
                            // returning null.
                            InputOption option = plan.initialsOption(result.text, result.pinyin, result.typedPinyin);
                            if (option == null || !T9QueryPlan.withinHanLimit(option) || !service.isAllowedText(option.text)
                                    || !AiInputMethodService.isAllowedOption(option, resolverPair)) {
                                option = null;
                            }
                            if (option != null) {
                                options.add(option);
                            }
                        }
                    } else {
                        repeatedSequenceOptions = emptyList;
                    }
                } else {
                    repeatedSequenceOptions = emptyList;
                }
                boolean noCompleteOption;
                // noCompleteOption is true only when none of the lexicon, model or repeated-digit
                // lists holds an option that hasCompleteOption accepts for the plan; it gates the
                // fallback list and the fuzzy pass and is also passed into the state copy below.
                if (!AiInputMethodService.hasCompleteOption(plan, arrayList) && !AiInputMethodService.hasCompleteOption(plan, arrayList2)
                        && !AiInputMethodService.hasCompleteOption(plan, repeatedSequenceOptions)) {
                    noCompleteOption = true;
                } else {
                    noCompleteOption = false;
                }
                List fallback;
                if (noCompleteOption) {
                    // Fallback options are requested only when nothing so far is complete;
                    // otherwise emptyList is used.
                    fallback = service.fallbackOptions(plan, resolverPair);
                } else {
                    fallback = emptyList;
                }
                // Fuzzy whole-input words when nothing else covers the input
                Iterable fuzzyOptions;
                fuzzy:
                {
                    // The fuzzy pass needs all of: no selected characters, no complete option in
                    // the earlier lists or in the fallback, a plan spanning the whole raw input on
                    // segment 0, and at least 3 typed digits.
                    if (state.selectedCharacters.isEmpty() && noCompleteOption && !AiInputMethodService.hasCompleteOption(plan, fallback) && plan.start == 0) {
                        String rawDigits = plan.rawDigits;
                        int length = rawDigits.length();
                        int end = plan.end;
                        int segmentIndex;
                        String typedDigits;
                        if (end == length && (segmentIndex = plan.segmentIndex) == 0 && (typedDigits = plan.digits).length() >= 3) {
                            // If the required prefix has no apostrophe and some syllable found by
                            // PinyinLexicon.lookupByDigits for the typed digits satisfies
                            // matchesRequiredPrefix, the pass yields emptyList at once; when no
                            // syllable is found or none matches, it goes on to the engine.
                            String requiredPrefix = plan.requiredPrefix;
                            prefixCheck:
                            {
                                if (!StringsKt.contains(requiredPrefix, '\'', false)) {
                                    ArrayList syllables = PinyinLexicon.lookupByDigits(typedDigits);
                                    if (!syllables.isEmpty()) {
                                        Iterator syllableIterator = syllables.iterator();
                                        do {
                                            if (!syllableIterator.hasNext()) {
                                                break prefixCheck;
                                            }
                                        } while (!plan.matchesRequiredPrefix((String) syllableIterator.next()));
                                        fuzzyOptions = emptyList;
                                        break fuzzy;
                                    }
                                }
                            }
                            if (Thread.currentThread().isInterrupted()) {
                                throw new CancellationException();
                            }
                            // The engine is asked for continuations of the typed digits, with the
                            // required prefix when non-empty or null otherwise; a null answer
                            // counts as no words.
                            Iterable words = GlmT9Engine.INSTANCE.mixedContinuation(typedDigits,
                                    requiredPrefix.length() > 0 ? requiredPrefix : null);
                            if (words == null) {
                                words = emptyList;
                            }
                            if (Thread.currentThread().isInterrupted()) {
                                throw new CancellationException();
                            }
                            // Suffix readings are cached per suffix string within this pass, so
                            // words that consume the same number of digits segment their shared
                            // suffix only once.
                            LinkedHashMap suffixReadings = new LinkedHashMap<>();
                            ArrayList collection = new ArrayList<>();
                            for (MixedCandidate fuzzyWord : (Iterable<MixedCandidate>) words) {
                                if (Thread.currentThread().isInterrupted()) {
                                    throw new CancellationException();
                                }
                                String text = fuzzyWord.word;
                                String reading = fuzzyWord.pinyin;
                                String typedPinyin = fuzzyWord.typedPinyin;
                                InputOption option;
                                built:
                                {
                                    rejected:
                                    {
                                        // Repeats the whole-input test of the enclosing branch and
                                        // also rejects raw input longer than 128 digits.
                                        if (plan.start == 0 && end == rawDigits.length() && segmentIndex == 0
                                                && rawDigits.length() <= 128) {
                                            int consumed = fuzzyWord.consumedDigits;
                                            // consumed must lie between 1 and the typed digit
                                            // count and the word's reading must pass
                                            // matchesReading; consumedDigits is the first consumed
                                            // raw digits, which ReadingSegmenter.segment splits
                                            // against the reading.
                                            if (1 <= consumed && consumed <= typedDigits.length() && plan.matchesReading(text, reading)) {
                                                String consumedDigits = StringsKt.take(rawDigits, consumed);
                                                List syllables = ReadingSegmenter.segment(consumedDigits, reading);
                                                aligned:
                                                {
                                                    mismatch:
                                                    {
                                                        // The typed pinyin is used only if it is no longer
                                                        // than the reading and has as many syllables as the
                                                        // segmented reading; otherwise typedPinyin becomes
                                                        // null and the word is dropped.
                                                        if (syllables != null && typedPinyin.length() <= reading.length()) {
                                                            List typedSyllables = StringsKt.split(typedPinyin, new char[]{'\''}, false, 0);
                                                            if (typedSyllables.size() == syllables.size()) {
                                                                int size = syllables.size();
                                                                int offset = 0;
                                                                for (int index = 0; index < size; index++) {
                                                                    if (Thread.currentThread().isInterrupted()) {
                                                                        throw new CancellationException();
                                                                    }
                                                                    String syllable = (String) syllables.get(index);
                                                                    String typed = (String) typedSyllables.get(index);
                                                                    // A typed syllable may be the whole reading
                                                                    // syllable, or its first letter when that syllable
                                                                    // is longer than one letter and starts with one of
                                                                    // the listed consonant letters.
                                                                    boolean abbreviated = syllable.length() > 1
                                                                            && StringsKt.contains("bpmfdtnlgkhjqxzcsrwy", StringsKt.first(syllable), false)
                                                                            && Intrinsics.areEqual(typed, StringsKt.take(syllable, 1));
                                                                    if (!Intrinsics.areEqual(typed, syllable) && !abbreviated) {
                                                                        break mismatch;
                                                                    }
                                                                    // Each typed syllable must spell a non-empty run of
                                                                    // keys that sits at offset in consumedDigits, and
                                                                    // offset then advances by its length. For
                                                                    // consumedDigits 9486, reading zhong'guo and typed
                                                                    // z'guo on the usual keypad, z gives 9 at 0, guo
                                                                    // gives 486 at 1, and offset ends at 4.
                                                                    String typedKeys = PinyinT9Matcher.pinyinToDigits(typed);
                                                                    if (typedKeys.length() == 0) {
                                                                        break mismatch;
                                                                    }
                                                                    // Only keys 2-9 can spell pinyin
                                                                    for (int charIndex = 0; charIndex < typedKeys.length(); charIndex++) {
                                                                        char charAt = typedKeys.charAt(charIndex);
                                                                        // ':' is the character right after '9', so this
                                                                        // rejects every key outside '2' to '9'.
                                                                        if ('2' > charAt || charAt >= ':') {
                                                                            break mismatch;
                                                                        }
                                                                    }
                                                                    if (!StringsKt.startsWith(consumedDigits, typedKeys, offset, false)) {
                                                                        break mismatch;
                                                                    }
                                                                    offset += typedKeys.length();
                                                                }
                                                                // The typed keys must use up consumedDigits exactly;
                                                                // a shorter total drops the word.
                                                                if (offset == consumedDigits.length()) {
                                                                    break aligned;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    typedPinyin = null;
                                                }
                                                if (typedPinyin != null) {
                                                    // The digits the word did not consume are segmented
                                                    // into pinyin that must map back to exactly those
                                                    // digits, and each suffix syllable must be a lexicon
                                                    // syllable, a lone listed consonant, or zh, ch or
                                                    // sh, else the word is rejected.
                                                    String suffix = rawDigits.substring(consumed);
                                                    String suffixPinyin;
                                                    if (suffix.length() == 0) {
                                                        suffixPinyin = "";
                                                    } else {
                                                        Object cached = suffixReadings.get(suffix);
                                                        if (cached == null) {
                                                            cached = AiInputMethodService.segmentPinyin(suffix, "");
                                                            suffixReadings.put(suffix, cached);
                                                        }
                                                        suffixPinyin = (String) cached;
                                                    }
                                                    Collection suffixSyllables;
                                                    if (suffix.length() == 0) {
                                                        suffixSyllables = emptyList;
                                                    } else {
                                                        suffixSyllables = StringsKt.split(suffixPinyin, new char[]{'\''}, false, 0);
                                                    }
                                                    if (suffix.length() > 0) {
                                                        if (!Intrinsics.areEqual(PinyinT9Matcher.pinyinToDigits(suffixPinyin), suffix)) {
                                                            break rejected;
                                                        }
                                                        if (!suffixSyllables.isEmpty()) {
                                                            for (String syllable : (Collection<String>) suffixSyllables) {
                                                                if (!PinyinLexicon.isValidSyllable(syllable) && ((syllable.length() != 1
                                                                        || !StringsKt.contains("bpmfdtnlgkhjqxzcsrwy", syllable.charAt(0), false))
                                                                        && !kotlin.collections.SetsKt.setOf(new String[]{"zh", "ch", "sh"}).contains(syllable))) {
                                                                    break rejected;
                                                                }
                                                            }
                                                        }
                                                    }
                                                    // fullSyllables comes from O1.r_2.M given the typed
                                                    // syllables and the suffix syllables; when a prefix
                                                    // is required, its leading entries must equal
                                                    // plan.requiredPrefixParts.
                                                    ArrayList fullSyllables = O1.r_2.M(StringsKt.split(typedPinyin, new char[]{'\''}, false, 0), suffixSyllables);
                                                    if (requiredPrefix.length() > 0) {
                                                        List required = plan.requiredPrefixParts;
                                                        if (!kotlin.collections.CollectionsKt.take(fullSyllables, required.size()).equals(required)) {
                                                            break rejected;
                                                        }
                                                    }
                                                    String fullPath = O1.r_2.F(fullSyllables, "'", null, null, null, 62);
                                                    // The path built from fullSyllables must spell the
                                                    // raw digits exactly; the option is INITIALS when
                                                    // the word consumed all raw digits and MIXED_PREFIX
                                                    // otherwise, and it must still match rawDigits and
                                                    // stay within the Han limit.
                                                    if (Intrinsics.areEqual(PinyinT9Matcher.pinyinToDigits(fullPath), rawDigits)) {
                                                        CandidateKind kind = consumed == rawDigits.length() ? CandidateKind.INITIALS
                                                                : CandidateKind.MIXED_PREFIX;
                                                        option = new InputOption(text, reading, 0, consumed, kind, consumedDigits, fullPath, 0, typedPinyin);
                                                        if (option.matches(rawDigits) && T9QueryPlan.withinHanLimit(option)) {
                                                            break built;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                    // Every rejection above lands here and leaves no option for
                                    // this word.
                                    option = null;
                                }
                                if (option == null || !T9QueryPlan.withinHanLimit(option) || !service.isAllowedText(option.text)
                                        || !AiInputMethodService.isAllowedOption(option, resolverPair)) {
                                    option = null;
                                }
                                if (option != null) {
                                    collection.add(option);
                                }
                            }
                            fuzzyOptions = collection;
                        } else {
                            fuzzyOptions = emptyList;
                        }
                    } else {
                        fuzzyOptions = emptyList;
                    }
                }
                // Supplemental entries count only when their code spells exactly plan.digits and
                // passes matchesReading; each is built with all of its code's digits as consumed.
                Iterable supplemental = service.supplementalLexicon;
                ArrayList supplementalOptions = new ArrayList<>();
                for (SupplementalLexiconEntry entry : (Iterable<SupplementalLexiconEntry>) supplemental) {
                    String pinyinDigits = PinyinT9Matcher.pinyinToDigits(entry.code);
                    InputOption option;
                    if (!Intrinsics.areEqual(pinyinDigits, plan.digits) || !plan.matchesReading(entry.text, entry.code)
                            || (option = plan.buildOption(entry.text, entry.code, pinyinDigits.length(), new MemoFunction(fullWordOptions, service, 5))) == null
                            || !service.isAllowedText(option.text) || !AiInputMethodService.isAllowedOption(option, resolverPair)) {
                        option = null;
                    }
                    if (option != null) {
                        supplementalOptions.add(option);
                    }
                }
                // plus is assembled by nested O1.r_2.M calls taking, in order, the lexicon
                // options, the first model option, supplemental, fuzzy, the remaining model
                // options, repeated-digit options and fallback; the order matters because the loop
                // below keeps only the first option for each text.
                ArrayList plus = O1.r_2.M(O1.r_2.M(O1.r_2.M(O1.r_2.M(O1.r_2.M(O1.r_2.M(arrayList,
                        kotlin.collections.CollectionsKt.take(arrayList2, 1)), supplementalOptions), fuzzyOptions), kotlin.collections.CollectionsKt.drop(arrayList2, 1)), repeatedSequenceOptions),
                        fallback);
                // HashSet.add returns false for a text already seen, so a later option with the
                // same text is dropped even when its reading differs.
                HashSet hashSet = new HashSet<>();
                ArrayList distinctOptions = new ArrayList<>();
                for (Object element : plus) {
                    if (hashSet.add(((InputOption) element).text)) {
                        distinctOptions.add(element);
                    }
                }
                List selectedList = plan.filterOptions(distinctOptions);
                // fullCandidates are the previous state's options in the order of
                // state.candidates; texts with no entry in fullCandidateOptions are skipped.
                Iterable candidateTexts = state.candidates;
                Map fullCandidateOptions = state.fullCandidateOptions;
                ArrayList fullCandidates = new ArrayList<>();
                for (String candidateText : (Iterable<String>) candidateTexts) {
                    InputOption candidate = (InputOption) fullCandidateOptions.get(candidateText);
                    if (candidate != null) {
                        fullCandidates.add(candidate);
                    }
                }
                Y1.l_2 isPreserved = new CandidateMapper2(service, resolverPair, 2);
                // Top up a short list with earlier full candidates that still fit the input
                if (selectedList.size() < 12) {
                    HashSet seenTexts = new HashSet<>();
                    Iterator it13 = selectedList.iterator();
                    while (it13.hasNext()) {
                        seenTexts.add(((InputOption) it13.next()).text);
                    }
                    ArrayList accepted = null;
                    for (InputOption candidate : (ArrayList<InputOption>) fullCandidates) {
                        if (seenTexts.contains(candidate.text)) {
                            continue;
                        }
                        if (candidate.start != plan.start) {
                            continue;
                        }
                        if (candidate.end > plan.end) {
                            continue;
                        }
                        int segmentIndex = plan.segmentIndex;
                        if (candidate.segmentIndex != segmentIndex) {
                            continue;
                        }
                        String rawDigits = plan.rawDigits;
                        if (!candidate.matches(rawDigits)) {
                            continue;
                        }
                        String text = candidate.text;
                        if (!plan.matchesReading(text, candidate.pinyin)) {
                            continue;
                        }
                        // Eligibility by kind ordinal: 1 and 7 always qualify, 0, 2, 3 and 5 only
                        // when the text is a single code point, and every other ordinal never; a
                        // candidate that plan.isAcceptable accepts is also skipped.
                        boolean eligible = text.codePointCount(0, text.length()) == 1;
                        switch (candidate.kind.ordinal()) {
                            case 0:
                            case 2:
                            case 3:
                            case 5:
                                break;
                            case 1:
                            case 7:
                                eligible = true;
                                break;
                            default:
                                eligible = false;
                                break;
                        }
                        if (!eligible || plan.isAcceptable(candidate)) {
                            continue;
                        }
                        // The old candidate's full path must still spell the raw digits, its first
                        // segmentIndex syllables must equal plan.remainingSegments, and when the
                        // plan has tail segments the path's tail taken through O1.r_2.T must equal
                        // them; isPreserved must then return true.
                        String fullPath = candidate.fullPath;
                        if (!Intrinsics.areEqual(PinyinT9Matcher.pinyinToDigits(fullPath), rawDigits)) {
                            continue;
                        }
                        List pathSegments = StringsKt.split(fullPath, new char[]{'\''}, false, 0);
                        if (!kotlin.collections.CollectionsKt.take(pathSegments, segmentIndex).equals(plan.remainingSegments)) {
                            continue;
                        }
                        List tailSegments = plan.tailSegments;
                        if (!tailSegments.isEmpty() && !O1.r_2.T(tailSegments.size(), pathSegments).equals(tailSegments)
                                || !(Boolean) isPreserved.e(candidate)) {
                            continue;
                        }
                        if (accepted == null) {
                            accepted = new ArrayList<>(12);
                            accepted.addAll(selectedList);
                        }
                        accepted.add(candidate);
                        seenTexts.add(text);
                        if (accepted.size() >= 12) {
                            break;
                        }
                    }
                    if (accepted != null) {
                        selectedList = accepted;
                    }
                }
                // validTexts keeps the final order of selectedList and is passed into the copy in
                // several positions.
                ArrayList validTexts = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedList, 10));
                Iterator textIterator = selectedList.iterator();
                while (textIterator.hasNext()) {
                    validTexts.add(((InputOption) textIterator.next()).text);
                }
                int byTextCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedList, 10));
                // Map capacities are sized for the list with a floor of 16; byText maps each text
                // to its option, and both reading maps hold the same text to pinyin pairs.
                Map byText = new LinkedHashMap<>(byTextCapacity < 16 ? 16 : byTextCapacity);
                Iterator optionIterator = selectedList.iterator();
                while (optionIterator.hasNext()) {
                    InputOption option = (InputOption) optionIterator.next();
                    byText.put(option.text, option);
                }
                int readingsCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedList, 10));
                Map candidateReadings = new LinkedHashMap<>(readingsCapacity < 16 ? 16 : readingsCapacity);
                for (InputOption option : (List<InputOption>) selectedList) {
                    candidateReadings.put(option.text, option.pinyin);
                }
                int fullReadingsCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedList, 10));
                Map fullReadings = new LinkedHashMap<>(fullReadingsCapacity < 16 ? 16 : fullReadingsCapacity);
                for (InputOption option : (List<InputOption>) selectedList) {
                    fullReadings.put(option.text, option.pinyin);
                }
                ArrayList mixed = prediction.candidates;
                int weightsCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(mixed, 10));
                Map mixedWeights = new LinkedHashMap<>(weightsCapacity >= 16 ? weightsCapacity : 16);
                // Weights are clamped to 2147483647 before narrowing, so a larger weight stays at
                // that value instead of wrapping; a word listed twice keeps its last weight.
                for (Candidate mixedCandidate : (ArrayList<Candidate>) mixed) {
                    String mixedWord = mixedCandidate.word;
                    long weight = mixedCandidate.weight;
                    if (weight > 2147483647L) {
                        weight = 2147483647L;
                    }
                    mixedWeights.put(mixedWord, (int) weight);
                }
                // The new lists and maps are written into a copy of state, with positions and the
                // two trailing ints following T9LookupState.copy; the copy is ranked by
                // service.applyRanking before the composition is derived from it.
                T9LookupState ranked = service.applyRanking(T9LookupState.copy(state, null, 0, 0, null, null, null, null, null, null, null,
                        null, null, null, null, null, validTexts, validTexts, fullReadings, candidateReadings, null, mixedWeights,
                        byText, validTexts, byText, false, null, 0L, "", noCompleteOption, null, null, null, null,
                        null, null, null, false, 142606335, 1073741798), resolverPair);
                // The first ranked label picks the option that drives the composition; with no
                // labels, or no option for that label, plan.path is used.
                String firstText = (String) kotlin.collections.CollectionsKt.firstOrNull(ranked.labels);
                InputOption firstOption;
                if (firstText != null) {
                    firstOption = (InputOption) ranked.fullCandidateOptions.get(firstText);
                } else {
                    firstOption = null;
                }
                String safePinyin;
                // safePinyin is the first option's fullPath only when that path spells
                // plan.rawDigits; a null path or one for other digits falls back to plan.path.
                if (firstOption != null) {
                    safePinyin = firstOption.fullPath;
                    if (safePinyin != null) {
                        if (!Intrinsics.areEqual(PinyinT9Matcher.pinyinToDigits(safePinyin), plan.rawDigits)) {
                            safePinyin = null;
                        }
                        if (safePinyin == null) {
                            safePinyin = plan.path;
                        }
                    } else {
                        safePinyin = plan.path;
                    }
                } else {
                    safePinyin = plan.path;
                }
                // composed carries the pinyin only while characters are selected and is empty
                // otherwise.
                String composed = !state.selectedCharacters.isEmpty() ? safePinyin : "";
                String wholePinyin;
                // wholePinyin comes only from a first option of kind WHOLE; any other kind, or no
                // option, gives an empty string.
                if (firstOption != null) {
                    if (firstOption.kind != CandidateKind.WHOLE) {
                        firstOption = null;
                    }
                    if (firstOption != null) {
                        wholePinyin = firstOption.pinyin;
                    } else {
                        wholePinyin = null;
                    }
                } else {
                    wholePinyin = null;
                }
                String safeWholePinyin = wholePinyin == null ? "" : wholePinyin;
                // labels wraps safePinyin in a list, and pinyins gathers the distinct readings of
                // selectedList in order.
                List labels = CollectionsKt.listOfNotNull(safePinyin);
                ArrayList pinyins = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(selectedList, 10));
                Iterator pinyinIterator = selectedList.iterator();
                while (pinyinIterator.hasNext()) {
                    pinyins.add(((InputOption) pinyinIterator.next()).pinyin);
                }
                // The second copy writes the composition fields into the ranked state, including
                // the split path and the composition built from the raw digits, the chosen pinyin
                // and the selected characters.
                T9LookupState snapshot = T9LookupState.copy(ranked, null, 0, 0, null, null, null, composed, safePinyin, null, null, null,
                        safePinyin, safeWholePinyin, labels, kotlin.collections.CollectionsKt.distinct(pinyins), null, null, null, null, null, null,
                        null, null, null, false, null, 0L, null, false, null, null, null, null,
                        AiInputMethodService.splitPinyinPath(safePinyin), service.buildComposition(plan.rawDigits, safePinyin, state.selectedPinyin, state.selectedCharacters), null, false,
                        -6341889, 1744830463);
                // The candidate UI is built from the completed snapshot and stored by a third
                // copy, so it is computed from a state that already carries the composition set
                // just above.
                return T9LookupState.copy(snapshot, null, 0, 0, null, null, null, null, null, null, null, null,
                        null, null, null, null, null, null, null, null, null, null, null, null,
                        null, false, service.buildCandidateUi(snapshot), 0L, null, false, null, null, null, null, null,
                        null, null, false, -1, 2147483645);
            }
            case 1: {
                Ref.ObjectRef holder = (Ref.ObjectRef) payload;
                // The holder's map is copied, new words go into the copy, and the copy is put back
                // into holder.element at the end, so a reader still holding the old map never sees
                // a half-filled update.
                Map existing = (Map) holder.element;
                Map accumulator = new LinkedHashMap<>(existing);
                AiInputMethodService service = (AiInputMethodService) owner;
                N1.g_2 pinyinSyllables = CandidateEngine.pinyinSyllables;
                CandidateSnapshot snapshot = (CandidateSnapshot) extra;
                String text = snapshot.request.input;
                Locale locale = Locale.US;
                // target is computed by q.a_2.m from the request input with Locale.US.
                String target = q.a_2.m(locale, "", text, locale, "toLowerCase(...)");
                // Drop the last letter to look up words typed as letters
                String prefix;
                found:
                {
                    notFound:
                    {
                        // prefix becomes the first letter of target only when target has at least
                        // 3 characters, is not in the pinyin syllable set, passes the character
                        // test, and some snapshot option has a kind other than LITERAL; in every
                        // other case prefix stays null and no words are added.
                        if (target.length() >= 3 && !((HashSet) CandidateEngine.pinyinSyllables.a()).contains(target)
                                && StringsKt.contains("", StringsKt.first(target), false)) {
                            List options = snapshot.options;
                            if (options == null || !options.isEmpty()) {
                                Iterator iterator = options.iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break notFound;
                                    }
                                } while (((Option2) iterator.next()).kind == CandidateMatch.LITERAL);
                                prefix = StringsKt.take(target, 1);
                                break found;
                            }
                        }
                    }
                    prefix = null;
                }
                Iterable letterCandidates;
                if (prefix == null) {
                    letterCandidates = O1.A_2.d;
                } else {
                    // Lexicon words for the one-letter prefix are kept only when their full label
                    // starts with it, their text is a valid word and the service allows it; each
                    // becomes a LettersCandidate carrying its weight, label and the prefix.
                    Iterable words = PinyinLexicon.lookupWordsByPinyin(prefix);
                    ArrayList out = new ArrayList<>();
                    for (T9PrefixCandidate lexiconWord : (Iterable<T9PrefixCandidate>) words) {
                        if (Thread.currentThread().isInterrupted()) {
                            throw new CancellationException();
                        }
                        String wordText;
                        LettersCandidate candidate;
                        if (StringsKt.startsWith(lexiconWord.fullLabel, prefix, false) && AiInputMethodService.isValidWordText(wordText = lexiconWord.text)
                                && service.isAllowedText(wordText)) {
                            long weight = lexiconWord.weight;
                            String word = lexiconWord.text;
                            String pinyinText = lexiconWord.fullLabel;
                            candidate = new LettersCandidate(word, weight, 1, 1, pinyinText, prefix);
                        } else {
                            candidate = null;
                        }
                        if (candidate != null) {
                            out.add(candidate);
                        }
                    }
                    letterCandidates = out;
                }
                // putIfAbsent keeps entries already in the map, so words present before this task,
                // and earlier lexicon words with the same text, take precedence.
                for (LettersCandidate candidate : (Iterable<LettersCandidate>) letterCandidates) {
                    accumulator.putIfAbsent(candidate.word, candidate);
                }
                holder.element = accumulator;
                return Unit.INSTANCE;
            }
            case 2: {
                // Runs owner's a() to get the new Rime state, stores it on the dispatcher at once,
                // and posts a K.m_2 built from the dispatcher, that state and an ImeTask wrapping
                // render onto mainHandler, so that part runs later on the handler's thread.
                RimeSessionState state2 = (RimeSessionState) ((Y1.a_2) owner).a();
                Y1.l_2 render = (Y1.l_2) extra;
                ImeTask apply = new ImeTask(3, render, state2);
                ActionDispatcher dispatcher = (ActionDispatcher) payload;
                dispatcher.state = state2;
                dispatcher.mainHandler.post(new K.m_2(dispatcher, state2, apply, 6));
                return Unit.INSTANCE;
            }
            case 3: {
                ActionDispatcher dispatcher = (ActionDispatcher) owner;
                String key = (String) payload;
                String userId = (String) extra;
                RimeSessionState session = dispatcher.state;
                // Each character of key goes to RimeNative.processKey in order with the user id,
                // and only the state after the last key is returned; an empty key returns the
                // dispatcher's current state unchanged.
                for (; i < key.length(); i++) {
                    char input = key.charAt(i);
                    session = RimeNative.instance.processKey(input, userId);
                }
                return session;
            }
            default: {
                Context context = (Context) owner;
                ActionDispatcher dispatcher = (ActionDispatcher) payload;
                InputActionHandler onStateChanged = (InputActionHandler) extra;
                RimeNative rime = RimeNative.instance;
                Context applicationContext = context.getApplicationContext();
                // Initialization uses the application context and records readiness on the
                // dispatcher; the first state comes from clearComposition only when Rime is ready,
                // otherwise from a locally built RimeSessionState.
                boolean ready = rime.initialize(applicationContext);
                dispatcher.ready = ready;
                RimeSessionState state;
                if (ready) {
                    state = rime.clearComposition();
                } else {
                    state = new RimeSessionState(511, null);
                }
                // The dispatcher state is set before posting, and the FlagDispatcher carries the
                // handler and the ready flag into the posted K.m_2.
                FlagDispatcher result = new FlagDispatcher(onStateChanged, ready);
                dispatcher.state = state;
                dispatcher.mainHandler.post(new K.m_2(dispatcher, state, result, 6));
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Constructor for any mode; the caller supplies mode and the three slots in the roles listed
     * on the fields.
     */
    public CandidateTask2(Object owner, Object payload, Object extra, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }
}
