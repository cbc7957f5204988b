/*
 * Holds one immutable snapshot of a T9 pinyin lookup: the typed sequence, the pinyin picked so
 * far, and the candidate lists, maps, strings and flags derived from them. The bit-mask
 * constructor builds a fresh snapshot: it swaps each argument whose bit is set for an empty value
 * and fixes several fields to empty no matter what the masks say. The static copy builds a new
 * snapshot from an old one, keeping a field when its bit is set and taking the matching new
 * argument when it is clear. Both paths end in the full constructor, which null-checks part of its
 * input and stores every reference as given. equals, hashCode and toString each walk every field
 * in declaration order, so two snapshots are equal exactly when all their fields are equal.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.EmptyList;
import collections.EmptyMap;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;
import util.HashCodes;

/**
 * Every field is public and final with no setter, so any change means building a new instance,
 * usually through copy. Both the bit-mask constructor and copy use the same bit layout: the field
 * at position n in declaration order, counting from 0, maps to bit n of the first mask when n is
 * below 32, and to bit n minus 32 of the second mask otherwise. For example,
 * leadingPrefixDigitLengths is field 54, so it maps to bit 22 (0x400000) of the second mask.
 */
public final class T9LookupState {
    /**
     * Never null once built, because both constructors and copy check it. Bit 0x1 of the first
     * mask in the bit-mask constructor replaces it with "", and the same bit in copy keeps the
     * source's value.
     */
    public final String sequence;
    /**
     * copy has no flag for this field and always carries it over from the source, so only a
     * constructor can give a snapshot a different value.
     */
    public final String selectedPinyin;
    /**
     * The only boxed field. It may be null, and no path null-checks it; null is the bit-mask
     * default (bit 0x4), equals compares it by value, and hashCode counts null as 0. copy always
     * carries it over from the source.
     */
    public final Integer segmentCandidateLookupIndex;
    /**
     * Primitive, so the bit-mask default is 0, not an empty value. copy keeps the source's value
     * when bit 0x8 of the first mask is set.
     */
    public final int railFocusIndex;
    /**
     * Defaults to 0 under bit 0x10. copy treats it the same way as railFocusIndex, using bit 0x10.
     */
    public final int confirmedPinyinCount;
    /**
     * The bit-mask constructor always passes an empty map here whatever its masks, so only copy
     * (bit 0x20 clear) or a direct call to the full constructor can give it entries. The full
     * constructor does not null-check it, but copy does.
     */
    public final Map remainingWordOptions;
    /**
     * The bit-mask constructor accepts a LinkedHashMap for this field; bit 0x40 of the first mask
     * replaces it with an empty map. copy uses the same bit.
     */
    public final Map remainingPrefixOptions;
    /**
     * Like remainingWordOptions, this is always empty when built by the bit-mask constructor. It
     * can only get content through copy with bit 0x80 clear, or through the full constructor.
     */
    public final List remainingDeferredCandidates;
    /**
     * Defaults to "" under bit 0x100. It is checked for null on every construction path.
     */
    public final String resolvedRemainingPinyin;
    /**
     * copy always carries this over from the source. The bit-mask constructor lets bit 0x200
     * replace it with an empty map.
     */
    public final Map selectedCharacters;
    public final String activePinyin;
    /**
     * The bit-mask constructor always sets this to "", so it gets a non-empty value only through
     * copy with bit 0x800 clear, or through the full constructor.
     */
    public final String pendingDigits;
    /**
     * Always an empty set from the bit-mask constructor. copy replaces it only when bit 0x1000 is
     * clear, and then requires a non-null set.
     */
    public final Set pendingCorrectionCandidates;
    /**
     * Always an empty set from the bit-mask constructor. copy replaces it only when bit 0x2000 is
     * clear.
     */
    public final Set fullInputAlternativeCandidates;
    public final String initialDisplayPinyin;
    public final String exactDictionaryPinyin;
    /**
     * Always "" from the bit-mask constructor, and copy always carries it over from the source.
     * Only a direct call to the full constructor can set anything else.
     */
    public final String continuationAnchorPinyin;
    /**
     * Defaults to "" under bit 0x20000. copy always keeps the source's value, as it does for the
     * three correction strings below.
     */
    public final String chunkCombinationPinyin;
    public final String correctionPinyin;
    public final String correctionAnchorPinyin;
    public final String correctionAnchorText;
    /**
     * This list and the three after it (bits 0x200000 to 0x1000000) each default to an empty list.
     * copy can replace each one separately.
     */
    public final List labels;
    public final List candidateLookupLabels;
    public final List candidates;
    public final List displayCandidates;
    /**
     * This map and the next four (bits 0x2000000 to 0x20000000) default to empty maps. Their keys
     * and values are opaque here; this class only stores, compares and prints them.
     */
    public final Map candidateLabels;
    public final Map candidateReadings;
    public final Map dictionaryCandidateReadings;
    public final Map candidateWeights;
    public final Map visibleOptions;
    /**
     * Defaults to an empty list under bit 0x40000000 of the first mask. copy uses the same bit.
     */
    public final List fullCandidateInventory;
    /**
     * Mapped to bit 0x80000000, the sign bit of the int mask, so a negative first mask always
     * selects this field's default or keeps the source's value.
     */
    public final Map fullCandidateOptions;
    /**
     * Always false from the bit-mask constructor. In copy, bit 0x1 of the second mask keeps the
     * source's value; otherwise the passed boolean is used.
     */
    public final boolean visiblePrepared;
    /**
     * Always "" from the bit-mask constructor. The full constructor does not null-check it, but
     * copy does, after choosing the value.
     */
    public final String visibleIdentity;
    /**
     * Defaults to -1 under bit 0x4 of the second mask. equals compares it with !=, and hashCode
     * folds it in through the long helper.
     */
    public final long candidateLearningVersion;
    /**
     * The bit-mask constructor takes no argument for this field. Bit 0x8 of the second mask
     * selects "immediate", and a clear bit selects "glm-preview", so the value is never left empty
     * there.
     */
    public final String candidateStage;
    /**
     * Always false from the bit-mask constructor. copy keeps the source's value under bit 0x10 of
     * the second mask.
     */
    public final boolean glmMixedPrepared;
    /**
     * Defaults to an empty list under bit 0x20 of the second mask. This is the last field that
     * copy lets a caller replace before the block of fields it always carries over.
     */
    public final List chunkCombinationCandidates;
    /**
     * This field and every field through leadingPrefixDigitLengths can be set by the constructors
     * only. copy always carries them over from the source unchanged.
     */
    public final Map chunkCombinationTerminalChunkCharacterCounts;
    public final Map chunkCombinationSentenceScores;
    public final Set chunkCombinationAuthoritativeIncompleteTerminalWords;
    public final List rimeT9Candidates;
    public final List rimeT9CompositionProofs;
    public final Map rimeT9LiteralCandidateReadings;
    /**
     * This string and the five that follow default to "" under bits 0x1000 to 0x20000 of the
     * second mask.
     */
    public final String rimeT9PrimaryCandidate;
    public final String rimeT9PreferredCandidate;
    public final String rimeT9PathCompanionCandidate;
    public final String primaryContinuationCandidate;
    public final String retainedImmediatePrefixCandidate;
    public final String authoritativeCrossBoundaryCandidate;
    /**
     * This list and the three after it default to empty lists under bits 0x40000 to 0x200000 of
     * the second mask.
     */
    public final List indexedCurrentCandidates;
    public final List progressiveCandidates;
    public final List generatedProgressiveCandidates;
    public final List leadingPrefixCandidates;
    public final Map leadingPrefixDigitLengths;
    /**
     * The bit-mask constructor always leaves this focused-single group empty, with the flag set to
     * false. copy is the usual way to fill these fields, under bits 0x800000 to 0x8000000.
     */
    public final List focusedSingleCandidates;
    public final Map focusedSingleCandidateOptions;
    /**
     * copy has no argument for this flag. A clear bit 0x2000000 in the second mask sets it to
     * true, and a set bit keeps the source's value.
     */
    public final boolean focusedSinglesPrepared;
    public final Map focusedSingleSelectionOptions;
    public final List focusedSingleRailLabels;
    /**
     * The one collection field that may be null. It defaults to null under bit 0x10000000 of the
     * second mask, no path null-checks it, and hashCode counts null as 0.
     */
    public final List preparedRailOptions;
    /**
     * Always an empty set from the bit-mask constructor. copy replaces it when bit 0x20000000 is
     * clear.
     */
    public final Set decoratedCustomPhrases;
    /**
     * Defaults to false under bit 0x40000000 of the second mask. It is the last field in every
     * walk, and hashCode adds it after the final multiply.
     */
    public final boolean loading;

