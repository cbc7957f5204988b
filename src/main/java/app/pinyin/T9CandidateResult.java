/*
 * Immutable bundle of a T9 lookup's output: the candidate list and its labels, plus weights, a
 * base primary candidate, seeded primary candidates, literal readings and origin proofs. A mask
 * constructor fills in unsupplied parts, copyWith swaps only candidates and labels while keeping
 * the rest, and equals, hashCode and toString all cover the same seven fields. Getters hand out
 * the stored references themselves.
 */
package app.pinyin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class T9CandidateResult {
    public final List candidates;

    public T9CandidateResult(List list, Map map, Map map2, String str, LinkedHashMap linkedHashMap, LinkedHashMap linkedHashMap2, List list2, int i) {
        // Each mask bit picks a fixed default over the passed value: 4 for candidateWeights, 8 for
        // basePrimaryCandidate, 16 for seededPrimaryCandidates, 32 for literalRimeReadings, 64 for
        // originProofs. Example: mask 124 (4+8+16+32+64) sets all five, so only the list and first
        // map come from the arguments; candidates and labels are never defaulted.
        this(list, map, (i & 4) != 0 ? O1.B_2.d : map2, (i & 8) != 0 ? "" : str, (i & 16) != 0 ? O1.B_2.d : linkedHashMap, (i & 32) != 0 ? O1.B_2.d : linkedHashMap2, (i & 64) != 0 ? O1.A_2.d : list2);
    }

    // Copy with new candidates and labels; the other parts are kept.
    public static T9CandidateResult copyWith(T9CandidateResult result, List list, LinkedHashMap linkedHashMap) {
        Map weights = result.candidateWeights;
        String base = result.basePrimaryCandidate;
        Map seeded = result.seededPrimaryCandidates;
        Map literal = result.literalRimeReadings;
        List proofs = result.originProofs;
        Intrinsics.checkNotNullParameter(weights, "candidateWeights");
        Intrinsics.checkNotNullParameter(base, "basePrimaryCandidate");
        Intrinsics.checkNotNullParameter(seeded, "seededPrimaryCandidates");
        Intrinsics.checkNotNullParameter(literal, "literalRimeReadings");
        Intrinsics.checkNotNullParameter(proofs, "originProofs");
        // The new list and map become candidates and candidateLabels; every other field is passed
        // as the same reference, so both results share those maps and that list.
        return new T9CandidateResult(list, linkedHashMap, weights, base, seeded, literal, proofs);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof T9CandidateResult)) {
            return false;
        }
        T9CandidateResult other = (T9CandidateResult) obj;
        // Equality requires all seven fields to match by Intrinsics.areEqual, so two results with
        // equal candidates but different originProofs are distinct.
        if (!Intrinsics.areEqual(this.candidates, other.candidates) || !Intrinsics.areEqual(this.candidateLabels, other.candidateLabels) || !Intrinsics.areEqual(this.candidateWeights, other.candidateWeights) || !Intrinsics.areEqual(this.basePrimaryCandidate, other.basePrimaryCandidate) || !Intrinsics.areEqual(this.seededPrimaryCandidates, other.seededPrimaryCandidates) || !Intrinsics.areEqual(this.literalRimeReadings, other.literalRimeReadings) || !Intrinsics.areEqual(this.originProofs, other.originProofs)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Hashing walks the fields in declaration order, from candidates through originProofs, the
        // same set that equals compares.
        int b = q.a_2.g(this.candidateLabels, this.candidates.hashCode() * 31, 31);
        int g = q.a_2.g(this.candidateWeights, b, 31);
        return this.originProofs.hashCode() + q.a_2.g(this.literalRimeReadings, q.a_2.g(this.seededPrimaryCandidates, q.a_2.b(g, 31, this.basePrimaryCandidate), 31), 31);
    }

    public String toString() {
        StringBuilder builder = new StringBuilder("T9CandidateResult(candidates=");
        builder.append(this.candidates);
        builder.append(", candidateLabels=");
        builder.append(this.candidateLabels);
        builder.append(", candidateWeights=");
        builder.append(this.candidateWeights);
        builder.append(", basePrimaryCandidate=");
        builder.append(this.basePrimaryCandidate);
        builder.append(", seededPrimaryCandidates=");
        builder.append(this.seededPrimaryCandidates);
        builder.append(", literalRimeReadings=");
        builder.append(this.literalRimeReadings);
        builder.append(", originProofs=");
        builder.append(this.originProofs);
        builder.append(')');
        return builder.toString();
    }

    /**
     * Getters return the stored references, so any change to a mutable map or list they return is
     * visible through this result.
     */
    public final String getBasePrimaryCandidate() {
        return this.basePrimaryCandidate;
    }

    public final Map getCandidateLabels() {
        return this.candidateLabels;
    }

    public final Map getCandidateWeights() {
        return this.candidateWeights;
    }

    public final List getCandidates() {
        return this.candidates;
    }

    public final Map getLiteralRimeReadings() {
        return this.literalRimeReadings;
    }

    public final List getOriginProofs() {
        return this.originProofs;
    }

    public final Map candidateLabels;
    public final Map candidateWeights;
    public final String basePrimaryCandidate;
    public final Map seededPrimaryCandidates;
    public final Map literalRimeReadings;
    public final List originProofs;

    /**
     * Only candidates and candidateLabels skip the non-null checks; any other null argument makes
     * checkNotNullParameter throw before a field is set.
     */
    public T9CandidateResult(List candidates, Map candidateLabels, Map candidateWeights, String baseCandidate, Map seededCandidateProof, Map literalReadings, List proofs) {
        Intrinsics.checkNotNullParameter(candidateWeights, "candidateWeights");
        Intrinsics.checkNotNullParameter(baseCandidate, "basePrimaryCandidate");
        Intrinsics.checkNotNullParameter(seededCandidateProof, "seededPrimaryCandidates");
        Intrinsics.checkNotNullParameter(literalReadings, "literalRimeReadings");
        Intrinsics.checkNotNullParameter(proofs, "originProofs");
        this.candidates = candidates;
        this.candidateLabels = candidateLabels;
        this.candidateWeights = candidateWeights;
        this.basePrimaryCandidate = baseCandidate;
        this.seededPrimaryCandidates = seededCandidateProof;
        this.literalRimeReadings = literalReadings;
        this.originProofs = proofs;
    }
}
