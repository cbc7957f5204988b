/*
 * Immutable value pairing a start and end offset with the reading for that range. equals and
 * hashCode use all three fields, so spans with equal bounds but different readings are distinct;
 * toString prints them as "Span(...)".
 */
package app.pinyin;

public final class ReadingSpan {
    public final int start;
    public final int end;
    public final String reading;

    /**
     * reading must be non-null, since hashCode calls reading.hashCode() directly; nothing checks
     * that start is at most end.
     */
    public ReadingSpan(int start, int end, String reading) {
        this.start = start;
        this.end = end;
        this.reading = reading;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ReadingSpan)) {
            return false;
        }
        ReadingSpan span = (ReadingSpan) other;
        if (this.start != span.start) {
            return false;
        }
        if (end != span.end) {
            return false;
        }
        if (!kotlin.jvm.internal.Intrinsics.areEqual(reading, span.reading)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hash = Integer.hashCode(this.start) * 31;
        int withEnd = q.a_2.a(end, hash, 31);
        return reading.hashCode() + withEnd;
    }

    @Override
    public final String toString() {
        return q.a_2.l(new StringBuilder("Span(start=").append(start).append(", end=").append(end)
                .append(", reading="), reading, ')');
    }
}
