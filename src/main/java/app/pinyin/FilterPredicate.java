/*
 * Holds one of seven candidate filters or mappers for the input service, picked by kind and fed by
 * the untyped fields arg1, arg2 and arg3, whose meaning changes per kind. Kind 0 finishes a commit
 * after a session update. Kinds 1, 2, 4 and 5 answer true or false for a path or candidate. Kind 3
 * and the default branch map an element to a result, or to null so callers can drop it. Each
 * specialised constructor fixes one kind and the types its branch casts the fields to, while the
 * general constructor leaves the kind to the caller.
 */
package app.pinyin;

import android.content.Context;

import collections.IndexedPair;
import kotlin.collections.CollectionsKt;
import kotlin.Unit;
import kotlin.Pair;
import functions.Callable2;
import functions.Transformer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;
import com.minotec.aiinputmethod.AiInputMethodService;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.Set;

/** Candidate filters and mappers, selected by {@code kind}. */
public final class FilterPredicate implements Transformer {
    public final int kind;
    public final AiInputMethodService service;
    /**
     * Usually a String, but kind 1 stores its weight map here, hence the wider type.
     */
    public final Serializable arg2;
    public final Object arg1;
    public final Object arg3;

    /**
     * General constructor: the caller supplies the kind and must pass field values that match the
     * casts in that branch. Among the constructors shown, kind 4 and the default branch can only
     * be set up this way.
     */
    public FilterPredicate(AiInputMethodService service, String arg2, Object arg1, Serializable arg3, int kind) {
        this.kind = kind;
        this.service = service;
        this.arg2 = arg2;
        this.arg1 = arg1;
        this.arg3 = arg3;
    }

