/*
 * Returns either a pair's first element or an evidence's text. Only kind 20 takes the first, so
 * every other kind casts its argument to T9CandidateEvidence.
 */
package app.pinyin;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;

/** Merged selectors over T9Ranker's scored pairs, by kind: 20 takes a pair's evidence, 21 an evidence's text. */
public final class EvidenceSelector implements Function1 {
    public final int kind;

    public EvidenceSelector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        return kind == 20 ? ((Pair) value).getFirst() : ((T9CandidateEvidence) value).text;
    }
}
