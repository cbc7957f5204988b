/*
 * Holds a versioned set of ranking weights and penalties, together with a dataset digest and a
 * source-confidence map. It compares, hashes and prints by value across all eleven fields, so two
 * configs match only when every coefficient and the map agree.
 */
package app.pinyin;

import java.util.Map;

import app.util.HashUtils;

public final class RankingConfig {

  public final int version;

  public final String datasetSha256;

  public final double lexicalCoefficient;

  public final double coherenceCoefficient;

  public final double characterPriorCoefficient;

  public final double productivePrefixWeightScale;

  public final double learningCoefficient;

  public final double segmentationPenalty;

  public final double generatedPenalty;

  public final double correctionPenalty;

  /**
   * Declared as Object although the constructor takes a Map. Equality and hashing go through that
   * object's own equals and hashCode.
   */
  public final Object sourceConfidence;

  /**
   * datasetSha256 and sourceConfidence must be non-null, since equals and hashCode call methods on
   * them directly.
   */
  public RankingConfig(int version, String datasetSha256, double lexicalCoefficient, double coherenceCoefficient, double characterPriorCoefficient, double productivePrefixWeightScale, double learningCoefficient, double segmentationPenalty, double generatedPenalty, double correctionPenalty, Map sourceConfidence) {
    this.version = version;
    this.datasetSha256 = datasetSha256;
    this.lexicalCoefficient = lexicalCoefficient;
    this.coherenceCoefficient = coherenceCoefficient;
    this.characterPriorCoefficient = characterPriorCoefficient;
    this.productivePrefixWeightScale = productivePrefixWeightScale;
    this.learningCoefficient = learningCoefficient;
    this.segmentationPenalty = segmentationPenalty;
    this.generatedPenalty = generatedPenalty;
    this.correctionPenalty = correctionPenalty;
    this.sourceConfidence = sourceConfidence;
  }

  public final boolean equals(Object obj) {
    if (this != obj) {
      if (obj instanceof RankingConfig) {
        RankingConfig rankingConfig = (RankingConfig) obj;
        // Double.compare is used instead of ==, so NaN equals NaN here while 0.0 and -0.0 count as
        // different. A single differing coefficient makes the configs unequal.
        if (this.version == rankingConfig.version && this.datasetSha256.equals(rankingConfig.datasetSha256) && Double.compare(this.lexicalCoefficient, rankingConfig.lexicalCoefficient) == 0 && Double.compare(this.coherenceCoefficient, rankingConfig.coherenceCoefficient) == 0 && Double.compare(this.characterPriorCoefficient, rankingConfig.characterPriorCoefficient) == 0 && Double.compare(this.productivePrefixWeightScale, rankingConfig.productivePrefixWeightScale) == 0 && Double.compare(this.learningCoefficient, rankingConfig.learningCoefficient) == 0 && Double.compare(this.segmentationPenalty, rankingConfig.segmentationPenalty) == 0 && Double.compare(this.generatedPenalty, rankingConfig.generatedPenalty) == 0 && Double.compare(this.correctionPenalty, rankingConfig.correctionPenalty) == 0 && this.sourceConfidence.equals(rankingConfig.sourceConfidence)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  public final int hashCode() {
    // Chains the fields in declaration order. Before the next field's hash is added, the running
    // value is multiplied by 31, so swapping two coefficient values changes the result.
    return this.sourceConfidence.hashCode() + ((Double.hashCode(this.correctionPenalty) + ((Double.hashCode(this.generatedPenalty) + ((Double.hashCode(this.segmentationPenalty) + ((Double.hashCode(this.learningCoefficient) + ((Double.hashCode(this.productivePrefixWeightScale) + ((Double.hashCode(this.characterPriorCoefficient) + ((Double.hashCode(this.coherenceCoefficient) + ((Double.hashCode(this.lexicalCoefficient) + HashUtils.combine(Integer.hashCode(this.version) * 31, 31, this.datasetSha256)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31);
  }

  public final String toString() {
    return "RankingConfig(version=" + this.version + ", datasetSha256=" + this.datasetSha256 + ", lexicalCoefficient=" + this.lexicalCoefficient + ", coherenceCoefficient=" + this.coherenceCoefficient + ", characterPriorCoefficient=" + this.characterPriorCoefficient + ", productivePrefixWeightScale=" + this.productivePrefixWeightScale + ", learningCoefficient=" + this.learningCoefficient + ", segmentationPenalty=" + this.segmentationPenalty + ", generatedPenalty=" + this.generatedPenalty + ", correctionPenalty=" + this.correctionPenalty + ", sourceConfidence=" + this.sourceConfidence + ")";
  }
}
