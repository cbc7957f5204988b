/*
 * Immutable value of a candidate string, its label, a T9LexiconCompositionEvidence, a long
 * quality, an independentPrimary flag and the ints differingPartCount and differingIndex, with
 * equality, hashing and text form over all of them.
 */
package app.pinyin;

import kotlin.jvm.internal.Intrinsics;

public final class PathCompanion {
    public final int differingPartCount;
    public final int differingIndex;
    public final String candidate;
    public final String label;
    public final T9LexiconCompositionEvidence evidence;
    /**
     * quality is a long and is hashed with Long.hashCode, so its upper bits also affect the hash.
     */
    public final long quality;
    public final boolean independentPrimary;

    public PathCompanion(
            int differingPartCount,
            int differingIndex,
            java.lang.String candidate,
            java.lang.String label,
            T9LexiconCompositionEvidence evidence,
            long quality,
            boolean independentPrimary
    ) {
        this.differingPartCount = differingPartCount;
        this.differingIndex = differingIndex;
        this.candidate = candidate;
        this.label = label;
        this.evidence = evidence;
        this.quality = quality;
        this.independentPrimary = independentPrimary;
    }

    /**
     * Lists every field by name in declared order.
     */
    public java.lang.String toString() {
        return "PathCompanion(differingPartCount=" + this.differingPartCount + ", differingIndex=" + this.differingIndex + ", candidate=" + this.candidate + ", label=" + this.label + ", evidence=" + this.evidence + ", quality=" + this.quality + ", independentPrimary=" + this.independentPrimary + ')';
    }

    public int hashCode() {
        // Folds the fields in declared order with multiplier 31; it calls hashCode on candidate,
        // label and evidence directly, so those must be non-null here.
        return (((((((((((Integer.hashCode(this.differingPartCount) * 31) + Integer.hashCode(this.differingIndex)) * 31) + this.candidate.hashCode()) * 31) + this.label.hashCode()) * 31) + this.evidence.hashCode()) * 31)
                + Long.hashCode(this.quality))
                * 31)
                + Boolean.hashCode(this.independentPrimary);
    }

    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PathCompanion)) {
            return false;
        }
        PathCompanion that = (PathCompanion) other;
        // Reference fields use a null-tolerant equality and primitives use ==; any single
        // differing field, such as quality 5 against 6, makes the objects unequal.
        return (this.differingPartCount == that.differingPartCount)
                && (this.differingIndex == that.differingIndex)
                && Intrinsics.areEqual(this.candidate, that.candidate)
                && Intrinsics.areEqual(this.label, that.label)
                && Intrinsics.areEqual(this.evidence, that.evidence)
                && (this.quality == that.quality)
                && (this.independentPrimary == that.independentPrimary);
    }
}
