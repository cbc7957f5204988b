/*
 * Builds a refreshed T9 candidate state off the main path for one lookup generation, tagged by
 * token. It derives a query plan from the request, keeps earlier options that still pass the
 * plan's filter, then pages through exact engine matches. On the last page it adds weighted
 * options, spelling corrections and single-segment lexicon entries, with store-preferred lexicon
 * entries ranked first. All sources share optionsByText, so the first source to supply a word
 * keeps it, and orderedTexts records arrival order. It returns the request unchanged when no plan
 * exists, null when the lookup goes stale, is interrupted or the engine paging stops advancing,
 * and otherwise an updated copy.
 */
package app.pinyin;

import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.GlmT9Engine;

import app.engine.PinyinSegmenter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Runs as a task through a(); every field is fixed at construction and only read afterwards.
 */
public final class CandidateSearchTask implements Y1.a_2 {
    public final AiInputMethodService service;
    public final T9LookupState state;
    public final ResolverPair store;
    /**
     * Compared with service.lookupGeneration throughout a(); as soon as they differ, the work is
     * abandoned and null is returned.
     */
    public final int token;

    public CandidateSearchTask(int token, AiInputMethodService serviceVar, T9LookupState request, ResolverPair store) {
        this.service = serviceVar;
        this.state = request;
        this.store = store;
        this.token = token;
    }

