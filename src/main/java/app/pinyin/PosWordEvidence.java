/*
 * Immutable value pairing an int tag with an int logFrequencyMillis, compared and hashed by both
 * fields.
 */
package app.pinyin;

public final class PosWordEvidence {
    public final int tag;
    public final int logFrequencyMillis;

    public PosWordEvidence(int i, int i2) {
        this.tag = i;
        this.logFrequencyMillis = i2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PosWordEvidence)) {
            return false;
        }
        PosWordEvidence posWordEvidence = (PosWordEvidence) obj;
        // Two instances are equal only when tag and logFrequencyMillis both match; the identity
        // check above is just a shortcut.
        if (this.tag != posWordEvidence.tag) {
            return false;
        }
        return this.logFrequencyMillis == posWordEvidence.logFrequencyMillis;
    }

    @Override
    public final int hashCode() {
        // Uses the standard 31-multiplier combination and stays consistent with equals because it
        // hashes exactly the two compared fields.
        return (Integer.hashCode(this.tag) * 31) + Integer.hashCode(this.logFrequencyMillis);
    }

    @Override
    public final String toString() {
        return "PosWordEvidence(tag=" + this.tag + ", logFrequencyMillis=" + this.logFrequencyMillis + ')';
    }
}
