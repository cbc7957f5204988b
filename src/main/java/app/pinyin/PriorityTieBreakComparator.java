/*
 * Compares two IndexedPair values and returns the delegate's result when it is non-zero. Only ties
 * go on to score each pair's value with priorScore against the query, and the higher score sorts
 * first. When enabled is false, both scores are 0, so ties stay tied.
 */
package app.pinyin;

import collections.IndexedPair;
import kotlin.comparisons.ComparisonsKt;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.Comparator;

/** Orders by the delegate first, then by the service's prior score for each value. */
public final class PriorityTieBreakComparator implements Comparator {
    public final Comparator delegate;
    public final boolean enabled;
    public final AiInputMethodService service;
    public final String query;

    public PriorityTieBreakComparator(Comparator delegate, boolean enabled,
                                      AiInputMethodService service, String query) {
        this.delegate = delegate;
        this.enabled = enabled;
        this.service = service;
        this.query = query;
    }

    @Override
    public final int compare(Object left, Object right) {
        int primary = this.delegate.compare(left, right);
        if (primary != 0) {
            return primary;
        }
        IndexedPair rightPair = (IndexedPair) right;
        String query = this.query;
        AiInputMethodService service = this.service;
        boolean enabled = this.enabled;
        Integer rightPrior;
        if (enabled) {
            rightPrior = AiInputMethodService.priorScore(service, (String) rightPair.value, query);
        } else {
            rightPrior = 0;
        }
        IndexedPair leftPair = (IndexedPair) left;
        Integer leftPrior;
        if (enabled) {
            leftPrior = AiInputMethodService.priorScore(service, (String) leftPair.value, query);
        } else {
            leftPrior = 0;
        }
        // Comparing right against left reverses the order. For example, with left scoring 3 and
        // right scoring 5, the result is positive, so right sorts first.
        return ComparisonsKt.compareValues(rightPrior, leftPrior);
    }
}