    @Override
    public final Object a() {
        AiInputMethodService service = this.service;
        T9LookupState request = this.state;
        ResolverPair store = this.store;
        int n = this.token;
        service.getClass();
        T9QueryPlan plan = AiInputMethodService.buildQueryPlan(request.confirmedPinyinCount, request.segmentCandidateLookupIndex, request.sequence, request.selectedPinyin, request.activePinyin, request.selectedCharacters);
        // Without a plan there is nothing to search, so the caller gets its own request back
        // rather than null.
        if (plan == null) {
            return request;
        }
        // Each distinct key is resolved through fullCandidateOptions, and keys with no stored
        // option are dropped, so previousOptions holds only real options.
        Iterable keys = kotlin.collections.CollectionsKt.distinct(O1.r_2.M(request.displayCandidates, request.fullCandidateInventory));
        Map map = request.fullCandidateOptions;
        ArrayList previousOptions = new ArrayList();
        for (Object key : keys) {
            InputOption option = (InputOption) map.get((String) key);
            if (option != null) {
                previousOptions.add(option);
            }
        }
        // Only earlier options that the new plan still accepts survive, which keeps results from a
        // longer or different digit string from leaking into this one.
        Iterable filteredOptions = plan.filterOptions(previousOptions);
        int capacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(filteredOptions, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap filteredByText = new LinkedHashMap(capacity);
        for (Object obj : filteredOptions) {
            filteredByText.put(((InputOption) obj).text, obj);
        }
        LinkedHashMap optionsByText = new LinkedHashMap(filteredByText);
        ArrayList orderedTexts = new ArrayList();
        for (Object obj : filteredOptions) {
            orderedTexts.add(((InputOption) obj).text);
        }
        Collection existingValues = optionsByText.values();
        Intrinsics.checkNotNullExpressionValue(existingValues, "<get-values>(...)");
        // Counts options already present that the plan marks acceptable; each later source admits
        // a new acceptable option only while this count is below two, though existing ones are
        // never removed.
        int acceptableCount = 0;
        if (!existingValues.isEmpty()) {
            for (Object obj : existingValues) {
                if (plan.isAcceptable((InputOption) obj) && ++acceptableCount < 0) {
                    kotlin.collections.CollectionsKt.throwCountOverflow();
                    throw null;
                }
            }
        }
        // One memo map is handed to every MemoFunction built in this run, so whatever it stores
        // carries over between candidates and pages.
        LinkedHashMap memo = new LinkedHashMap();
        int nextOffset = 0;
        boolean addedExact = false;
        // Pages through exact engine matches; a negative next offset marks the last page.
        while (n == service.lookupGeneration && !Thread.currentThread().isInterrupted()) {
            GlmT9Engine glmT9Engine = GlmT9Engine.INSTANCE;
            String requiredPrefix = plan.requiredPrefix;
            // An empty required prefix is passed as null; for example, prefix "ni" is passed as
            // is, while a prefix of length 0 becomes null.
            ExactPage page = glmT9Engine.exactPage(plan.digits, requiredPrefix.length() > 0 ? requiredPrefix : null, nextOffset);
            if (page == null) {
                break;
            }
            for (Candidate cand : (ArrayList<Candidate>) page.candidates) {
                if (n != service.lookupGeneration || Thread.currentThread().isInterrupted()) {
                    return null;
                }
                // Words already keyed are skipped, so an option from the previous state or an
                // earlier page is never replaced by a later one.
                if (!optionsByText.containsKey(cand.word) && service.isCandidateAllowed(cand.word)) {
                    InputOption option = plan.buildOption(cand.word, cand.pinyin, cand.consumedDigits, new MemoFunction(memo, service, 2));
                    // A new exact option must be buildable, stay within the Han limit, be
                    // permitted by the store and match the request's raw digits; failing any check
                    // drops it silently.
                    if (option != null && T9QueryPlan.withinHanLimit(option) && AiInputMethodService.isAllowedByStore(option, store) && AiInputMethodService.matchesRequest(request, plan.rawDigits, option)) {
                        // Acceptable options beyond the cap are skipped with continue, while
                        // options the plan does not mark acceptable are added without limit.
                        if (plan.isAcceptable(option)) {
                            if (acceptableCount >= 2) {
                                continue;
                            }
                            acceptableCount++;
                        }
                        optionsByText.put(cand.word, option);
                        orderedTexts.add(cand.word);
                        addedExact = true;
                    }
                }
            }
            // A non-negative next offset that does not move past the current one would request the
            // same page forever, so the task gives up and returns null.
            int pageNext = page.nextOffset;
            if (pageNext >= 0 && pageNext <= nextOffset) {
                return null;
            }
            // A negative next offset means the engine has no more exact pages; only then do the
            // extra sources run, and this branch always returns.
            if (pageNext < 0) {
                boolean addedExtra = false;
                // Weighted options are merged only when the request has candidate weights and is
                // not already marked glmMixedPrepared.
                if (!request.glmMixedPrepared && !request.candidateWeights.isEmpty()) {
                    for (InputOption option : (List<InputOption>) service.weightedOptions(plan, store)) {
                        if (n != service.lookupGeneration || Thread.currentThread().isInterrupted()) {
                            return null;
                        }
                        if (!optionsByText.containsKey(option.text) && T9QueryPlan.withinHanLimit(option)) {
                            if (plan.isAcceptable(option)) {
                                if (acceptableCount >= 2) {
                                    continue;
                                }
                                acceptableCount++;
                            }
                            optionsByText.put(option.text, option);
                            orderedTexts.add(option.text);
                            addedExtra = true;
                        }
                    }
                }
                if (plan.coversWholePath()) {
                    int length = plan.digits.length();
                    // Corrections are tried only for a plan covering the whole path, with 4 to 24
                    // digits, no selected pinyin, no selected characters and no segment lookup
                    // index; for example, 3 or 25 digits skip this block and 24 digits enter it.
                    if (4 <= length && length < 25 && StringsKt.isBlank(request.selectedPinyin) && request.selectedCharacters.isEmpty() && request.segmentCandidateLookupIndex == null) {
                        if (n != service.lookupGeneration || Thread.currentThread().isInterrupted()) {
                            return null;
                        }
                        List corrections = GlmT9Engine.corrections(plan.digits);
                        for (Candidate cand2 : (List<Candidate>) (corrections == null ? O1.A_2.d : corrections)) {
                            if (n != service.lookupGeneration || Thread.currentThread().isInterrupted()) {
                                return null;
                            }
                            if (!optionsByText.containsKey(cand2.word) && service.isCandidateAllowed(cand2.word)) {
                                InputOption correction = plan.correctionOption(cand2.word, cand2.pinyin);
                                // A correction that cannot be built, exceeds the Han limit or is
                                // refused by the store is skipped; unlike exact options,
                                // corrections are not checked with matchesRequest.
                                if (correction == null || !T9QueryPlan.withinHanLimit(correction) || !AiInputMethodService.isAllowedByStore(correction, store)) {
                                    continue;
                                }
                                if (plan.isAcceptable(correction)) {
                                    if (acceptableCount >= 2) {
                                        continue;
                                    }
                                    acceptableCount++;
                                }
                                optionsByText.put(cand2.word, correction);
                                orderedTexts.add(cand2.word);
                                addedExtra = true;
                            }
                        }
                    }
                }
                if (n == service.lookupGeneration && !Thread.currentThread().isInterrupted()) {
                    // A second plan is built by the segmenter from the same request fields and raw
                    // digits, and it is used for the lexicon stage only if it agrees with the main
                    // plan.
                    T9QueryPlan t9QueryPlanSegmentPath = PinyinSegmenter.segmentPath(request.confirmedPinyinCount, request.segmentCandidateLookupIndex, plan.rawDigits, request.activePinyin, request.selectedPinyin, request.selectedCharacters);
                    if (t9QueryPlanSegmentPath != null) {
                        // The segment plan is only used when it covers the same span and keeps the selected syllables.
                        if (t9QueryPlanSegmentPath.start == plan.start && t9QueryPlanSegmentPath.end == plan.end && t9QueryPlanSegmentPath.segmentIndex == plan.segmentIndex && Intrinsics.areEqual(t9QueryPlanSegmentPath.requiredPrefix, plan.requiredPrefix)) {
                            // For each selected-character index, both paths are split into
                            // syllables and what each yields at that index is compared; any
                            // difference discards the segment plan.
                            for (Object key : request.selectedCharacters.keySet()) {
                                int index = ((Number) key).intValue();
                                if (!Intrinsics.areEqual(O1.r_2.C(index, AiInputMethodService.splitSyllables(t9QueryPlanSegmentPath.path)),
                                        O1.r_2.C(index, AiInputMethodService.splitSyllables(plan.path)))) {
                                    t9QueryPlanSegmentPath = null;
                                    break;
                                }
                            }
                        } else {
                            t9QueryPlanSegmentPath = null;
                        }
                        // Whenever the segment plan is missing or rejected, the main plan drives
                        // the lexicon lookup instead.
                        if (t9QueryPlanSegmentPath == null) {
                            t9QueryPlanSegmentPath = plan;
                        }
                    } else {
                        t9QueryPlanSegmentPath = plan;
                    }
                    // Keyed by text with putIfAbsent, so when several lexicon entries share a
                    // text, the first entry that passes every check wins.
                    LinkedHashMap lexiconOptions = new LinkedHashMap();
                    List entries = PinyinLexicon.lookup(t9QueryPlanSegmentPath.firstSegment);
                    for (T9PrefixCandidate entry : (List<T9PrefixCandidate>) entries) {
                        if (n != service.lookupGeneration || Thread.currentThread().isInterrupted()) {
                            return null;
                        }
                        String text = entry.text;
                        String reading = entry.fullLabel;
                        Intrinsics.checkNotNullParameter(text, "text");
                        Intrinsics.checkNotNullParameter(reading, "reading");
                        String firstSegment = t9QueryPlanSegmentPath.firstSegment;
                        InputOption inputOption;
                        if (firstSegment.length() != 0) {
                            int start = t9QueryPlanSegmentPath.start;
                            // The first segment must fit inside the plan span and match the
                            // entry's reading; for example, start 2 with a two-letter segment
                            // needs end of at least 4, so end 3 yields no option.
                            if (firstSegment.length() + start <= t9QueryPlanSegmentPath.end && t9QueryPlanSegmentPath.matchesReading(text, reading)) {
                                if (firstSegment.length() != 1 || StringsKt.contains("", firstSegment.charAt(0), false)) {
                                    // Segments for which ReadingRules demands an exact reading
                                    // reject entries whose full reading differs from the segment
                                    // text.
                                    if (ReadingRules.requiresExactReading(firstSegment) && !reading.equals(firstSegment)) {
                                        inputOption = null;
                                    } else {
                                        inputOption = PinyinT9Matcher.createInitialCandidate(text, reading, t9QueryPlanSegmentPath.firstSegment, t9QueryPlanSegmentPath.rawDigits, t9QueryPlanSegmentPath.start, t9QueryPlanSegmentPath.path, t9QueryPlanSegmentPath.segmentIndex);
                                    }
                                } else {
                                    inputOption = PinyinT9Matcher.createInitialCandidate(text, reading, t9QueryPlanSegmentPath.firstSegment, t9QueryPlanSegmentPath.rawDigits, t9QueryPlanSegmentPath.start, t9QueryPlanSegmentPath.path, t9QueryPlanSegmentPath.segmentIndex);
                                }
                            } else {
                                inputOption = null;
                            }
                        } else {
                            inputOption = null;
                        }
                        // Lexicon options face the same allow, store and request checks as exact
                        // ones, but they do not count against the acceptable cap.
                        if (inputOption != null && service.isCandidateAllowed(entry.text) && AiInputMethodService.isAllowedByStore(inputOption, store) && AiInputMethodService.matchesRequest(request, plan.rawDigits, inputOption)) {
                            lexiconOptions.putIfAbsent(entry.text, inputOption);
                        }
                    }
                    Collection lexiconValues = lexiconOptions.values();
                    Intrinsics.checkNotNullExpressionValue(lexiconValues, "<get-values>(...)");
                    ArrayList preferred = new ArrayList();
                    for (Object obj : lexiconValues) {
                        if (n != service.lookupGeneration || Thread.currentThread().isInterrupted()) {
                            return null;
                        }
                        InputOption option3 = (InputOption) obj;
                        // A store record counts only if it is preferred and its pinyin label
                        // equals the option's pinyin; otherwise the option gets no preferred pair.
                        CandidateRecord record = store.resolveSingle("pinyin_t9", option3.matchedDigits, option3.text);
                        Pair pair;
                        if (record != null) {
                            if (!record.isPreferred() || !record.pinyinLabel.equals(option3.pinyin)) {
                                record = null;
                            }
                            if (record != null) {
                                pair = new Pair(option3.text, record);
                            } else {
                                pair = null;
                            }
                        } else {
                            pair = null;
                        }
                        if (pair != null) {
                            preferred.add(pair);
                        }
                    }
                    Map preferredByText = O1.G_2.g(preferred);
                    List sortedLexicon;
                    // With no preferred records the lexicon keeps its lookup order; otherwise it
                    // is sorted with comparators built from preferredByText.
                    if (preferredByText.isEmpty()) {
                        Collection values = lexiconOptions.values();
                        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                        sortedLexicon = kotlin.collections.CollectionsKt.toList(values);
                    } else {
                        Collection values = lexiconOptions.values();
                        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
                        SortComparator4 preferredRank = new SortComparator4(29, preferredByText);
                        sortedLexicon = kotlin.collections.CollectionsKt.sortedWith(values, new SortComparator2(5, preferredRank, preferredByText));
                    }
                    boolean addedLexicon = false;
                    // Sorted lexicon options are appended after everything gathered so far,
                    // skipping texts already keyed.
                    for (InputOption option4 : (List<InputOption>) sortedLexicon) {
                        if (n != service.lookupGeneration || Thread.currentThread().isInterrupted()) {
                            return null;
                        }
                        if (!optionsByText.containsKey(option4.text)) {
                            optionsByText.put(option4.text, option4);
                            orderedTexts.add(option4.text);
                            addedLexicon = true;
                        }
                    }
                    // A final staleness check comes before the result is assembled; the timing
                    // line is written only when debug logging is enabled for the tag.
                    if (n == service.lookupGeneration && !Thread.currentThread().isInterrupted()) {
                        if (Log.isLoggable("AiImeTypingPerf", 3)) {
                            Log.d("AiImeTypingPerf", "glmSingleInventory keys=" + plan.rawDigits.length() + " focus=" + t9QueryPlanSegmentPath.segmentIndex + " start=" + t9QueryPlanSegmentPath.start + " reading=" + t9QueryPlanSegmentPath.firstSegment + " source=" + entries.size() + " accepted=" + lexiconOptions.size());
                        }
                        List displayTexts;
                        // If no source added anything, the previous display list is kept, minus
                        // texts that no longer have an option; otherwise the display list is the
                        // first 64 ordered texts, so 100 ordered texts show 64.
                        if (!addedExact && !addedExtra && !addedLexicon) {
                            ArrayList kept = new ArrayList();
                            displayTexts = kept;
                            for (Object obj4 : (Iterable) request.displayCandidates) {
                                if (optionsByText.containsKey((String) obj4)) {
                                    kept.add(obj4);
                                }
                            }
                        } else {
                            displayTexts = kotlin.collections.CollectionsKt.take(orderedTexts, 64);
                        }
                        ArrayList displayOptions = new ArrayList();
                        for (Object obj5 : displayTexts) {
                            InputOption option5 = (InputOption) optionsByText.get((String) obj5);
                            if (option5 != null) {
                                displayOptions.add(option5);
                            }
                        }
                        int displayCapacity = kotlin.collections.MapsKt.mapCapacity(kotlin.collections.CollectionsKt.collectionSizeOrDefault(displayOptions, 10));
                        if (displayCapacity < 16) {
                            displayCapacity = 16;
                        }
                        LinkedHashMap displayOptionsByText = new LinkedHashMap(displayCapacity);
                        for (Object obj6 : displayOptions) {
                            displayOptionsByText.put(((InputOption) obj6).text, obj6);
                        }
                        // Pinyin is collected for every known option, not just displayed ones, so
                        // labels can be built for the whole inventory.
                        Map pinyinByText = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(optionsByText.size()));
                        for (Object obj7 : optionsByText.entrySet()) {
                            Map.Entry entry = (Map.Entry) obj7;
                            pinyinByText.put(entry.getKey(), ((InputOption) entry.getValue()).pinyin);
                        }
                        LinkedHashMap labels = O1.G_2.f(request.candidateLabels, pinyinByText);
                        // Lexicon texts keep the sorted order, so the stored lexicon list matches
                        // the ranking used above.
                        ArrayList lexiconTexts = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sortedLexicon, 10));
                        for (Object obj8 : sortedLexicon) {
                            lexiconTexts.add(((InputOption) obj8).text);
                        }
                        // The first copy installs display lists, labels, option maps and lexicon
                        // results; the second copy adds metadata that buildCandidateMetadata
                        // derives from that first copy, which is why the copies are made in two
                        // steps.
                        T9LookupState updated = T9LookupState.copy(request, null, 0, 0, null, null, null, null, null, null, null, null, null, null,
                                null, null, displayTexts, displayTexts, labels, null, null, null, displayOptionsByText, orderedTexts, optionsByText, true, null, 0L,
                                null, false, null, lexiconTexts, lexiconOptions, null, null, null, null, false, 478150655, 2088763390);
                        return T9LookupState.copy(updated, null, 0, 0, null, null, null, null, null, null, null, null, null, null, null,
                                null, null, null, null, null, null, null, null, null, null, false, service.buildCandidateMetadata(updated), 0L, null,
                                false, null, null, null, null, null, null, null, false, -1, 2147483645);
                    }
                }
                // Reached when the lookup went stale or was interrupted during the lexicon stage.
                return null;
            }
            // Otherwise the loop fetches the next exact page, starting at the offset the engine
            // reported.
            nextOffset = pageNext;
        }
        // The loop ends here when the lookup is stale, the thread is interrupted, or the engine
        // returns no page.
        return null;
    }
}
