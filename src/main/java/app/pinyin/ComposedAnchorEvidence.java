/*
 * Holds a continuation anchor together with its score, continuation weight, coherence and
 * candidate rank in final fields. equals compares all five fields: the anchor through
 * ParamCheck.areEqual and the numbers directly. hashCode folds the same five fields in the same
 * order, so equal values hash alike.
 */
package app.pinyin;

import builders.BuilderOps;
import runtime.ParamCheck;
import util.HashUtils;

public final class ComposedAnchorEvidence {

    public final T9PhraseContinuationAnchor anchor;
    public final long score;
    public final int continuationWeight;
    public final long coherence;
    public final int candidateRank;

    public ComposedAnchorEvidence(T9PhraseContinuationAnchor anchor, long score, int continuationWeight, long coherence, int candidateRank) {
        this.anchor = anchor;
        this.score = score;
        this.continuationWeight = continuationWeight;
        this.coherence = coherence;
        this.candidateRank = candidateRank;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ComposedAnchorEvidence)) {
                return false;
            }
            ComposedAnchorEvidence composedAnchorEvidence = (ComposedAnchorEvidence) obj;
            if (!ParamCheck.areEqual(this.anchor, composedAnchorEvidence.anchor)) {
                return false;
            }
            if (this.score != composedAnchorEvidence.score) {
                return false;
            }
            if (this.continuationWeight != composedAnchorEvidence.continuationWeight) {
                return false;
            }
            if (this.coherence != composedAnchorEvidence.coherence) {
                return false;
            }
            return this.candidateRank == composedAnchorEvidence.candidateRank;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Begins with the anchor's hash times 31; a null anchor makes hashCode throw
        // NullPointerException.
        int hash = this.anchor.hashCode() * 31;
        // Each following field is mixed into the running value with multiplier 31 through
        // HashUtils, and candidateRank is simply added at the end.
        int withScore = HashUtils.mixLong(this.score, hash, 31);
        int withWeight = HashUtils.mixInt(this.continuationWeight, withScore, 31);
        int withCoherence = HashUtils.mixLong(this.coherence, withWeight, 31);
        return Integer.hashCode(this.candidateRank) + withCoherence;
    }

    @Override
    public final String toString() {
        // Names every field in declaration order. BuilderOps.finish receives candidateRank and the
        // closing ')'.
        StringBuilder sb = new StringBuilder("ComposedAnchorEvidence(anchor=");
        sb.append(this.anchor);
        sb.append(", score=");
        sb.append(this.score);
        sb.append(", continuationWeight=");
        sb.append(this.continuationWeight);
        sb.append(", coherence=");
        sb.append(this.coherence);
        sb.append(", candidateRank=");
        return BuilderOps.finish(sb, this.candidateRank, ')');
    }
}
