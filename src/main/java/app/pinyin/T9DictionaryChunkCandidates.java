/*
 * Immutable holder for one scored candidate result: a label and display label, the candidate list,
 * the best chunk count, score and terminal-chunk sizes, five per-candidate maps, an optional
 * vetted primary and a set of words. The masked constructor fills defaults from a bit mask, and
 * copy rebuilds an instance with only chosen fields replaced. equals, hashCode and toString cover
 * every field, so instances act as values.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class T9DictionaryChunkCandidates {
    public final String label;
    public final String displayLabel;
    public final List candidates;
    public final int bestChunkCount;
    public final long bestScore;
    public final int bestTerminalChunkCharacterCount;
    /**
     * Both terminal counts default to 0 in the masked constructor and are always carried over
     * unchanged by copy.
     */
    public final int bestTerminalChunkDigitCount;
    /**
     * The maps are stored as the references passed in, so a caller that keeps changing a passed
     * LinkedHashMap changes this instance too.
     */
    public final Map candidateLabels;
    public final Map candidateWeights;
    public final Map candidateTerminalChunkCharacterCounts;
    public final Map candidateChunkTexts;
    public final Map candidateSentenceScores;
    /**
     * Null means no vetted primary; hashCode counts it as 0 and equals compares it null-safely.
     */
    public final ScoredPrimary vettedPrimary;
    public final Set authoritativeIncompleteTerminalWords;

    /**
     * Mask i4 picks defaults: bit 2 gives an empty displayLabel, bits 32 and 64 zero the two
     * terminal counts, bits 1024, 2048 and 4096 swap the second, third and fourth map arguments
     * for O1.B_2.d, bit 8192 makes scoredPrimary null and bit 16384 swaps the set for O1.C_2.d.
     * candidateWeights always gets O1.B_2.d here, so the first map fills candidateLabels and the
     * next three fill the following map fields. With i4 = 34, displayLabel is empty and the
     * character count 0.
     */
    public T9DictionaryChunkCandidates(String str, String str2, ArrayList arrayList, int i, long j, int i2, int i3, LinkedHashMap linkedHashMap, LinkedHashMap linkedHashMap2, LinkedHashMap linkedHashMap3, LinkedHashMap linkedHashMap4, ScoredPrimary scoredPrimary, Set set, int i4) {
        this(str, (i4 & 2) != 0 ? "" : str2, arrayList, i, j, (i4 & 32) != 0 ? 0 : i2, (i4 & 64) != 0 ? 0 : i3, linkedHashMap, O1.B_2.d, (i4 & 1024) != 0 ? O1.B_2.d : linkedHashMap2, (i4 & 2048) != 0 ? O1.B_2.d : linkedHashMap3, (i4 & 4096) != 0 ? O1.B_2.d : linkedHashMap4, (i4 & 8192) != 0 ? null : scoredPrimary, (i4 & 16384) != 0 ? O1.C_2.d : set);
    }

    /**
     * A set bit in i keeps the source field and a clear bit takes the argument: 4 for candidates,
     * 256 to 4096 for the five maps in declaration order, 16384 for the set. The labels, best
     * counts and score are always kept, while vettedPrimary always comes from scoredPrimary. For
     * example i = 24320 sets every map and set bit but not 4, so only the candidate list is
     * replaced.
     */
    public static T9DictionaryChunkCandidates copy(T9DictionaryChunkCandidates t9DictionaryChunkCandidates, List list, LinkedHashMap linkedHashMap, LinkedHashMap linkedHashMap2, LinkedHashMap linkedHashMap3, LinkedHashMap linkedHashMap4, LinkedHashMap linkedHashMap5, ScoredPrimary scoredPrimary, Set set, int i) {
        String str = t9DictionaryChunkCandidates.label;
        String str2 = t9DictionaryChunkCandidates.displayLabel;
        List candidates = (i & 4) != 0 ? t9DictionaryChunkCandidates.candidates : list;
        int i2 = t9DictionaryChunkCandidates.bestChunkCount;
        long j = t9DictionaryChunkCandidates.bestScore;
        int i3 = t9DictionaryChunkCandidates.bestTerminalChunkCharacterCount;
        int i4 = t9DictionaryChunkCandidates.bestTerminalChunkDigitCount;
        Map candidateLabels = (i & 256) != 0 ? t9DictionaryChunkCandidates.candidateLabels : linkedHashMap;
        Map candidateWeights = (i & 512) != 0 ? t9DictionaryChunkCandidates.candidateWeights : linkedHashMap2;
        Map candidateTerminalChunkCharacterCounts = (i & 1024) != 0 ? t9DictionaryChunkCandidates.candidateTerminalChunkCharacterCounts : linkedHashMap3;
        Map candidateChunkTexts = (i & 2048) != 0 ? t9DictionaryChunkCandidates.candidateChunkTexts : linkedHashMap4;
        Map candidateSentenceScores = (i & 4096) != 0 ? t9DictionaryChunkCandidates.candidateSentenceScores : linkedHashMap5;
        Set authoritativeIncompleteTerminalWords = (i & 16384) != 0 ? t9DictionaryChunkCandidates.authoritativeIncompleteTerminalWords : set;
        // The checks run on the resolved values, so null is accepted only for a field whose bit
        // keeps the source value.
        Intrinsics.checkNotNullParameter(str, "label");
        Intrinsics.checkNotNullParameter(str2, "displayLabel");
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        Intrinsics.checkNotNullParameter(candidateLabels, "candidateLabels");
        Intrinsics.checkNotNullParameter(candidateWeights, "candidateWeights");
        Intrinsics.checkNotNullParameter(candidateTerminalChunkCharacterCounts, "candidateTerminalChunkCharacterCounts");
        Intrinsics.checkNotNullParameter(candidateChunkTexts, "candidateChunkTexts");
        Intrinsics.checkNotNullParameter(candidateSentenceScores, "candidateSentenceScores");
        Intrinsics.checkNotNullParameter(authoritativeIncompleteTerminalWords, "authoritativeIncompleteTerminalWords");
        return new T9DictionaryChunkCandidates(str, str2, candidates, i2, j, i3, i4, candidateLabels, candidateWeights, candidateTerminalChunkCharacterCounts, candidateChunkTexts, candidateSentenceScores, scoredPrimary, authoritativeIncompleteTerminalWords);
    }

    public final long getBestScore() {
        return this.bestScore;
    }

    public final Map getCandidateLabels() {
        return this.candidateLabels;
    }

    public final Map getCandidateSentenceScores() {
        return this.candidateSentenceScores;
    }

    public final Map getCandidateTerminalChunkCharacterCounts() {
        return this.candidateTerminalChunkCharacterCounts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof T9DictionaryChunkCandidates)) {
            return false;
        }
        T9DictionaryChunkCandidates t9DictionaryChunkCandidates = (T9DictionaryChunkCandidates) obj;
        // All fourteen stored fields are compared; the maps and the set use their own equals, so
        // map entry order does not matter, while list order does.
        return Intrinsics.areEqual(this.label, t9DictionaryChunkCandidates.label) && Intrinsics.areEqual(this.displayLabel, t9DictionaryChunkCandidates.displayLabel) && Intrinsics.areEqual(this.candidates, t9DictionaryChunkCandidates.candidates) && this.bestChunkCount == t9DictionaryChunkCandidates.bestChunkCount && this.bestScore == t9DictionaryChunkCandidates.bestScore && this.bestTerminalChunkCharacterCount == t9DictionaryChunkCandidates.bestTerminalChunkCharacterCount && this.bestTerminalChunkDigitCount == t9DictionaryChunkCandidates.bestTerminalChunkDigitCount && Intrinsics.areEqual(this.candidateLabels, t9DictionaryChunkCandidates.candidateLabels) && Intrinsics.areEqual(this.candidateWeights, t9DictionaryChunkCandidates.candidateWeights) && Intrinsics.areEqual(this.candidateTerminalChunkCharacterCounts, t9DictionaryChunkCandidates.candidateTerminalChunkCharacterCounts) && Intrinsics.areEqual(this.candidateChunkTexts, t9DictionaryChunkCandidates.candidateChunkTexts) && Intrinsics.areEqual(this.candidateSentenceScores, t9DictionaryChunkCandidates.candidateSentenceScores) && Intrinsics.areEqual(this.vettedPrimary, t9DictionaryChunkCandidates.vettedPrimary) && Intrinsics.areEqual(this.authoritativeIncompleteTerminalWords, t9DictionaryChunkCandidates.authoritativeIncompleteTerminalWords);
    }

    public final Map getCandidateWeights() {
        return this.candidateWeights;
    }

    public final List getCandidates() {
        return this.candidates;
    }

    public final String getDisplayLabel() {
        return this.displayLabel;
    }

    @Override
    public final int hashCode() {
        // Folds label, displayLabel, the candidate list and then the scalars in declaration order
        // through util.HashUtils helpers with multiplier 31.
        int combineString = util.HashUtils.combineString(this.label.hashCode() * 31, 31, this.displayLabel);
        int combineList = util.HashUtils.combineList(this.candidates, combineString, 31);
        int combineInt = util.HashUtils.combineInt(this.bestChunkCount, combineList, 31);
        int combineLong = util.HashUtils.combineLong(this.bestScore, combineInt, 31);
        int combineInt2 = util.HashUtils.combineInt(this.bestTerminalChunkCharacterCount, combineLong, 31);
        // the 0 stands for bestCorrectionCount, which is always zero
        int combineInt3 = util.HashUtils.combineInt(0, util.HashUtils.combineInt(this.bestTerminalChunkDigitCount, combineInt2, 31), 31);
        // The five maps follow in declaration order, then vettedPrimary before the set hash is
        // added last, matching the fields equals compares.
        int combineMap = util.HashUtils.combineMap(this.candidateLabels, combineInt3, 31);
        int combineMap2 = util.HashUtils.combineMap(this.candidateWeights, combineMap, 31);
        int combineMap3 = util.HashUtils.combineMap(this.candidateTerminalChunkCharacterCounts, combineMap2, 31);
        int combineMap4 = util.HashUtils.combineMap(this.candidateChunkTexts, combineMap3, 31);
        int combineMap5 = util.HashUtils.combineMap(this.candidateSentenceScores, combineMap4, 31);
        ScoredPrimary scoredPrimary = this.vettedPrimary;
        return this.authoritativeIncompleteTerminalWords.hashCode() + ((combineMap5 + (scoredPrimary != null ? scoredPrimary.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order, with a bestCorrectionCount entry fixed at 0
        // between the digit count and the maps.
        StringBuilder sb = new StringBuilder("T9DictionaryChunkCandidates(label=");
        sb.append(this.label);
        sb.append(", displayLabel=");
        sb.append(this.displayLabel);
        sb.append(", candidates=");
        sb.append(this.candidates);
        sb.append(", bestChunkCount=");
        sb.append(this.bestChunkCount);
        sb.append(", bestScore=");
        sb.append(this.bestScore);
        sb.append(", bestTerminalChunkCharacterCount=");
        sb.append(this.bestTerminalChunkCharacterCount);
        sb.append(", bestTerminalChunkDigitCount=");
        sb.append(this.bestTerminalChunkDigitCount);
        sb.append(", bestCorrectionCount=");
        sb.append(0);
        sb.append(", candidateLabels=");
        sb.append(this.candidateLabels);
        sb.append(", candidateWeights=");
        sb.append(this.candidateWeights);
        sb.append(", candidateTerminalChunkCharacterCounts=");
        sb.append(this.candidateTerminalChunkCharacterCounts);
        sb.append(", candidateChunkTexts=");
        sb.append(this.candidateChunkTexts);
        sb.append(", candidateSentenceScores=");
        sb.append(this.candidateSentenceScores);
        sb.append(", vettedPrimary=");
        sb.append(this.vettedPrimary);
        sb.append(", authoritativeIncompleteTerminalWords=");
        sb.append(this.authoritativeIncompleteTerminalWords);
        sb.append(")");
        return sb.toString();
    }

    /**
     * Assigns every argument directly; the int and long arguments map in order to bestChunkCount,
     * bestScore, bestTerminalChunkCharacterCount and bestTerminalChunkDigitCount. Null checks
     * cover the two labels, four of the maps and the set.
     */
    public T9DictionaryChunkCandidates(String label, String displayLabel, List candidates, int i, long j, int i2, int i3, Map candidateLabels, Map candidateWeights, Map candidateTerminalChunkCharacterCounts, Map candidateChunkTexts, Map candidateSentenceScores, ScoredPrimary scoredPrimary, Set authoritativeIncompleteTerminalWords) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(displayLabel, "displayLabel");
        Intrinsics.checkNotNullParameter(candidateWeights, "candidateWeights");
        Intrinsics.checkNotNullParameter(candidateTerminalChunkCharacterCounts, "candidateTerminalChunkCharacterCounts");
        Intrinsics.checkNotNullParameter(candidateChunkTexts, "candidateChunkTexts");
        Intrinsics.checkNotNullParameter(candidateSentenceScores, "candidateSentenceScores");
        Intrinsics.checkNotNullParameter(authoritativeIncompleteTerminalWords, "authoritativeIncompleteTerminalWords");
        this.label = label;
        this.displayLabel = displayLabel;
        this.candidates = candidates;
        this.bestChunkCount = i;
        this.bestScore = j;
        this.bestTerminalChunkCharacterCount = i2;
        this.bestTerminalChunkDigitCount = i3;
        this.candidateLabels = candidateLabels;
        this.candidateWeights = candidateWeights;
        this.candidateTerminalChunkCharacterCounts = candidateTerminalChunkCharacterCounts;
        this.candidateChunkTexts = candidateChunkTexts;
        this.candidateSentenceScores = candidateSentenceScores;
        this.vettedPrimary = scoredPrimary;
        this.authoritativeIncompleteTerminalWords = authoritativeIncompleteTerminalWords;
    }
}
