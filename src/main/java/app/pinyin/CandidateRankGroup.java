/*
 * Holds one ranked group of candidates: a CandidateSource origin, an int tier, the candidate list,
 * four per-candidate maps, a set of words and a dictionaryOnly flag. All fields are final. Two
 * groups are equal only when all nine fields match, and hashCode folds the same nine fields. The
 * masked constructor fills selected maps and the set with shared defaults. copyWith rebuilds a
 * group with new maps and a new set, keeping origin, tier, candidates and dictionaryOnly.
 */
package app.pinyin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import util.HashUtils;

public final class CandidateRankGroup {

    public final CandidateSource origin;
    public final int tier;
    public final List candidates;
    public final Map pinyinLabels;
    public final Map candidateWeights;
    public final Map terminalChunkCharacterCounts;
    public final Map composerSentenceScores;
    public final Set authoritativeIncompleteTerminalWords;
    /**
     * True from the masked constructor unless bit 256 is set; copyWith carries it across
     * unchanged.
     */
    public final boolean dictionaryOnly;

    // Bits 8..64 of defaultsMask select empty maps; bit 256 clears dictionaryOnly.
    public CandidateRankGroup(CandidateSource origin, int tier, List candidates, Map pinyinLabels, Map candidateWeights, Map terminalChunkCharacterCounts, Map composerSentenceScores, int defaultsMask) {
        // Bits 1, 2 and 4 are ignored, and the authoritative set is always O1.C_2.d here. Example:
        // defaultsMask 264 (8 | 256) replaces only pinyinLabels with O1.B_2.d and sets
        // dictionaryOnly to false, while 0 keeps all four passed maps and sets it to true. A map
        // whose bit is set is never read, so null may be passed for it.
        this(origin, tier, candidates, (defaultsMask & 8) != 0 ? O1.B_2.d : pinyinLabels, (defaultsMask & 16) != 0 ? O1.B_2.d : candidateWeights, (defaultsMask & 32) != 0 ? O1.B_2.d : terminalChunkCharacterCounts, (defaultsMask & 64) != 0 ? O1.B_2.d : composerSentenceScores, O1.C_2.d, (defaultsMask & 256) == 0);
    }

    /**
     * Only origin, tier, candidates and dictionaryOnly come from group. Every map and the set come
     * from the arguments, so passing group's own maps keeps them. pinyinLabels must be a
     * LinkedHashMap here.
     */
    public static CandidateRankGroup copyWith(CandidateRankGroup group, LinkedHashMap pinyinLabels, Map candidateWeights, Map terminalChunkCharacterCounts, Map composerSentenceScores, Set authoritativeIncompleteTerminalWords) {
        CandidateSource candidateSource = group.origin;
        Intrinsics.checkNotNullParameter(candidateSource, "origin");
        List list = group.candidates;
        Intrinsics.checkNotNullParameter(list, "candidates");
        Intrinsics.checkNotNullParameter(candidateWeights, "candidateWeights");
        return new CandidateRankGroup(candidateSource, group.tier, list, pinyinLabels, candidateWeights, terminalChunkCharacterCounts, composerSentenceScores, authoritativeIncompleteTerminalWords, group.dictionaryOnly);
    }

    /**
     * Intrinsics.checkNotNullParameter is applied to every reference argument except authoritativeIncompleteTerminalWords.
     * hashCode dereferences that set, so callers must still pass a non-null set.
     */
    public CandidateRankGroup(CandidateSource origin, int tier, List candidates, Map pinyinLabels, Map candidateWeights, Map terminalChunkCharacterCounts, Map composerSentenceScores, Set authoritativeIncompleteTerminalWords, boolean dictionaryOnly) {
        Intrinsics.checkNotNullParameter(origin, "origin");
        Intrinsics.checkNotNullParameter(candidates, "candidates");
        Intrinsics.checkNotNullParameter(pinyinLabels, "pinyinLabels");
        Intrinsics.checkNotNullParameter(candidateWeights, "candidateWeights");
        Intrinsics.checkNotNullParameter(terminalChunkCharacterCounts, "terminalChunkCharacterCounts");
        Intrinsics.checkNotNullParameter(composerSentenceScores, "composerSentenceScores");
        this.origin = origin;
        this.tier = tier;
        this.candidates = candidates;
        this.pinyinLabels = pinyinLabels;
        this.candidateWeights = candidateWeights;
        this.terminalChunkCharacterCounts = terminalChunkCharacterCounts;
        this.composerSentenceScores = composerSentenceScores;
        this.authoritativeIncompleteTerminalWords = authoritativeIncompleteTerminalWords;
        this.dictionaryOnly = dictionaryOnly;
    }

    public final Set getAuthoritativeIncompleteTerminalWords() {
        return this.authoritativeIncompleteTerminalWords;
    }

    public final Map getComposerSentenceScores() {
        return this.composerSentenceScores;
    }

    public final CandidateSource getOrigin() {
        return this.origin;
    }

    public final Map getPinyinLabels() {
        return this.pinyinLabels;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CandidateRankGroup)) {
            return false;
        }
        CandidateRankGroup candidateRankGroup = (CandidateRankGroup) other;
        // Comparing origin by identity is enough because CandidateSource is an enum; the
        // collections are compared through Intrinsics.areEqual.
        return this.origin == candidateRankGroup.origin && this.tier == candidateRankGroup.tier && Intrinsics.areEqual(this.candidates, candidateRankGroup.candidates) && Intrinsics.areEqual(this.pinyinLabels, candidateRankGroup.pinyinLabels) && Intrinsics.areEqual(this.candidateWeights, candidateRankGroup.candidateWeights) && Intrinsics.areEqual(this.terminalChunkCharacterCounts, candidateRankGroup.terminalChunkCharacterCounts) && Intrinsics.areEqual(this.composerSentenceScores, candidateRankGroup.composerSentenceScores) && Intrinsics.areEqual(this.authoritativeIncompleteTerminalWords, candidateRankGroup.authoritativeIncompleteTerminalWords) && this.dictionaryOnly == candidateRankGroup.dictionaryOnly;
    }

    public final Map getTerminalChunkCharacterCounts() {
        return this.terminalChunkCharacterCounts;
    }

    @Override
    public final int hashCode() {
        // Folds origin, tier, candidates and the four maps through the HashUtils mixers with
        // multiplier 31. It then adds the set's hash times 31 and the flag's hash, covering the
        // same fields as equals. origin contributes an enum hash, which is identity based, so the
        // value differs between processes and should not be stored.
        return Boolean.hashCode(this.dictionaryOnly) + ((this.authoritativeIncompleteTerminalWords.hashCode() + HashUtils.mixMap(this.composerSentenceScores, HashUtils.mixMap(this.terminalChunkCharacterCounts, HashUtils.mixMap(this.candidateWeights, HashUtils.mixMap(this.pinyinLabels, HashUtils.mixList(this.candidates, HashUtils.mixInt(this.tier, this.origin.hashCode() * 31, 31), 31), 31), 31), 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints the full list and map contents, so the output grows with the group.
        return "CandidateRankGroup(origin=" + this.origin + ", tier=" + this.tier + ", candidates=" + this.candidates + ", pinyinLabels=" + this.pinyinLabels + ", candidateWeights=" + this.candidateWeights + ", terminalChunkCharacterCounts=" + this.terminalChunkCharacterCounts + ", composerSentenceScores=" + this.composerSentenceScores + ", authoritativeIncompleteTerminalWords=" + this.authoritativeIncompleteTerminalWords + ", dictionaryOnly=" + this.dictionaryOnly + ')';
    }
}