    /**
     * Each set bit in defaults1/defaults2 replaces the matching argument with its default value.
     */
    public T9LookupState(String sequence, String selectedPinyin, Integer segmentCandidateLookupIndex,
            int railFocusIndex, int confirmedPinyinCount, LinkedHashMap remainingPrefixOptions,
            String resolvedRemainingPinyin, Map selectedCharacters, String activePinyin, String initialDisplayPinyin,
            String exactDictionaryPinyin, String chunkCombinationPinyin, String correctionPinyin,
            String correctionAnchorPinyin, String correctionAnchorText, List labels, List candidateLookupLabels,
            List candidates, List displayCandidates, Map candidateLabels, LinkedHashMap candidateReadings,
            LinkedHashMap dictionaryCandidateReadings, LinkedHashMap candidateWeights, LinkedHashMap visibleOptions,
            ArrayList fullCandidateInventory, LinkedHashMap fullCandidateOptions, long candidateLearningVersion,
            List chunkCombinationCandidates, Map chunkCombinationTerminalChunkCharacterCounts,
            Map chunkCombinationSentenceScores, Set chunkCombinationAuthoritativeIncompleteTerminalWords,
            List rimeT9Candidates, List rimeT9CompositionProofs, Map rimeT9LiteralCandidateReadings,
            String rimeT9PrimaryCandidate, String rimeT9PreferredCandidate, String rimeT9PathCompanionCandidate,
            String primaryContinuationCandidate, String retainedImmediatePrefixCandidate,
            String authoritativeCrossBoundaryCandidate, List indexedCurrentCandidates, List progressiveCandidates,
            List generatedProgressiveCandidates, ArrayList leadingPrefixCandidates,
            LinkedHashMap leadingPrefixDigitLengths, ArrayList preparedRailOptions, boolean loading, int defaults1,
            int defaults2) {
        // Each ternary tests one mask bit: a set bit passes the default, and a clear bit passes
        // the caller's argument on to the full constructor, which then null-checks it. Positions
        // with no ternary get a fixed empty or false value, so bits 0x20, 0x80, 0x800, 0x1000,
        // 0x2000 and 0x10000 of the first mask are never tested, and the same holds for several
        // bits of the second. For example, with defaults1 = 0x3 and defaults2 = 0, sequence and
        // selectedPinyin become "", the other arguments pass through, and candidateStage is
        // "glm-preview". Passing null while leaving a checked field's bit clear fails inside the
        // full constructor.
        this((defaults1 & 1) != 0 ? "" : sequence,
                (defaults1 & 2) != 0 ? "" : selectedPinyin,
                (defaults1 & 4) != 0 ? null : segmentCandidateLookupIndex,
                (defaults1 & 8) != 0 ? 0 : railFocusIndex,
                (defaults1 & 0x10) != 0 ? 0 : confirmedPinyinCount,
                EmptyMap.INSTANCE,
                (defaults1 & 0x40) != 0 ? EmptyMap.INSTANCE : remainingPrefixOptions,
                EmptyList.INSTANCE,
                (defaults1 & 0x100) != 0 ? "" : resolvedRemainingPinyin,
                (defaults1 & 0x200) != 0 ? EmptyMap.INSTANCE : selectedCharacters,
                (defaults1 & 0x400) != 0 ? "" : activePinyin,
                "",
                EmptySet.INSTANCE,
                EmptySet.INSTANCE,
                (defaults1 & 0x4000) != 0 ? "" : initialDisplayPinyin,
                (defaults1 & 0x8000) != 0 ? "" : exactDictionaryPinyin,
                "",
                (defaults1 & 0x20000) != 0 ? "" : chunkCombinationPinyin,
                (defaults1 & 0x40000) != 0 ? "" : correctionPinyin,
                (defaults1 & 0x80000) != 0 ? "" : correctionAnchorPinyin,
                (defaults1 & 0x100000) != 0 ? "" : correctionAnchorText,
                (defaults1 & 0x200000) != 0 ? EmptyList.INSTANCE : labels,
                (defaults1 & 0x400000) != 0 ? EmptyList.INSTANCE : candidateLookupLabels,
                (defaults1 & 0x800000) != 0 ? EmptyList.INSTANCE : candidates,
                (defaults1 & 0x1000000) != 0 ? EmptyList.INSTANCE : displayCandidates,
                (defaults1 & 0x2000000) != 0 ? EmptyMap.INSTANCE : candidateLabels,
                (defaults1 & 0x4000000) != 0 ? EmptyMap.INSTANCE : candidateReadings,
                (defaults1 & 0x8000000) != 0 ? EmptyMap.INSTANCE : dictionaryCandidateReadings,
                (defaults1 & 0x10000000) != 0 ? EmptyMap.INSTANCE : candidateWeights,
                (defaults1 & 0x20000000) != 0 ? EmptyMap.INSTANCE : visibleOptions,
                (defaults1 & 0x40000000) != 0 ? EmptyList.INSTANCE : fullCandidateInventory,
                (defaults1 & 0x80000000) != 0 ? EmptyMap.INSTANCE : fullCandidateOptions,
                false,
                "",
                (defaults2 & 4) != 0 ? -1L : candidateLearningVersion,
                (defaults2 & 8) != 0 ? "immediate" : "glm-preview",
                false,
                (defaults2 & 0x20) != 0 ? EmptyList.INSTANCE : chunkCombinationCandidates,
                (defaults2 & 0x40) != 0 ? EmptyMap.INSTANCE : chunkCombinationTerminalChunkCharacterCounts,
                (defaults2 & 0x80) != 0 ? EmptyMap.INSTANCE : chunkCombinationSentenceScores,
                (defaults2 & 0x100) != 0 ? EmptySet.INSTANCE : chunkCombinationAuthoritativeIncompleteTerminalWords,
                (defaults2 & 0x200) != 0 ? EmptyList.INSTANCE : rimeT9Candidates,
                (defaults2 & 0x400) != 0 ? EmptyList.INSTANCE : rimeT9CompositionProofs,
                (defaults2 & 0x800) != 0 ? EmptyMap.INSTANCE : rimeT9LiteralCandidateReadings,
                (defaults2 & 0x1000) != 0 ? "" : rimeT9PrimaryCandidate,
                (defaults2 & 0x2000) != 0 ? "" : rimeT9PreferredCandidate,
                (defaults2 & 0x4000) != 0 ? "" : rimeT9PathCompanionCandidate,
                (defaults2 & 0x8000) != 0 ? "" : primaryContinuationCandidate,
                (0x10000 & defaults2) != 0 ? "" : retainedImmediatePrefixCandidate,
                (defaults2 & 0x20000) != 0 ? "" : authoritativeCrossBoundaryCandidate,
                (defaults2 & 0x40000) != 0 ? EmptyList.INSTANCE : indexedCurrentCandidates,
                (defaults2 & 0x80000) != 0 ? EmptyList.INSTANCE : progressiveCandidates,
                (defaults2 & 0x100000) != 0 ? EmptyList.INSTANCE : generatedProgressiveCandidates,
                (defaults2 & 0x200000) != 0 ? EmptyList.INSTANCE : leadingPrefixCandidates,
                (defaults2 & 0x400000) != 0 ? EmptyMap.INSTANCE : leadingPrefixDigitLengths,
                EmptyList.INSTANCE,
                EmptyMap.INSTANCE,
                false,
                EmptyMap.INSTANCE,
                EmptyList.INSTANCE,
                (defaults2 & 0x10000000) != 0 ? null : preparedRailOptions,
                EmptySet.INSTANCE,
                (defaults2 & 0x40000000) != 0 ? false : loading);
    }

