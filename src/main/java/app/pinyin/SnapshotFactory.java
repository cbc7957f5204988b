/*
 * Builds a T9PrefixCandidate from a rank and a tail string. The text is prefix plus tail, and the
 * score is 90000 minus the rank, so lower ranks score higher (rank 3 gives 89997). The sequence
 * length, segment count and pinyin come from construction.
 */
package app.pinyin;


import java.util.List;

public final class SnapshotFactory implements Functions.BiFunction {
    public final String prefix;
    public final String pinyin;
    public final String sequence;
    public final List segments;

    public SnapshotFactory(String prefix, String pinyin, String sequence, List segments) {
        this.prefix = prefix;
        this.pinyin = pinyin;
        this.sequence = sequence;
        this.segments = segments;
    }

    @Override
    public final Object create(Object rank, Object tail) {
        Checks.ParamCheck.checkNotNullParameter((String) tail, "tail");
        return new T9PrefixCandidate(90000 - ((Number) rank).intValue(), this.sequence.length(), this.segments.size(), this.prefix.concat((String) tail), this.pinyin, this.pinyin);
    }
}
