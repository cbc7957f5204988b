/*
 * Captures one T9 decode: the request, the active pinyin, the rail pinyin list, the candidates
 * with their evidence and scores, how many candidates were eligible and how long decoding took in
 * nanoseconds. As a value type, its equals and hashCode cover every field. Typed getters cast the
 * two Object-typed fields back to List and Map.
 */
package app.pinyin;

import java.util.List;
import java.util.Map;

public final class T9DecodeSnapshot {
    public final T9DecodeRequest request;
    public final String activePinyin;
    public final List railPinyin;
    /**
     * Stored as Object although the constructor takes a List; getCandidates casts it back.
     */
    public final Object candidates;
    /**
     * Stored as Object although it is built from a Map; getCandidateEvidence casts it back.
     */
    public final Object candidateEvidence;
    public final int eligibleCandidateCount;
    public final long elapsedNanos;
    public final Map candidateScores;

    /**
     * Only activePinyin and railPinyin are checked non-null. hashCode also calls hashCode on
     * request, candidates, candidateEvidence and candidateScores, so those need to be non-null as
     * well.
     */
    public T9DecodeSnapshot(T9DecodeRequest request, String activePinyin, List railPinyin, List candidates, Map candidateEvidence, int eligibleCandidateCount, long elapsedNanos, Map candidateScores) {
        Checks.ParamCheck.checkNotNullParameter(activePinyin, "activePinyin");
        Checks.ParamCheck.checkNotNullParameter(railPinyin, "railPinyin");
        this.request = request;
        this.activePinyin = activePinyin;
        this.railPinyin = railPinyin;
        this.candidates = candidates;
        this.candidateEvidence = candidateEvidence;
        this.eligibleCandidateCount = eligibleCandidateCount;
        this.elapsedNanos = elapsedNanos;
        this.candidateScores = candidateScores;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof T9DecodeSnapshot)) {
            return false;
        }
        T9DecodeSnapshot t9DecodeSnapshot = (T9DecodeSnapshot) obj;
        // elapsedNanos takes part, so two snapshots with the same candidates but different timings
        // are not equal.
        return Checks.ParamCheck.areEqual(this.request, t9DecodeSnapshot.request) && Checks.ParamCheck.areEqual(this.activePinyin, t9DecodeSnapshot.activePinyin) && Checks.ParamCheck.areEqual(this.railPinyin, t9DecodeSnapshot.railPinyin) && Checks.ParamCheck.areEqual(this.candidates, t9DecodeSnapshot.candidates) && Checks.ParamCheck.areEqual(this.candidateEvidence, t9DecodeSnapshot.candidateEvidence) && this.eligibleCandidateCount == t9DecodeSnapshot.eligibleCandidateCount && this.elapsedNanos == t9DecodeSnapshot.elapsedNanos && Checks.ParamCheck.areEqual(this.candidateScores, t9DecodeSnapshot.candidateScores);
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, using the HashUtils helper for
        // each field's type, and adds the hash of candidateScores last.
        return this.candidateScores.hashCode() + util.HashUtils.combineLong(this.elapsedNanos, util.HashUtils.combine(this.eligibleCandidateCount, (this.candidateEvidence.hashCode() + ((this.candidates.hashCode() + util.HashUtils.combineList(this.railPinyin, util.HashUtils.combineString(this.request.hashCode() * 31, 31, this.activePinyin), 31)) * 31)) * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sbStringBuilder = new StringBuilder();
        sbStringBuilder.append("T9DecodeSnapshot(request=");
        sbStringBuilder.append(this.request);
        sbStringBuilder.append(", activePinyin=");
        sbStringBuilder.append(this.activePinyin);
        sbStringBuilder.append(", railPinyin=");
        sbStringBuilder.append(this.railPinyin);
        sbStringBuilder.append(", candidates=");
        sbStringBuilder.append(this.candidates);
        sbStringBuilder.append(", candidateEvidence=");
        sbStringBuilder.append(this.candidateEvidence);
        sbStringBuilder.append(", eligibleCandidateCount=");
        sbStringBuilder.append(this.eligibleCandidateCount);
        sbStringBuilder.append(", elapsedNanos=");
        sbStringBuilder.append(this.elapsedNanos);
        sbStringBuilder.append(", candidateScores=");
        sbStringBuilder.append(this.candidateScores);
        sbStringBuilder.append(')');
        return sbStringBuilder.toString();
    }

    public final Map getCandidateEvidence() {
        // Through the constructor this is always a Map, so the cast holds for any snapshot built
        // there.
        return (Map) this.candidateEvidence;
    }

    public final List getCandidates() {
        return (List) this.candidates;
    }

}