    /**
     * Builds a new snapshot from source: for each field it can replace, a set flag bit keeps
     * source's value and a clear bit takes the new argument. Fields with no flag always come from
     * source. For example, flags1 = 0xFFFFFFFE with flags2 = 0xFFFFFFFF returns a snapshot equal
     * to source except that sequence is newSequence. After choosing the values, it null-checks
     * most of them and then calls the full constructor.
     */
    public static T9LookupState copy(T9LookupState source, String newSequence, int newRailFocusIndex, int newConfirmedPinyinCount, LinkedHashMap newRemainingWordOptions, LinkedHashMap newRemainingPrefixOptions, ArrayList newRemainingDeferredCandidates, String newResolvedRemainingPinyin, String newActivePinyin, String newPendingDigits, Set newPendingCorrectionCandidates, Set newFullInputAlternativeCandidates, String newInitialDisplayPinyin, String newExactDictionaryPinyin, List newLabels, List newCandidateLookupLabels, List newCandidates, List newDisplayCandidates, Map newCandidateLabels, Map newCandidateReadings, LinkedHashMap newDictionaryCandidateReadings, Map newCandidateWeights, Map newVisibleOptions, List newFullCandidateInventory, Map newFullCandidateOptions, boolean newVisiblePrepared, String newVisibleIdentity, long newCandidateLearningVersion, String newCandidateStage, boolean newGlmMixedPrepared, List newChunkCombinationCandidates, ArrayList newFocusedSingleCandidates, LinkedHashMap newFocusedSingleCandidateOptions, LinkedMapView newFocusedSingleSelectionOptions, ArrayList newFocusedSingleRailLabels, List newPreparedRailOptions, Set newDecoratedCustomPhrases, boolean newLoading, int flags1, int flags2) {
        String sequence;
        // Bit 0x1 keeps source.sequence. A clear bit takes newSequence, which must not be null or
        // the check below fails.
        if ((flags1 & 1) != 0) {
            sequence = source.sequence;
        } else {
            sequence = newSequence;
        }
        // No flag is tested for these two fields, so bits 0x2 and 0x4 of flags1 have no effect in
        // copy.
        String selectedPinyin = source.selectedPinyin;
        Integer segmentCandidateLookupIndex = source.segmentCandidateLookupIndex;
        // Primitives need no null check: a clear bit just takes the new int as passed, negative
        // values included.
        int railFocusIndex = (flags1 & 8) != 0 ? source.railFocusIndex : newRailFocusIndex;
        int confirmedPinyinCount = (flags1 & 0x10) != 0 ? source.confirmedPinyinCount : newConfirmedPinyinCount;
        Map remainingWordOptions;
        // From here on, each block reads the next field's bit in declaration order, and the new
        // argument is used only when that bit is clear.
        if ((flags1 & 0x20) != 0) {
            remainingWordOptions = source.remainingWordOptions;
        } else {
            remainingWordOptions = newRemainingWordOptions;
        }
        Map remainingPrefixOptions;
        if ((flags1 & 0x40) != 0) {
            remainingPrefixOptions = source.remainingPrefixOptions;
        } else {
            remainingPrefixOptions = newRemainingPrefixOptions;
        }
        List remainingDeferredCandidates;
        if ((flags1 & 0x80) != 0) {
            remainingDeferredCandidates = source.remainingDeferredCandidates;
        } else {
            remainingDeferredCandidates = newRemainingDeferredCandidates;
        }
        String resolvedRemainingPinyin;
        if ((flags1 & 0x100) != 0) {
            resolvedRemainingPinyin = source.resolvedRemainingPinyin;
        } else {
            resolvedRemainingPinyin = newResolvedRemainingPinyin;
        }
        // selectedCharacters has no flag, so bit 0x200 of flags1 is never read here.
        Map selectedCharacters = source.selectedCharacters;
        String activePinyin;
        if ((flags1 & 0x400) != 0) {
            activePinyin = source.activePinyin;
        } else {
            activePinyin = newActivePinyin;
        }
        String pendingDigits;
        if ((flags1 & 0x800) != 0) {
            pendingDigits = source.pendingDigits;
        } else {
            pendingDigits = newPendingDigits;
        }
        Set pendingCorrectionCandidates;
        if ((flags1 & 0x1000) != 0) {
            pendingCorrectionCandidates = source.pendingCorrectionCandidates;
        } else {
            pendingCorrectionCandidates = newPendingCorrectionCandidates;
        }
        Set fullInputAlternativeCandidates;
        if ((flags1 & 0x2000) != 0) {
            fullInputAlternativeCandidates = source.fullInputAlternativeCandidates;
        } else {
            fullInputAlternativeCandidates = newFullInputAlternativeCandidates;
        }
        String initialDisplayPinyin;
        if ((flags1 & 0x4000) != 0) {
            initialDisplayPinyin = source.initialDisplayPinyin;
        } else {
            initialDisplayPinyin = newInitialDisplayPinyin;
        }
        String exactDictionaryPinyin;
        if ((flags1 & 0x8000) != 0) {
            exactDictionaryPinyin = source.exactDictionaryPinyin;
        } else {
            exactDictionaryPinyin = newExactDictionaryPinyin;
        }
        // continuationAnchorPinyin and the four correction strings have no flags in copy. Bits
        // 0x10000 to 0x100000 of flags1 are never read, and these five fields always come from
        // source.
        String continuationAnchorPinyin = source.continuationAnchorPinyin;
        String chunkCombinationPinyin = source.chunkCombinationPinyin;
        String correctionPinyin = source.correctionPinyin;
        String correctionAnchorPinyin = source.correctionAnchorPinyin;
        String correctionAnchorText = source.correctionAnchorText;
        // The four label and candidate lists are chosen independently, so callers that keep them
        // in step must set or clear their bits together.
        List labels = (flags1 & 0x200000) != 0 ? source.labels : newLabels;
        List candidateLookupLabels = (flags1 & 0x400000) != 0 ? source.candidateLookupLabels : newCandidateLookupLabels;
        List candidates = (flags1 & 0x800000) != 0 ? source.candidates : newCandidates;
        List displayCandidates = (flags1 & 0x1000000) != 0 ? source.displayCandidates : newDisplayCandidates;
        Map candidateLabels;
        if ((flags1 & 0x2000000) != 0) {
            candidateLabels = source.candidateLabels;
        } else {
            candidateLabels = newCandidateLabels;
        }
        Map candidateReadings;
        if ((flags1 & 0x4000000) != 0) {
            candidateReadings = source.candidateReadings;
        } else {
            candidateReadings = newCandidateReadings;
        }
        Map dictionaryCandidateReadings;
        if ((flags1 & 0x8000000) != 0) {
            dictionaryCandidateReadings = source.dictionaryCandidateReadings;
        } else {
            dictionaryCandidateReadings = newDictionaryCandidateReadings;
        }
        Map candidateWeights;
        if ((flags1 & 0x10000000) != 0) {
            candidateWeights = source.candidateWeights;
        } else {
            candidateWeights = newCandidateWeights;
        }
        Map visibleOptions;
        if ((flags1 & 0x20000000) != 0) {
            visibleOptions = source.visibleOptions;
        } else {
            visibleOptions = newVisibleOptions;
        }
        List fullCandidateInventory;
        if ((flags1 & 0x40000000) != 0) {
            fullCandidateInventory = source.fullCandidateInventory;
        } else {
            fullCandidateInventory = newFullCandidateInventory;
        }
        Map fullCandidateOptions;
        // 0x80000000 is the sign bit, so this test is true for any negative flags1.
        if ((flags1 & 0x80000000) != 0) {
            fullCandidateOptions = source.fullCandidateOptions;
        } else {
            fullCandidateOptions = newFullCandidateOptions;
        }
        // The parameter itself is overwritten rather than copied into a local, so later code reads
        // newVisiblePrepared as the chosen value.
        if ((flags2 & 1) != 0) {
            newVisiblePrepared = source.visiblePrepared;
        }
        String visibleIdentity;
        if ((flags2 & 2) != 0) {
            visibleIdentity = source.visibleIdentity;
        } else {
            visibleIdentity = newVisibleIdentity;
        }
        // candidateLearningVersion is chosen by overwriting its parameter, in the same way as
        // visiblePrepared, and is passed on under that parameter name.
        if ((flags2 & 4) != 0) {
            newCandidateLearningVersion = source.candidateLearningVersion;
        }
        String candidateStage;
        if ((flags2 & 8) != 0) {
            candidateStage = source.candidateStage;
        } else {
            candidateStage = newCandidateStage;
        }
        // Unlike the bit-mask constructor, a clear bit here takes the passed stage string as
        // given, so it is not limited to "immediate" or "glm-preview".
        boolean glmMixedPrepared = (flags2 & 0x10) != 0 ? source.glmMixedPrepared : newGlmMixedPrepared;
        List chunkCombinationCandidates;
        if ((flags2 & 0x20) != 0) {
            chunkCombinationCandidates = source.chunkCombinationCandidates;
        } else {
            chunkCombinationCandidates = newChunkCombinationCandidates;
        }
        // Seventeen fields, from the terminal chunk counts through leadingPrefixDigitLengths, are
        // always carried over from source. Bits 0x40 to 0x400000 of flags2 are never read in copy.
        Map chunkCombinationTerminalChunkCharacterCounts = source.chunkCombinationTerminalChunkCharacterCounts;
        Map chunkCombinationSentenceScores = source.chunkCombinationSentenceScores;
        Set chunkCombinationAuthoritativeIncompleteTerminalWords = source.chunkCombinationAuthoritativeIncompleteTerminalWords;
        List rimeT9Candidates = source.rimeT9Candidates;
        List rimeT9CompositionProofs = source.rimeT9CompositionProofs;
        Map rimeT9LiteralCandidateReadings = source.rimeT9LiteralCandidateReadings;
        String rimeT9PrimaryCandidate = source.rimeT9PrimaryCandidate;
        String rimeT9PreferredCandidate = source.rimeT9PreferredCandidate;
        String rimeT9PathCompanionCandidate = source.rimeT9PathCompanionCandidate;
        String primaryContinuationCandidate = source.primaryContinuationCandidate;
        String retainedImmediatePrefixCandidate = source.retainedImmediatePrefixCandidate;
        String authoritativeCrossBoundaryCandidate = source.authoritativeCrossBoundaryCandidate;
        List indexedCurrentCandidates = source.indexedCurrentCandidates;
        List progressiveCandidates = source.progressiveCandidates;
        List generatedProgressiveCandidates = source.generatedProgressiveCandidates;
        List leadingPrefixCandidates = source.leadingPrefixCandidates;
        Map leadingPrefixDigitLengths = source.leadingPrefixDigitLengths;
        // The focused-single group and the fields after it go back to per-bit choice, using bits
        // 0x800000 to 0x40000000 of flags2.
        List focusedSingleCandidates = (flags2 & 0x800000) != 0 ? source.focusedSingleCandidates : newFocusedSingleCandidates;
        Map focusedSingleCandidateOptions = (flags2 & 0x1000000) != 0 ? source.focusedSingleCandidateOptions : newFocusedSingleCandidateOptions;
        // With the bit clear the result is fixed to true, so copy can mark focused singles as
        // prepared but cannot clear the flag except by keeping a false source value.
        boolean focusedSinglesPrepared = (flags2 & 0x2000000) != 0 ? source.focusedSinglesPrepared : true;
        Map focusedSingleSelectionOptions = (flags2 & 0x4000000) != 0 ? source.focusedSingleSelectionOptions : newFocusedSingleSelectionOptions;
        List focusedSingleRailLabels = (flags2 & 0x8000000) != 0 ? source.focusedSingleRailLabels : newFocusedSingleRailLabels;
        // preparedRailOptions is chosen like the others but is left out of the checks below, so
        // null is accepted here.
        List preparedRailOptions = (flags2 & 0x10000000) != 0 ? source.preparedRailOptions : newPreparedRailOptions;
        Set decoratedCustomPhrases = (flags2 & 0x20000000) != 0 ? source.decoratedCustomPhrases : newDecoratedCustomPhrases;
        boolean loading = (flags2 & 0x40000000) != 0 ? source.loading : newLoading;
        // The checks run on the chosen values, not just the new arguments. A kept field can still
        // fail here if source was built directly with null for a field that the full constructor
        // does not check, such as remainingWordOptions or pendingDigits.
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(selectedPinyin, "selectedPinyin");
        Intrinsics.checkNotNullParameter(remainingWordOptions, "remainingWordOptions");
        Intrinsics.checkNotNullParameter(remainingPrefixOptions, "remainingPrefixOptions");
        Intrinsics.checkNotNullParameter(remainingDeferredCandidates, "remainingDeferredCandidates");
        Intrinsics.checkNotNullParameter(resolvedRemainingPinyin, "resolvedRemainingPinyin");
        Intrinsics.checkNotNullParameter(selectedCharacters, "selectedCharacters");
        Intrinsics.checkNotNullParameter(activePinyin, "activePinyin");
        Intrinsics.checkNotNullParameter(pendingDigits, "pendingDigits");
        Intrinsics.checkNotNullParameter(pendingCorrectionCandidates, "pendingCorrectionCandidates");
        Intrinsics.checkNotNullParameter(fullInputAlternativeCandidates, "fullInputAlternativeCandidates");
        Intrinsics.checkNotNullParameter(initialDisplayPinyin, "initialDisplayPinyin");
        Intrinsics.checkNotNullParameter(exactDictionaryPinyin, "exactDictionaryPinyin");
        Intrinsics.checkNotNullParameter(continuationAnchorPinyin, "continuationAnchorPinyin");
        Intrinsics.checkNotNullParameter(chunkCombinationPinyin, "chunkCombinationPinyin");
        Intrinsics.checkNotNullParameter(correctionPinyin, "correctionPinyin");
        Intrinsics.checkNotNullParameter(correctionAnchorPinyin, "correctionAnchorPinyin");
        Intrinsics.checkNotNullParameter(correctionAnchorText, "correctionAnchorText");
        Intrinsics.checkNotNullParameter(labels, "labels");
        Intrinsics.checkNotNullParameter(candidateLookupLabels, "candidateLookupLabels");
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        Intrinsics.checkNotNullParameter(displayCandidates, "displayCandidates");
        Intrinsics.checkNotNullParameter(candidateLabels, "candidateLabels");
        Intrinsics.checkNotNullParameter(candidateReadings, "candidateReadings");
        Intrinsics.checkNotNullParameter(dictionaryCandidateReadings, "dictionaryCandidateReadings");
        Intrinsics.checkNotNullParameter(candidateWeights, "candidateWeights");
        Intrinsics.checkNotNullParameter(visibleOptions, "visibleOptions");
        Intrinsics.checkNotNullParameter(fullCandidateInventory, "fullCandidateInventory");
        Intrinsics.checkNotNullParameter(fullCandidateOptions, "fullCandidateOptions");
        Intrinsics.checkNotNullParameter(visibleIdentity, "visibleIdentity");
        Intrinsics.checkNotNullParameter(candidateStage, "candidateStage");
        Intrinsics.checkNotNullParameter(chunkCombinationCandidates, "chunkCombinationCandidates");
        Intrinsics.checkNotNullParameter(chunkCombinationTerminalChunkCharacterCounts, "chunkCombinationTerminalChunkCharacterCounts");
        Intrinsics.checkNotNullParameter(chunkCombinationSentenceScores, "chunkCombinationSentenceScores");
        Intrinsics.checkNotNullParameter(chunkCombinationAuthoritativeIncompleteTerminalWords, "chunkCombinationAuthoritativeIncompleteTerminalWords");
        Intrinsics.checkNotNullParameter(rimeT9Candidates, "rimeT9Candidates");
        Intrinsics.checkNotNullParameter(rimeT9CompositionProofs, "rimeT9CompositionProofs");
        Intrinsics.checkNotNullParameter(rimeT9LiteralCandidateReadings, "rimeT9LiteralCandidateReadings");
        Intrinsics.checkNotNullParameter(rimeT9PrimaryCandidate, "rimeT9PrimaryCandidate");
        Intrinsics.checkNotNullParameter(rimeT9PreferredCandidate, "rimeT9PreferredCandidate");
        Intrinsics.checkNotNullParameter(rimeT9PathCompanionCandidate, "rimeT9PathCompanionCandidate");
        Intrinsics.checkNotNullParameter(primaryContinuationCandidate, "primaryContinuationCandidate");
        Intrinsics.checkNotNullParameter(retainedImmediatePrefixCandidate, "retainedImmediatePrefixCandidate");
        Intrinsics.checkNotNullParameter(authoritativeCrossBoundaryCandidate, "authoritativeCrossBoundaryCandidate");
        Intrinsics.checkNotNullParameter(indexedCurrentCandidates, "indexedCurrentCandidates");
        Intrinsics.checkNotNullParameter(progressiveCandidates, "progressiveCandidates");
        Intrinsics.checkNotNullParameter(generatedProgressiveCandidates, "generatedProgressiveCandidates");
        Intrinsics.checkNotNullParameter(leadingPrefixCandidates, "leadingPrefixCandidates");
        Intrinsics.checkNotNullParameter(leadingPrefixDigitLengths, "leadingPrefixDigitLengths");
        Intrinsics.checkNotNullParameter(focusedSingleCandidates, "focusedSingleCandidates");
        Intrinsics.checkNotNullParameter(focusedSingleCandidateOptions, "focusedSingleCandidateOptions");
        Intrinsics.checkNotNullParameter(focusedSingleSelectionOptions, "focusedSingleSelectionOptions");
        Intrinsics.checkNotNullParameter(focusedSingleRailLabels, "focusedSingleRailLabels");
        Intrinsics.checkNotNullParameter(decoratedCustomPhrases, "decoratedCustomPhrases");
        // Every chosen reference is passed on as it is, without copying. Unchanged collections are
        // shared between source and result, so mutating a shared LinkedHashMap after the call
        // shows up in both snapshots.
        return new T9LookupState(sequence, selectedPinyin, segmentCandidateLookupIndex, railFocusIndex,
                confirmedPinyinCount, remainingWordOptions, remainingPrefixOptions, remainingDeferredCandidates,
                resolvedRemainingPinyin, selectedCharacters, activePinyin, pendingDigits, pendingCorrectionCandidates,
                fullInputAlternativeCandidates, initialDisplayPinyin, exactDictionaryPinyin, continuationAnchorPinyin,
                chunkCombinationPinyin, correctionPinyin, correctionAnchorPinyin, correctionAnchorText, labels,
                candidateLookupLabels, candidates, displayCandidates, candidateLabels, candidateReadings,
                dictionaryCandidateReadings, candidateWeights, visibleOptions, fullCandidateInventory,
                fullCandidateOptions, newVisiblePrepared, visibleIdentity, newCandidateLearningVersion, candidateStage,
                glmMixedPrepared, chunkCombinationCandidates, chunkCombinationTerminalChunkCharacterCounts,
                chunkCombinationSentenceScores, chunkCombinationAuthoritativeIncompleteTerminalWords, rimeT9Candidates,
                rimeT9CompositionProofs, rimeT9LiteralCandidateReadings, rimeT9PrimaryCandidate,
                rimeT9PreferredCandidate, rimeT9PathCompanionCandidate, primaryContinuationCandidate,
                retainedImmediatePrefixCandidate, authoritativeCrossBoundaryCandidate, indexedCurrentCandidates,
                progressiveCandidates, generatedProgressiveCandidates, leadingPrefixCandidates,
                leadingPrefixDigitLengths, focusedSingleCandidates, focusedSingleCandidateOptions,
                focusedSinglesPrepared, focusedSingleSelectionOptions, focusedSingleRailLabels, preparedRailOptions,
                decoratedCustomPhrases, loading);
    }

