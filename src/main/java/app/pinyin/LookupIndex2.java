/*
 * Immutable bundle of ten maps whose names describe the lookup tables of a T9 index: candidate and
 * label tables keyed by digits, candidate and weight tables keyed by pinyin, and segments grouped
 * by first digit. It adds no behaviour beyond value semantics. Two bundles are equal only when all
 * ten maps are equal, hashCode folds all ten map hashes in field order, and toString prints every
 * map under the name Index.
 */
package app.pinyin;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class LookupIndex2 {
  public final Map initialCandidates;
  public final Map labelsByDigits;
  public final Map candidatesByDigits;
  public final Map prefixCandidatesByDigits;
  public final Map candidatesByPinyin;
  public final Map candidateWeightByPinyin;
  public final Map semanticCandidateWeightByPinyin;
  public final Map bestPinyinWeight;
  public final Map semanticPinyinWeight;
  public final Map segmentsByFirstDigit;

  /**
   * The constructor stores the given map references as they are, with no copying and no null
   * checks. Later changes to a passed map therefore show through this object and alter its
   * equality and hash.
   */
  public LookupIndex2(final Map initialCandidates, final Map labelsByDigits, final Map candidatesByDigits, final Map prefixCandidatesByDigits, final Map candidatesByPinyin, final Map candidateWeightByPinyin, final Map semanticCandidateWeightByPinyin, final Map bestPinyinWeight, final Map semanticPinyinWeight, final Map segmentsByFirstDigit) {
    this.initialCandidates = initialCandidates;
    this.labelsByDigits = labelsByDigits;
    this.candidatesByDigits = candidatesByDigits;
    this.prefixCandidatesByDigits = prefixCandidatesByDigits;
    this.candidatesByPinyin = candidatesByPinyin;
    this.candidateWeightByPinyin = candidateWeightByPinyin;
    this.semanticCandidateWeightByPinyin = semanticCandidateWeightByPinyin;
    this.bestPinyinWeight = bestPinyinWeight;
    this.semanticPinyinWeight = semanticPinyinWeight;
    this.segmentsByFirstDigit = segmentsByFirstDigit;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else {
      // Comparison stops at the first map that differs, in field order; Intrinsics.areEqual counts
      // two null maps as equal and a null and a non-null map as different.
      return !(object instanceof LookupIndex2) ? false : (!Intrinsics.areEqual(this.initialCandidates, ((LookupIndex2) object).initialCandidates) ? false : (!Intrinsics.areEqual(this.labelsByDigits, ((LookupIndex2) object).labelsByDigits) ? false : (!Intrinsics.areEqual(this.candidatesByDigits, ((LookupIndex2) object).candidatesByDigits) ? false : (!Intrinsics.areEqual(this.prefixCandidatesByDigits, ((LookupIndex2) object).prefixCandidatesByDigits) ? false : (!Intrinsics.areEqual(this.candidatesByPinyin, ((LookupIndex2) object).candidatesByPinyin) ? false : (!Intrinsics.areEqual(this.candidateWeightByPinyin, ((LookupIndex2) object).candidateWeightByPinyin) ? false : (!Intrinsics.areEqual(this.semanticCandidateWeightByPinyin, ((LookupIndex2) object).semanticCandidateWeightByPinyin) ? false : (!Intrinsics.areEqual(this.bestPinyinWeight, ((LookupIndex2) object).bestPinyinWeight) ? false : (!Intrinsics.areEqual(this.semanticPinyinWeight, ((LookupIndex2) object).semanticPinyinWeight) ? false : Intrinsics.areEqual(this.segmentsByFirstDigit, ((LookupIndex2) object).segmentsByFirstDigit))))))))));
    }
  }

  @Override
  public int hashCode() {
    // Hashing starts from initialCandidates' hash times 31, passes each of the next eight maps
    // through q.a_2.g with 31, and adds segmentsByFirstDigit's hash last. Because
    // initialCandidates and segmentsByFirstDigit are hashed directly, both must be non-null, and
    // map hashing walks every entry, so hashing a large index is costly.
    int result = q.a_2.g(this.semanticPinyinWeight, q.a_2.g(this.bestPinyinWeight, q.a_2.g(this.semanticCandidateWeightByPinyin, q.a_2.g(this.candidateWeightByPinyin, q.a_2.g(this.candidatesByPinyin, q.a_2.g(this.prefixCandidatesByDigits, q.a_2.g(this.candidatesByDigits, q.a_2.g(this.labelsByDigits, this.initialCandidates.hashCode() * 31, 31), 31), 31), 31), 31), 31), 31), 31);
    return this.segmentsByFirstDigit.hashCode() + result;
  }

  @Override
  public String toString() {
    // The printed name is Index rather than the class name, so log output shows Index(...).
    return "Index(initialCandidates=" + this.initialCandidates + ", labelsByDigits=" + this.labelsByDigits + ", candidatesByDigits=" + this.candidatesByDigits + ", prefixCandidatesByDigits=" + this.prefixCandidatesByDigits + ", candidatesByPinyin=" + this.candidatesByPinyin + ", candidateWeightByPinyin=" + this.candidateWeightByPinyin + ", semanticCandidateWeightByPinyin=" + this.semanticCandidateWeightByPinyin + ", bestPinyinWeight=" + this.bestPinyinWeight + ", semanticPinyinWeight=" + this.semanticPinyinWeight + ", segmentsByFirstDigit=" + this.segmentsByFirstDigit + ")";
  }
}
