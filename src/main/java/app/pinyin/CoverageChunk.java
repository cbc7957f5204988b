/*
 * Holds one chunk of digit coverage as a value: its digits, a display label, candidate strings, a
 * syllable count and a weight. Equality, hashing and toString cover all five fields, so chunks
 * with equal contents act alike as map keys or set members.
 */
package app.pinyin;

import java.util.List;

import checks.RuntimeChecks;
import hashing.HashUtils;
import strings.BuilderHelpers;

public final class CoverageChunk {
    public final List<String> candidates;
    public final String digits;
    public final String label;
    public final int syllableCount;
    public final int weight;

    public CoverageChunk(int syllableCount, int weight, String digits, String label, List<String> candidates) {
        // Only label is null-checked here; digits must still be non-null before hashing, since
        // hashCode calls digits.hashCode() directly.
        RuntimeChecks.checkParameter(label, "label");
        this.digits = digits;
        this.label = label;
        this.candidates = candidates;
        this.syllableCount = syllableCount;
        this.weight = weight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CoverageChunk)) {
            return false;
        }
        CoverageChunk coverageChunk = (CoverageChunk) obj;
        return RuntimeChecks.areEqual(this.digits, coverageChunk.digits) && RuntimeChecks.areEqual(this.label, coverageChunk.label) && RuntimeChecks.areEqual(this.candidates, coverageChunk.candidates) && this.syllableCount == coverageChunk.syllableCount && this.weight == coverageChunk.weight;
    }

    @Override
    public final int hashCode() {
        // Folds digits, label, candidates and syllableCount in turn through the 31-based mixers,
        // then adds the weight hash last, matching the fields equals compares.
        return Integer.hashCode(this.weight) + HashUtils.mixInt(this.syllableCount, HashUtils.mixList(this.candidates, HashUtils.mixString(this.digits.hashCode() * 31, 31, this.label), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CoverageChunk(digits=");
        sb.append(this.digits);
        sb.append(", label=");
        sb.append(this.label);
        sb.append(", candidates=");
        sb.append(this.candidates);
        sb.append(", syllableCount=");
        sb.append(this.syllableCount);
        sb.append(", weight=");
        return BuilderHelpers.appendAndBuild(sb, this.weight, ')');
    }
}
