/*
 * Maps corrections and candidate evidence through a shared LinkedHashMap whose role depends on
 * mode. In modes 0 and 1 the map records the first label seen for each text, and repeats yield
 * null. Results therefore depend on call order, and the map grows across calls. In the default
 * mode the map is only read, as text to a set of allowed normalized pinyin.
 */
package app.pinyin;

import app.checks.ParamCheck;
import app.collections.EmptySet;
import functions.Transformer;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CorrectionFilter implements Transformer {
    public final int mode;
    /**
     * Shared with the caller: modes 0 and 1 write into it, and the default mode expects its values
     * to be Sets.
     */
    public final LinkedHashMap uniqueKeys;

    public CorrectionFilter(LinkedHashMap uniqueKeys, int mode) {
        this.mode = mode;
        this.uniqueKeys = uniqueKeys;
    }

    @Override
    public final Object transform(Object p1) {
        String accepted = null;
        switch (this.mode) {
            case 0: {
                T9FuzzyCandidate correction = (T9FuzzyCandidate) p1;
                ParamCheck.checkNotNull(correction, "correction");
                Map keys = this.uniqueKeys;
                String text = correction.text;
                // Only the first correction seen for a text is recorded and returned.
                if (keys.containsKey(text)) {
                    // For example, with two corrections whose text is "ni", the first returns "ni"
                    // and stores its label. The second returns null and leaves the stored label
                    // unchanged.
                    text = null;
                }
                if (text != null) {
                    keys.put(text, correction.label);
                    accepted = text;
                }
                return accepted;
            }
            case 1: {
                T9PrefixCandidate correction = (T9PrefixCandidate) p1;
                ParamCheck.checkNotNull(correction, "correction");
                Map keys = this.uniqueKeys;
                String text = correction.text;
                if (keys.containsKey(text)) {
                    text = null;
                }
                if (text != null) {
                    // Prefix candidates store fullLabel rather than label.
                    keys.put(text, correction.fullLabel);
                    accepted = text;
                }
                return accepted;
            }
            default: {
                T9CandidateEvidence evidence = (T9CandidateEvidence) p1;
                ParamCheck.checkNotNull(evidence, "item");
                Set allowed = (Set) this.uniqueKeys.get(evidence.text);
                // Returns a Boolean. Evidence whose text has no entry falls back to the empty set
                // and is rejected.
                return (allowed == null ? EmptySet.INSTANCE : allowed).contains(T9Ranker.normalizedPinyin(evidence));
            }
        }
    }
}
