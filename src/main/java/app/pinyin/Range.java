/*
 * Immutable value holding a start and end pair, its text and a generation number, with equality
 * over all four fields.
 */
package app.pinyin;

import util.HashUtils;

public final class Range {
    public final int start;
    public final int end;
    public final String text;
    public final long generation;

    public Range(String text, int start, int end, long generation) {
        this.start = start;
        this.end = end;
        this.text = text;
        this.generation = generation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Range)) {
            return false;
        }
        Range range = (Range) obj;
        return this.start == range.start && this.end == range.end && kotlin.jvm.internal.Intrinsics.areEqual(this.text, range.text) && this.generation == range.generation;
    }

    @Override
    public final int hashCode() {
        // The hash folds start, end and text through the mixing helpers, then adds the
        // generation's hash, matching the fields equals compares.
        return Long.hashCode(this.generation) + HashUtils.mixString(HashUtils.mix(this.end, Integer.hashCode(this.start) * 31, 31), 31, this.text);
    }

    @Override
    public final String toString() {
        return "Range(start=" + this.start + ", end=" + this.end + ", text=" + this.text + ", generation=" + this.generation + ')';
    }
}
