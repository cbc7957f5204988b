/*
 * Immutable value pairing a label with a score and two segment counts, with equality and hashing
 * over all four fields.
 */
package app.pinyin;

public final class ScoredLabel {
    public final String label;
    /**
     * The score and both counts are plain ints with no range check, so any value, including a
     * negative one, is stored as given.
     */
    public final int score;
    public final int segmentCount;
    public final int initialSegmentCount;

    /**
     * Takes the three ints first and the label last, unlike the field order; the label is checked
     * non-null.
     */
    public ScoredLabel(int score, int segmentCount, int initialSegmentCount, String label) {
        Checks.ParamCheck.checkNotNullParameter(label, "label");
        this.label = label;
        this.score = score;
        this.segmentCount = segmentCount;
        this.initialSegmentCount = initialSegmentCount;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScoredLabel)) {
            return false;
        }
        ScoredLabel scoredLabel = (ScoredLabel) obj;
        if (!Checks.ParamCheck.areEqual(this.label, scoredLabel.label)) {
            return false;
        }
        if (this.score != scoredLabel.score) {
            return false;
        }
        if (this.segmentCount != scoredLabel.segmentCount) {
            return false;
        }
        return this.initialSegmentCount == scoredLabel.initialSegmentCount;
    }

    @Override
    public final int hashCode() {
        // Folds label, score and segmentCount through HashUtils.combine with multiplier 31 and
        // then adds the hash of initialSegmentCount, so labels equal by equals hash alike.
        return Integer.hashCode(this.initialSegmentCount) + util.HashUtils.combine(this.segmentCount, util.HashUtils.combine(this.score, this.label.hashCode() * 31, 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sbStringBuilder = new StringBuilder();
        sbStringBuilder.append("ScoredLabel(label=");
        sbStringBuilder.append(this.label);
        sbStringBuilder.append(", score=");
        sbStringBuilder.append(this.score);
        sbStringBuilder.append(", segmentCount=");
        sbStringBuilder.append(this.segmentCount);
        sbStringBuilder.append(", initialSegmentCount=");
        return StringFormats.TextFormat.closeWith(sbStringBuilder, this.initialSegmentCount, ')');
    }
}