    /**
     * Returns the stored reference directly, so callers see the same collection or string that the
     * snapshot holds.
     */
    public final String getAuthoritativeCrossBoundaryCandidate() {
        return this.authoritativeCrossBoundaryCandidate;
    }

    /**
     * Returns the stored map itself, not a copy. Any mutable map passed at construction can still
     * be changed through this reference.
     */
    public final Map getCandidateLabels() {
        return this.candidateLabels;
    }

    /**
     * Returns the stored list directly; it is empty by default when built by the bit-mask
     * constructor.
     */
    public final List getCandidateLookupLabels() {
        return this.candidateLookupLabels;
    }

    /**
     * Returns the stored readings map directly, the same object that copy passes on when bit
     * 0x4000000 is set.
     */
    public final Map getCandidateReadings() {
        return this.candidateReadings;
    }

    @Override
    public final boolean equals(Object other) {
        // Same reference means equal at once, which skips 63 field comparisons.
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate check.
        if (!(other instanceof T9LookupState)) {
            return false;
        }
        T9LookupState that = (T9LookupState) other;
        // Intrinsics.areEqual is null-safe: two nulls are equal, and otherwise it defers to
        // equals. Fields are compared in declaration order, and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.sequence, that.sequence)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedPinyin, that.selectedPinyin)) {
            return false;
        }
        // Compares the boxed index by value, so two null indexes match and null never equals 0.
        if (!Intrinsics.areEqual(this.segmentCandidateLookupIndex, that.segmentCandidateLookupIndex)) {
            return false;
        }
        // Primitive ints are compared directly with !=.
        if (this.railFocusIndex != that.railFocusIndex) {
            return false;
        }
        if (this.confirmedPinyinCount != that.confirmedPinyinCount) {
            return false;
        }
        // Maps, lists and sets compare by their own equals. For standard collections that means
        // same content, so an empty LinkedHashMap and the empty map default can compare equal.
        if (!Intrinsics.areEqual(this.remainingWordOptions, that.remainingWordOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remainingPrefixOptions, that.remainingPrefixOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remainingDeferredCandidates, that.remainingDeferredCandidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.resolvedRemainingPinyin, that.resolvedRemainingPinyin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.selectedCharacters, that.selectedCharacters)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activePinyin, that.activePinyin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingDigits, that.pendingDigits)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pendingCorrectionCandidates, that.pendingCorrectionCandidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullInputAlternativeCandidates, that.fullInputAlternativeCandidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.initialDisplayPinyin, that.initialDisplayPinyin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.exactDictionaryPinyin, that.exactDictionaryPinyin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.continuationAnchorPinyin, that.continuationAnchorPinyin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chunkCombinationPinyin, that.chunkCombinationPinyin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.correctionPinyin, that.correctionPinyin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.correctionAnchorPinyin, that.correctionAnchorPinyin)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.correctionAnchorText, that.correctionAnchorText)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.labels, that.labels)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidateLookupLabels, that.candidateLookupLabels)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidates, that.candidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.displayCandidates, that.displayCandidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidateLabels, that.candidateLabels)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidateReadings, that.candidateReadings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dictionaryCandidateReadings, that.dictionaryCandidateReadings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidateWeights, that.candidateWeights)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visibleOptions, that.visibleOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullCandidateInventory, that.fullCandidateInventory)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.fullCandidateOptions, that.fullCandidateOptions)) {
            return false;
        }
        // Booleans and the long version use != directly; there are no boxing or null cases here.
        if (this.visiblePrepared != that.visiblePrepared) {
            return false;
        }
        if (!Intrinsics.areEqual(this.visibleIdentity, that.visibleIdentity)) {
            return false;
        }
        if (this.candidateLearningVersion != that.candidateLearningVersion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.candidateStage, that.candidateStage)) {
            return false;
        }
        if (this.glmMixedPrepared != that.glmMixedPrepared) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chunkCombinationCandidates, that.chunkCombinationCandidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chunkCombinationTerminalChunkCharacterCounts, that.chunkCombinationTerminalChunkCharacterCounts)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chunkCombinationSentenceScores, that.chunkCombinationSentenceScores)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.chunkCombinationAuthoritativeIncompleteTerminalWords, that.chunkCombinationAuthoritativeIncompleteTerminalWords)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rimeT9Candidates, that.rimeT9Candidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rimeT9CompositionProofs, that.rimeT9CompositionProofs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rimeT9LiteralCandidateReadings, that.rimeT9LiteralCandidateReadings)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rimeT9PrimaryCandidate, that.rimeT9PrimaryCandidate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rimeT9PreferredCandidate, that.rimeT9PreferredCandidate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rimeT9PathCompanionCandidate, that.rimeT9PathCompanionCandidate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.primaryContinuationCandidate, that.primaryContinuationCandidate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.retainedImmediatePrefixCandidate, that.retainedImmediatePrefixCandidate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.authoritativeCrossBoundaryCandidate, that.authoritativeCrossBoundaryCandidate)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.indexedCurrentCandidates, that.indexedCurrentCandidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.progressiveCandidates, that.progressiveCandidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.generatedProgressiveCandidates, that.generatedProgressiveCandidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leadingPrefixCandidates, that.leadingPrefixCandidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.leadingPrefixDigitLengths, that.leadingPrefixDigitLengths)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.focusedSingleCandidates, that.focusedSingleCandidates)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.focusedSingleCandidateOptions, that.focusedSingleCandidateOptions)) {
            return false;
        }
        if (this.focusedSinglesPrepared != that.focusedSinglesPrepared) {
            return false;
        }
        if (!Intrinsics.areEqual(this.focusedSingleSelectionOptions, that.focusedSingleSelectionOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.focusedSingleRailLabels, that.focusedSingleRailLabels)) {
            return false;
        }
        // preparedRailOptions may be null on either side, and areEqual treats two nulls as equal.
        if (!Intrinsics.areEqual(this.preparedRailOptions, that.preparedRailOptions)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.decoratedCustomPhrases, that.decoratedCustomPhrases)) {
            return false;
        }
        // The last field, loading, decides the result once every earlier field has matched.
        return this.loading == that.loading;
    }

    /**
     * Returns the stored set directly, shared with any snapshot made through copy, which always
     * carries this field over.
     */
    public final Set getChunkCombinationAuthoritativeIncompleteTerminalWords() {
        return this.chunkCombinationAuthoritativeIncompleteTerminalWords;
    }

    /**
     * Returns the stored scores map directly; copy never replaces it.
     */
    public final Map getChunkCombinationSentenceScores() {
        return this.chunkCombinationSentenceScores;
    }

    /**
     * Returns the stored counts map directly; only a constructor can set it.
     */
    public final Map getChunkCombinationTerminalChunkCharacterCounts() {
        return this.chunkCombinationTerminalChunkCharacterCounts;
    }

    /**
     * Folds every field in the same order as equals, using 31 as the multiplier, so equal
     * snapshots get equal hashes. A field added to equals without being added here, or the other
     * way round, breaks that rule.
     */
    @Override
    public final int hashCode() {
        // Seeds the fold with sequence's hash times 31, then passes the running value, the
        // multiplier 31 and selectedPinyin to the string helper.
        int hash = HashCodes.hashString(this.sequence.hashCode() * 31, 31, this.selectedPinyin);
        // Stands for the contribution of a null preparedRailOptions further down.
        int nullHash = 0;
        Integer segmentCandidateLookupIndex = this.segmentCandidateLookupIndex;
        // The inline pattern is (accumulator + field hash) * 31, and a null index adds 0. For
        // example, an accumulator of 10 and an index hash of 5 give (10 + 5) * 31 = 465.
        int hash1 = (hash + (segmentCandidateLookupIndex == null ? 0 : segmentCandidateLookupIndex.hashCode())) * 31;
        int hash2 = HashCodes.hashInt(this.railFocusIndex, hash1, 31);
        int hash3 = HashCodes.hashInt(this.confirmedPinyinCount, hash2, 31);
        int hash4 = HashCodes.hashMap(this.remainingWordOptions, hash3, 31);
        int hash5 = HashCodes.hashMap(this.remainingPrefixOptions, hash4, 31);
        int hash6 = HashCodes.hashString(HashCodes.hashList(this.remainingDeferredCandidates, hash5, 31), 31, this.resolvedRemainingPinyin);
        int hash7 = HashCodes.hashString(HashCodes.hashString(HashCodes.hashMap(this.selectedCharacters, hash6, 31), 31, this.activePinyin), 31, this.pendingDigits);
        // Sets are hashed inline with the same pattern; this calls hashCode on the set directly.
        int hash8 = (this.pendingCorrectionCandidates.hashCode() + hash7) * 31;
        // Seven nested string steps fold fullInputAlternativeCandidates and then the six pinyin
        // and anchor strings, innermost first, keeping declaration order.
        int hash9 = HashCodes.hashString(HashCodes.hashString(HashCodes.hashString(HashCodes.hashString(HashCodes.hashString(HashCodes.hashString(HashCodes.hashString((this.fullInputAlternativeCandidates.hashCode() + hash8) * 31, 31, this.initialDisplayPinyin), 31, this.exactDictionaryPinyin), 31,
                this.continuationAnchorPinyin), 31, this.chunkCombinationPinyin), 31, this.correctionPinyin), 31, this.correctionAnchorPinyin), 31, this.correctionAnchorText);
        int hash10 = HashCodes.hashList(this.labels, hash9, 31);
        int hash11 = HashCodes.hashList(this.candidateLookupLabels, hash10, 31);
        int hash12 = HashCodes.hashList(this.candidates, hash11, 31);
        int hash13 = HashCodes.hashList(this.displayCandidates, hash12, 31);
        int hash14 = HashCodes.hashMap(this.candidateLabels, hash13, 31);
        int hash15 = HashCodes.hashMap(this.candidateReadings, hash14, 31);
        int hash16 = HashCodes.hashMap(this.dictionaryCandidateReadings, hash15, 31);
        int hash17 = HashCodes.hashMap(this.candidateWeights, hash16, 31);
        int hash18 = HashCodes.hashMap(this.visibleOptions, hash17, 31);
        int hash19 = HashCodes.hashList(this.fullCandidateInventory, hash18, 31);
        // Nesting applies fullCandidateOptions first, then visiblePrepared, then visibleIdentity,
        // matching the order that equals uses.
        int hash20 = HashCodes.hashString(HashCodes.hashBoolean(HashCodes.hashMap(this.fullCandidateOptions, hash19, 31), 31, this.visiblePrepared), 31, this.visibleIdentity);
        // The long version, candidateStage and glmMixedPrepared are folded in that order through
        // their type-specific helpers.
        int hash21 = HashCodes.hashBoolean(HashCodes.hashString(HashCodes.hashLong(this.candidateLearningVersion, hash20, 31), 31, this.candidateStage), 31, this.glmMixedPrepared);
        int hash22 = HashCodes.hashList(this.chunkCombinationCandidates, hash21, 31);
        int hash23 = HashCodes.hashMap(this.chunkCombinationTerminalChunkCharacterCounts, hash22, 31);
        int hash24 = HashCodes.hashMap(this.chunkCombinationSentenceScores, hash23, 31);
        // Another inline set step, using the same pattern as the earlier sets.
        int hash25 = (this.chunkCombinationAuthoritativeIncompleteTerminalWords.hashCode() + hash24) * 31;
        int hash26 = HashCodes.hashList(this.rimeT9Candidates, hash25, 31);
        int hash27 = HashCodes.hashList(this.rimeT9CompositionProofs, hash26, 31);
        // Folds the literal-readings map and then the six candidate strings, innermost first.
        int hash28 = HashCodes.hashString(HashCodes.hashString(HashCodes.hashString(HashCodes.hashString(HashCodes.hashString(HashCodes.hashString(HashCodes.hashMap(this.rimeT9LiteralCandidateReadings, hash27, 31), 31, this.rimeT9PrimaryCandidate), 31, this.rimeT9PreferredCandidate), 31, this.rimeT9PathCompanionCandidate), 31, this.primaryContinuationCandidate), 31,
                this.retainedImmediatePrefixCandidate), 31, this.authoritativeCrossBoundaryCandidate);
        int hash29 = HashCodes.hashList(this.indexedCurrentCandidates, hash28, 31);
        int hash30 = HashCodes.hashList(this.progressiveCandidates, hash29, 31);
        int hash31 = HashCodes.hashList(this.generatedProgressiveCandidates, hash30, 31);
        int hash32 = HashCodes.hashList(this.leadingPrefixCandidates, hash31, 31);
        int hash33 = HashCodes.hashMap(this.leadingPrefixDigitLengths, hash32, 31);
        int hash34 = HashCodes.hashList(this.focusedSingleCandidates, hash33, 31);
        int hash35 = HashCodes.hashBoolean(HashCodes.hashMap(this.focusedSingleCandidateOptions, hash34, 31), 31, this.focusedSinglesPrepared);
        int hash36 = HashCodes.hashMap(this.focusedSingleSelectionOptions, hash35, 31);
        int hash37 = HashCodes.hashList(this.focusedSingleRailLabels, hash36, 31);
        List preparedRailOptions = this.preparedRailOptions;
        // A null preparedRailOptions adds nullHash, which is 0; otherwise its list hash is added
        // before multiplying by 31.
        int hash38 = (hash37 + (preparedRailOptions != null ? preparedRailOptions.hashCode() : nullHash)) * 31;
        int hash39 = (this.decoratedCustomPhrases.hashCode() + hash38) * 31;
        // loading is added without a final multiply. Int arithmetic throughout wraps on overflow,
        // which Java defines, so large collections cannot make this throw.
        return Boolean.hashCode(this.loading) + hash39;
    }

    /**
     * Returns the stored string directly; it is "" by default from the bit-mask constructor.
     */
    public final String getPrimaryContinuationCandidate() {
        return this.primaryContinuationCandidate;
    }

    /**
     * Returns the stored string directly; copy always carries this field over from source.
     */
    public final String getRetainedImmediatePrefixCandidate() {
        return this.retainedImmediatePrefixCandidate;
    }

    /**
     * Returns the stored list directly; only a constructor can set it.
     */
    public final List getRimeT9CompositionProofs() {
        return this.rimeT9CompositionProofs;
    }

    /**
     * Returns the stored readings map directly, never a copy.
     */
    public final Map getRimeT9LiteralCandidateReadings() {
        return this.rimeT9LiteralCandidateReadings;
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order, each collection through its own toString. The
        // output grows with every candidate list and map, and a null preparedRailOptions prints as
        // "null".
        return "T9LookupState(sequence=" + this.sequence + ", selectedPinyin=" + this.selectedPinyin + ", segmentCandidateLookupIndex=" + this.segmentCandidateLookupIndex + ", railFocusIndex=" + this.railFocusIndex + ", confirmedPinyinCount=" + this.confirmedPinyinCount + ", remainingWordOptions=" + this.remainingWordOptions + ", remainingPrefixOptions=" + this.remainingPrefixOptions + ", remainingDeferredCandidates=" + this.remainingDeferredCandidates + ", resolvedRemainingPinyin=" + this.resolvedRemainingPinyin + ", selectedCharacters=" + this.selectedCharacters + ", activePinyin=" + this.activePinyin + ", pendingDigits=" + this.pendingDigits + ", pendingCorrectionCandidates=" + this.pendingCorrectionCandidates + ", fullInputAlternativeCandidates=" + this.fullInputAlternativeCandidates + ", initialDisplayPinyin=" + this.initialDisplayPinyin + ", exactDictionaryPinyin=" + this.exactDictionaryPinyin + ", continuationAnchorPinyin=" + this.continuationAnchorPinyin + ", chunkCombinationPinyin=" + this.chunkCombinationPinyin + ", correctionPinyin=" + this.correctionPinyin + ", correctionAnchorPinyin=" + this.correctionAnchorPinyin + ", correctionAnchorText=" + this.correctionAnchorText + ", labels=" + this.labels + ", candidateLookupLabels=" + this.candidateLookupLabels + ", candidates=" + this.candidates + ", displayCandidates=" + this.displayCandidates + ", candidateLabels=" + this.candidateLabels + ", candidateReadings=" + this.candidateReadings + ", dictionaryCandidateReadings=" + this.dictionaryCandidateReadings + ", candidateWeights=" + this.candidateWeights + ", visibleOptions=" + this.visibleOptions + ", fullCandidateInventory=" + this.fullCandidateInventory + ", fullCandidateOptions=" + this.fullCandidateOptions + ", visiblePrepared=" + this.visiblePrepared + ", visibleIdentity=" + this.visibleIdentity + ", candidateLearningVersion=" + this.candidateLearningVersion + ", candidateStage=" + this.candidateStage + ", glmMixedPrepared=" + this.glmMixedPrepared + ", chunkCombinationCandidates=" + this.chunkCombinationCandidates + ", chunkCombinationTerminalChunkCharacterCounts=" + this.chunkCombinationTerminalChunkCharacterCounts + ", chunkCombinationSentenceScores=" + this.chunkCombinationSentenceScores + ", chunkCombinationAuthoritativeIncompleteTerminalWords=" + this.chunkCombinationAuthoritativeIncompleteTerminalWords + ", rimeT9Candidates=" + this.rimeT9Candidates + ", rimeT9CompositionProofs=" + this.rimeT9CompositionProofs + ", rimeT9LiteralCandidateReadings=" + this.rimeT9LiteralCandidateReadings + ", rimeT9PrimaryCandidate=" + this.rimeT9PrimaryCandidate + ", rimeT9PreferredCandidate=" + this.rimeT9PreferredCandidate + ", rimeT9PathCompanionCandidate=" + this.rimeT9PathCompanionCandidate + ", primaryContinuationCandidate=" + this.primaryContinuationCandidate + ", retainedImmediatePrefixCandidate=" + this.retainedImmediatePrefixCandidate + ", authoritativeCrossBoundaryCandidate=" + this.authoritativeCrossBoundaryCandidate + ", indexedCurrentCandidates=" + this.indexedCurrentCandidates + ", progressiveCandidates=" + this.progressiveCandidates + ", generatedProgressiveCandidates=" + this.generatedProgressiveCandidates + ", leadingPrefixCandidates=" + this.leadingPrefixCandidates + ", leadingPrefixDigitLengths=" + this.leadingPrefixDigitLengths + ", focusedSingleCandidates=" + this.focusedSingleCandidates + ", focusedSingleCandidateOptions=" + this.focusedSingleCandidateOptions + ", focusedSinglesPrepared=" + this.focusedSinglesPrepared + ", focusedSingleSelectionOptions=" + this.focusedSingleSelectionOptions + ", focusedSingleRailLabels=" + this.focusedSingleRailLabels + ", preparedRailOptions=" + this.preparedRailOptions + ", decoratedCustomPhrases=" + this.decoratedCustomPhrases + ", loading=" + this.loading + ")";
    }

    /**
     * Stores all 63 values as given. It null-checks only part of them:
     * segmentCandidateLookupIndex, remainingWordOptions, remainingDeferredCandidates,
     * pendingDigits, the two pending and alternative sets, visibleIdentity, the focused-single
     * group, preparedRailOptions and decoratedCustomPhrases go unchecked here. copy checks most of
     * those before it calls this constructor.
     */
    public T9LookupState(String sequence, String selectedPinyin, Integer segmentCandidateLookupIndex, int railFocusIndex, int confirmedPinyinCount, Map remainingWordOptions, Map remainingPrefixOptions, List remainingDeferredCandidates, String resolvedRemainingPinyin, Map selectedCharacters, String activePinyin, String pendingDigits, Set pendingCorrectionCandidates, Set fullInputAlternativeCandidates, String initialDisplayPinyin, String exactDictionaryPinyin, String continuationAnchorPinyin, String chunkCombinationPinyin, String correctionPinyin, String correctionAnchorPinyin, String correctionAnchorText, List labels, List candidateLookupLabels, List candidates, List displayCandidates, Map candidateLabels, Map candidateReadings, Map dictionaryCandidateReadings, Map candidateWeights, Map visibleOptions, List fullCandidateInventory, Map fullCandidateOptions, boolean visiblePrepared, String visibleIdentity, long candidateLearningVersion, String candidateStage, boolean glmMixedPrepared, List chunkCombinationCandidates, Map chunkCombinationTerminalChunkCharacterCounts, Map chunkCombinationSentenceScores, Set chunkCombinationAuthoritativeIncompleteTerminalWords, List rimeT9Candidates, List rimeT9CompositionProofs, Map rimeT9LiteralCandidateReadings, String rimeT9PrimaryCandidate, String rimeT9PreferredCandidate, String rimeT9PathCompanionCandidate, String primaryContinuationCandidate, String retainedImmediatePrefixCandidate, String authoritativeCrossBoundaryCandidate, List indexedCurrentCandidates, List progressiveCandidates, List generatedProgressiveCandidates, List leadingPrefixCandidates, Map leadingPrefixDigitLengths, List focusedSingleCandidates, Map focusedSingleCandidateOptions, boolean focusedSinglesPrepared, Map focusedSingleSelectionOptions, List focusedSingleRailLabels, List preparedRailOptions, Set decoratedCustomPhrases, boolean loading) {
        // All checks run before any field is assigned, so a null in a checked position throws and
        // no partly built object is left behind.
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(selectedPinyin, "selectedPinyin");
        Intrinsics.checkNotNullParameter(remainingPrefixOptions, "remainingPrefixOptions");
        Intrinsics.checkNotNullParameter(resolvedRemainingPinyin, "resolvedRemainingPinyin");
        Intrinsics.checkNotNullParameter(selectedCharacters, "selectedCharacters");
        Intrinsics.checkNotNullParameter(activePinyin, "activePinyin");
        Intrinsics.checkNotNullParameter(initialDisplayPinyin, "initialDisplayPinyin");
        Intrinsics.checkNotNullParameter(exactDictionaryPinyin, "exactDictionaryPinyin");
        Intrinsics.checkNotNullParameter(continuationAnchorPinyin, "continuationAnchorPinyin");
        Intrinsics.checkNotNullParameter(chunkCombinationPinyin, "chunkCombinationPinyin");
        Intrinsics.checkNotNullParameter(correctionPinyin, "correctionPinyin");
        Intrinsics.checkNotNullParameter(correctionAnchorPinyin, "correctionAnchorPinyin");
        Intrinsics.checkNotNullParameter(correctionAnchorText, "correctionAnchorText");
        Intrinsics.checkNotNullParameter(labels, "labels");
        Intrinsics.checkNotNullParameter(candidateLookupLabels, "candidateLookupLabels");
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        Intrinsics.checkNotNullParameter(displayCandidates, "displayCandidates");
        Intrinsics.checkNotNullParameter(candidateLabels, "candidateLabels");
        Intrinsics.checkNotNullParameter(candidateReadings, "candidateReadings");
        Intrinsics.checkNotNullParameter(dictionaryCandidateReadings, "dictionaryCandidateReadings");
        Intrinsics.checkNotNullParameter(candidateWeights, "candidateWeights");
        Intrinsics.checkNotNullParameter(visibleOptions, "visibleOptions");
        Intrinsics.checkNotNullParameter(fullCandidateInventory, "fullCandidateInventory");
        Intrinsics.checkNotNullParameter(fullCandidateOptions, "fullCandidateOptions");
        Intrinsics.checkNotNullParameter(candidateStage, "candidateStage");
        Intrinsics.checkNotNullParameter(chunkCombinationCandidates, "chunkCombinationCandidates");
        Intrinsics.checkNotNullParameter(chunkCombinationTerminalChunkCharacterCounts, "chunkCombinationTerminalChunkCharacterCounts");
        Intrinsics.checkNotNullParameter(chunkCombinationSentenceScores, "chunkCombinationSentenceScores");
        Intrinsics.checkNotNullParameter(chunkCombinationAuthoritativeIncompleteTerminalWords, "chunkCombinationAuthoritativeIncompleteTerminalWords");
        Intrinsics.checkNotNullParameter(rimeT9Candidates, "rimeT9Candidates");
        Intrinsics.checkNotNullParameter(rimeT9CompositionProofs, "rimeT9CompositionProofs");
        Intrinsics.checkNotNullParameter(rimeT9LiteralCandidateReadings, "rimeT9LiteralCandidateReadings");
        Intrinsics.checkNotNullParameter(rimeT9PrimaryCandidate, "rimeT9PrimaryCandidate");
        Intrinsics.checkNotNullParameter(rimeT9PreferredCandidate, "rimeT9PreferredCandidate");
        Intrinsics.checkNotNullParameter(rimeT9PathCompanionCandidate, "rimeT9PathCompanionCandidate");
        Intrinsics.checkNotNullParameter(primaryContinuationCandidate, "primaryContinuationCandidate");
        Intrinsics.checkNotNullParameter(retainedImmediatePrefixCandidate, "retainedImmediatePrefixCandidate");
        Intrinsics.checkNotNullParameter(authoritativeCrossBoundaryCandidate, "authoritativeCrossBoundaryCandidate");
        Intrinsics.checkNotNullParameter(indexedCurrentCandidates, "indexedCurrentCandidates");
        Intrinsics.checkNotNullParameter(progressiveCandidates, "progressiveCandidates");
        Intrinsics.checkNotNullParameter(generatedProgressiveCandidates, "generatedProgressiveCandidates");
        Intrinsics.checkNotNullParameter(leadingPrefixCandidates, "leadingPrefixCandidates");
        Intrinsics.checkNotNullParameter(leadingPrefixDigitLengths, "leadingPrefixDigitLengths");
        // Plain reference assignments: collections are not copied or wrapped, so a caller that
        // keeps a mutable map or list it passed in can still change this snapshot's contents.
        this.sequence = sequence;
        this.selectedPinyin = selectedPinyin;
        this.segmentCandidateLookupIndex = segmentCandidateLookupIndex;
        this.railFocusIndex = railFocusIndex;
        this.confirmedPinyinCount = confirmedPinyinCount;
        this.remainingWordOptions = remainingWordOptions;
        this.remainingPrefixOptions = remainingPrefixOptions;
        this.remainingDeferredCandidates = remainingDeferredCandidates;
        this.resolvedRemainingPinyin = resolvedRemainingPinyin;
        this.selectedCharacters = selectedCharacters;
        this.activePinyin = activePinyin;
        this.pendingDigits = pendingDigits;
        this.pendingCorrectionCandidates = pendingCorrectionCandidates;
        this.fullInputAlternativeCandidates = fullInputAlternativeCandidates;
        this.initialDisplayPinyin = initialDisplayPinyin;
        this.exactDictionaryPinyin = exactDictionaryPinyin;
        this.continuationAnchorPinyin = continuationAnchorPinyin;
        this.chunkCombinationPinyin = chunkCombinationPinyin;
        this.correctionPinyin = correctionPinyin;
        this.correctionAnchorPinyin = correctionAnchorPinyin;
        this.correctionAnchorText = correctionAnchorText;
        this.labels = labels;
        this.candidateLookupLabels = candidateLookupLabels;
        this.candidates = candidates;
        this.displayCandidates = displayCandidates;
        this.candidateLabels = candidateLabels;
        this.candidateReadings = candidateReadings;
        this.dictionaryCandidateReadings = dictionaryCandidateReadings;
        this.candidateWeights = candidateWeights;
        this.visibleOptions = visibleOptions;
        this.fullCandidateInventory = fullCandidateInventory;
        this.fullCandidateOptions = fullCandidateOptions;
        // The flags and the version are stored as passed. Only the bit-mask constructor and copy
        // apply defaults to them.
        this.visiblePrepared = visiblePrepared;
        this.visibleIdentity = visibleIdentity;
        this.candidateLearningVersion = candidateLearningVersion;
        this.candidateStage = candidateStage;
        this.glmMixedPrepared = glmMixedPrepared;
        this.chunkCombinationCandidates = chunkCombinationCandidates;
        this.chunkCombinationTerminalChunkCharacterCounts = chunkCombinationTerminalChunkCharacterCounts;
        this.chunkCombinationSentenceScores = chunkCombinationSentenceScores;
        this.chunkCombinationAuthoritativeIncompleteTerminalWords = chunkCombinationAuthoritativeIncompleteTerminalWords;
        this.rimeT9Candidates = rimeT9Candidates;
        this.rimeT9CompositionProofs = rimeT9CompositionProofs;
        this.rimeT9LiteralCandidateReadings = rimeT9LiteralCandidateReadings;
        this.rimeT9PrimaryCandidate = rimeT9PrimaryCandidate;
        this.rimeT9PreferredCandidate = rimeT9PreferredCandidate;
        this.rimeT9PathCompanionCandidate = rimeT9PathCompanionCandidate;
        this.primaryContinuationCandidate = primaryContinuationCandidate;
        this.retainedImmediatePrefixCandidate = retainedImmediatePrefixCandidate;
        this.authoritativeCrossBoundaryCandidate = authoritativeCrossBoundaryCandidate;
        this.indexedCurrentCandidates = indexedCurrentCandidates;
        this.progressiveCandidates = progressiveCandidates;
        this.generatedProgressiveCandidates = generatedProgressiveCandidates;
        this.leadingPrefixCandidates = leadingPrefixCandidates;
        this.leadingPrefixDigitLengths = leadingPrefixDigitLengths;
        this.focusedSingleCandidates = focusedSingleCandidates;
        this.focusedSingleCandidateOptions = focusedSingleCandidateOptions;
        this.focusedSinglesPrepared = focusedSinglesPrepared;
        this.focusedSingleSelectionOptions = focusedSingleSelectionOptions;
        this.focusedSingleRailLabels = focusedSingleRailLabels;
        // preparedRailOptions is stored as given, null included, which is why equals and hashCode
        // both allow for null here.
        this.preparedRailOptions = preparedRailOptions;
        this.decoratedCustomPhrases = decoratedCustomPhrases;
        this.loading = loading;
    }
}
