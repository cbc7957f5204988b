/*
 * Plain holder of four untyped slots that callers fill and cast. It has no behaviour or validation
 * of its own.
 */
package model;

/**
 * Context scoring model of the prediction lexicon: the n-gram count lookup (scorer, a Function3 of
 * code points, offset and order), the code point filter (charFilter, a Function1), one weight per
 * n-gram order (thresholds, double[3]) and the per-text totals cache. Callers lock on it.
 */
public final class RequestParts {
    /**
     * Because the fields are typed Object, a wrong type only shows up at the caller's cast.
     */
    public Object scorer;
    public Object charFilter;
    public Object thresholds;
    public Object cache;
}