    @Override
    public final Object transform(Object rawArg) {
        switch (this.kind) {
            case 0: {
                RimeSessionState state = (RimeSessionState) rawArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(state, "state");
                // Learning uses the text the session committed, or the stored text when the
                // session committed nothing.
                String ev = state.commitText;
                if (StringsKt.isBlank(ev)) {
                    ev = (String) this.arg2;
                }
                CandidateLearningSnapshot beforeContext = (CandidateLearningSnapshot) this.arg1;
                this.service.applyCandidateLearning(beforeContext, ev);
                // When the session committed nothing, the stored text is committed and recorded
                // directly. The composing text, candidate query and candidates are then cleared
                // and each refreshed, ending with a state reset and a view update.
                if (StringsKt.isBlank(state.commitText)) {
                    String key = (String) this.arg2;
                    this.service.commitCandidateText(key);
                    this.service.recordCommittedText(key);
                    this.service.composingText = "";
                    this.service.refreshComposingText();
                    this.service.candidateQuery = "";
                    this.service.refreshCandidateQuery();
                    this.service.clearCandidates();
                    this.service.refreshCandidateBar();
                    this.service.resetComposingState();
                    this.service.updateInputView();
                }
                // The completion callback is optional and runs after learning and any manual
                // commit.
                Callable2 onComplete = (Callable2) this.arg3;
                if (onComplete != null) {
                    onComplete.call();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ExactDigitChunkPath candidatePath = (ExactDigitChunkPath) rawArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(candidatePath, "path");
                Object firstChunk = CollectionsKt.first((List) candidatePath.chunkTexts);
                String firstSingleChunk;
                boolean standard;
                // Accepts a path only when its first chunk is in the set arg1 and is a single code
                // point. That chunk must be the only single-syllable chunk, followed by at least
                // two multi-syllable chunks and nothing else (chunkCount equals the multi-syllable
                // count plus one), with minimumMultiSyllableWeight at least 300.
                if (CollectionsKt.contains((Set) this.arg1, firstChunk)
                        && (firstSingleChunk = (String) CollectionsKt.first((List) candidatePath.chunkTexts)) != null) {
                    String firstText = (String) CollectionsKt.first((List) candidatePath.chunkTexts);
                    int firstLength = firstText != null ? firstText.length() : 0;
                    standard = false;
                    if (firstSingleChunk.codePointCount(0, firstLength) == 1 && candidatePath.singleSyllableChunkCount == 1) {
                        int multiSyllableCount = candidatePath.multiSyllableChunkCount;
                        if (multiSyllableCount >= 2) {
                            int chunkCount = candidatePath.chunkCount;
                            if (chunkCount == multiSyllableCount + 1 && candidatePath.minimumMultiSyllableWeight >= 300) {
                                LinkedHashMap weights = (LinkedHashMap) this.arg2;
                                Long ownLong = (Long) weights.get(candidatePath);
                                // Weights missing from the map count as 0. Comparing own×100 with
                                // best×95 requires at least 95% of the best path's weight: own 950
                                // against best 1000 gives 95000 ≥ 95000 and passes, while own 949
                                // fails.
                                long ownWeight = (ownLong != null ? ownLong.longValue() : 0L) * 100L;
                                ExactDigitChunkPath candidateEvidence = (ExactDigitChunkPath) this.arg3;
                                Long bestLong = (Long) weights.get(candidateEvidence);
                                // Beyond the weight test, the path must also have fewer chunks
                                // than the best path in arg3, or a pathScore at least 2,000,000
                                // above that path's score.
                                if (ownWeight >= (bestLong != null ? bestLong.longValue() : 0L) * 95L
                                        && (chunkCount < candidateEvidence.chunkCount
                                        || AiInputMethodService.pathScore(this.service, candidatePath)
                                        >= AiInputMethodService.pathScore(this.service, candidateEvidence) + 2000000L)) {
                                    standard = true;
                                }
                            }
                        }
                    }
                } else {
                    standard = false;
                }
                return standard;
            }
            case 2: {
                String candidate = (String) rawArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(candidate, "candidate");
                this.service.getClass();
                boolean componentLabels;
                // Always-allowed candidates and those in the set arg1 pass outright. Any other
                // candidate needs a label in the map arg3 that labelForDigits accepts against the
                // digits in arg2, and its syllables must then match the remainder's syllables.
                if (!AiInputMethodService.isAlwaysAllowedCandidate(candidate) && !((Set) this.arg1).contains(candidate)) {
                    String label = (String) ((LinkedHashMap) this.arg3).get(candidate);
                    if (label != null) {
                        String remainder2 = AiInputMethodService.labelForDigits(label, (String) this.arg2);
                        if (remainder2 != null) {
                            componentLabels = this.service.matchesComponentSyllables(candidate, AiInputMethodService.splitSyllables(remainder2));
                        } else {
                            componentLabels = false;
                        }
                    } else {
                        componentLabels = false;
                    }
                } else {
                    componentLabels = true;
                }
                return componentLabels;
            }
            case 3: {
                IndexedPair indexedCandidate = (IndexedPair) rawArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(indexedCandidate, "indexed");
                List exactLabels = (List) this.arg3;
                T9LookupState lookupState = (T9LookupState) this.arg1;
                String candidateText = (String) this.arg2;
                AiInputMethodService service = this.service;
                // A candidate with no label, or a blank one, yields null and is dropped.
                String line = (String) lookupState.candidateLabels.get(indexedCandidate.value);
                if (line == null) {
                    line = "";
                }
                String value;
                if (StringsKt.isBlank(line)) {
                    return null;
                }
                // Narrows the exact labels in arg3 with a LambdaDispatcher predicate built from
                // the lookup state and this label.
                kotlin.sequences.Sequence mappedLabels = SequencesKt.filter(CollectionsKt.asSequence(exactLabels), new LambdaDispatcher(16, lookupState, line));
                CandidateComparator comparator = new CandidateComparator(service, 6);
                // Of the exact candidates with this label, the smallest under the comparator becomes
                // the value. If there are none, the element is dropped.
                value = (String) SequencesKt.minWithOrNull(mappedLabels, new SortKeyComparator(comparator, 11));
                if (value != null) {
                    service.getClass();
                    ArrayList pinyinTokens = AiInputMethodService.splitSyllables(candidateText);
                    ArrayList componentTokens = AiInputMethodService.splitSyllables(line);
                    int distance;
                    if (!pinyinTokens.isEmpty() && !componentTokens.isEmpty()) {
                        // edit distance between the two syllable lists
                        int[] costs = new int[componentTokens.size() + 1];
                        // Row 0 holds the cost of building the first j component syllables from
                        // nothing, which is j insertions.
                        for (int j = 0; j < costs.length; j++) {
                            costs[j] = j;
                        }
                        int index = 0;
                        for (Object pinyinToken : pinyinTokens) {
                            int[] nextCosts = new int[componentTokens.size() + 1];
                            // Only two rows are kept: each pinyin syllable starts a new row whose
                            // first cell is the cost of deleting the index+1 syllables seen so
                            // far.
                            nextCosts[0] = index + 1;
                            int atomIndex = 0;
                            for (Object componentToken : componentTokens) {
                                int add = atomIndex + 1;
                                // Each cell takes the cheapest of insertion (left + 1), deletion
                                // (above + 1) and substitution (diagonal, + 0 when the syllables
                                // are equal). For example, [ni, hao] against [ni, men] ends with
                                // distance 1.
                                nextCosts[add] = Math.min(nextCosts[atomIndex] + 1, Math.min(costs[add] + 1, costs[atomIndex] + (Intrinsics.areEqual((String) pinyinToken, (String) componentToken) ? 0 : 1)));
                                atomIndex = add;
                            }
                            costs = nextCosts;
                            index++;
                        }
                        if (costs.length == 0) {
                            throw new NoSuchElementException("Array is empty.");
                        }
                        distance = costs[costs.length - 1];
                    } else {
                        distance = Integer.MAX_VALUE;
                    }
                    PinyinPredictor predictor = PinyinPredictor.instance;
                    Context applicationContext = service.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    // The result carries the chosen label value, the syllable distance, the
                    // element's original index and the predictor's phrase log score for that
                    // value.
                    return new CorroboratedPath(value, distance, indexedCandidate.index, predictor.phraseLogScore(applicationContext, value, null));
                }
                return null;
            }
            case 4: {
                T9PrefixCandidate candidate4 = (T9PrefixCandidate) rawArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(candidate4, "entry");
                this.service.getClass();
                ArrayList syllables = AiInputMethodService.splitSyllables(candidate4.fullLabel);
                PinyinLexicon lexicon = PinyinLexicon.INSTANCE;
                String digits2 = PinyinLexicon.toDigits(candidate4.fullLabel);
                // Accepts a prefix candidate whose first syllable equals arg2 and whose text
                // starts with arg1. Its full-label digits must start with the digits in arg3 and
                // run strictly longer, so a candidate covering exactly the typed digits is
                // rejected.
                if (Intrinsics.areEqual(CollectionsKt.first(syllables), (String) this.arg2) && StringsKt.startsWith(candidate4.text, (String) this.arg1, false) && StringsKt.startsWith(digits2, (String) this.arg3, false) && digits2.length() > ((String) this.arg3).length()) {
                    return true;
                } else {
                    return false;
                }
            }
            case 5: {
                T9PrefixCandidate candidate3 = (T9PrefixCandidate) rawArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(candidate3, "entry");
                if (((Set) this.arg1).contains(candidate3.text)) {
                    String digits = (String) this.arg2;
                    String prefix = (String) this.arg3;
                    AiInputMethodService service = this.service;
                    service.getClass();
                    // Requires the text to be in the set arg1, and labelForDigits on the full
                    // label must give exactly the prefix in arg3.
                    if (Intrinsics.areEqual(AiInputMethodService.labelForDigits(candidate3.fullLabel, digits), prefix)) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
            default: {
                T9PrefixCandidate candidate2 = (T9PrefixCandidate) rawArg;
                Intrinsics.checkNotNullParameter(candidate2, "entry");
                String digits = (String) this.arg2;
                this.service.getClass();
                String otherSuffix = AiInputMethodService.labelForDigits(candidate2.label, digits);
                // Tries the candidate's label first and falls back to its full label; if both give
                // null, the candidate is dropped.
                if (otherSuffix == null) {
                    otherSuffix = AiInputMethodService.labelForDigits(candidate2.fullLabel, digits);
                }
                if (otherSuffix == null) {
                    return null;
                }
                ArrayList tokens = AiInputMethodService.splitSyllables(otherSuffix);
                ArrayList candidateSyllables = AiInputMethodService.splitSyllables(candidate2.fullLabel);
                String fullTokens = PinyinLexicon.toDigits(candidate2.fullLabel);
                // Candidates below the service's minimumPrefixWeight are dropped before the text
                // and syllable checks.
                if (candidate2.weight >= this.service.minimumPrefixWeight) {
                    String text = candidate2.text;
                    // A kept candidate's text must extend the anchor text. Its suffix must have
                    // more syllables than the anchor syllables in arg3, and both the suffix and
                    // the full label must start with those syllables. Its full-label digits must
                    // start with the typed digits, and its suffix digits must equal them. It must
                    // also pass matchesSyllableCount and isAcceptableText. The result pairs the
                    // candidate's text with its suffix.
                    if (text.length() > ((T9PhraseContinuationAnchor) this.arg1).text.length() && StringsKt.startsWith(text, ((T9PhraseContinuationAnchor) this.arg1).text, false) && tokens.size() > ((ArrayList) this.arg3).size() && AiInputMethodService.startsWithSyllables(otherSuffix, (ArrayList) this.arg3) && AiInputMethodService.startsWithSyllables(candidate2.fullLabel, (ArrayList) this.arg3) && StringsKt.startsWith(fullTokens, digits, false) && AiInputMethodService.matchesSyllableCount(candidateSyllables.size(), text) && PinyinLexicon.toDigits(otherSuffix).equals(digits) && AiInputMethodService.isAcceptableText(text)) {
                        return new Pair(text, otherSuffix);
                    } else {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Kind 2: arg1 is the set of candidates that pass outright, arg3 maps candidates to labels and
     * arg2 holds the digits.
     */
    public FilterPredicate(AiInputMethodService service, Set arg1, LinkedHashMap arg3, String arg2) {
        this.kind = 2;
        this.service = service;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
    }

    /**
     * Kind 0: arg1 is the learning snapshot, arg2 the fallback commit text and arg3 the optional
     * completion callback.
     */
    public FilterPredicate(AiInputMethodService service, CandidateLearningSnapshot arg1, String arg2, Callable2 arg3) {
        this.kind = 0;
        this.service = service;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Kind 5: arg1 is the accepted text set, arg2 the digits and arg3 the expected prefix.
     */
    public FilterPredicate(Set arg1, AiInputMethodService service, String arg2, String arg3) {
        this.kind = 5;
        this.arg1 = arg1;
        this.service = service;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    /**
     * Kind 1: arg1 is the set of allowed first chunks, arg2 the path weight map and arg3 the best
     * path compared against.
     */
    public FilterPredicate(Set arg1, LinkedHashMap arg2, ExactDigitChunkPath arg3, AiInputMethodService service) {
        this.kind = 1;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.service = service;
    }

    /**
     * Kind 3: arg1 is the lookup state, arg3 the exact labels and arg2 the pinyin compared by edit
     * distance.
     */
    public FilterPredicate(T9LookupState arg1, List arg3, String arg2, AiInputMethodService service) {
        this.kind = 3;
        this.arg1 = arg1;
        this.arg3 = arg3;
        this.arg2 = arg2;
        this.service = service;
    }
}
