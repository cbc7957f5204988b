/*
 * Scores one candidate by resolving it through ResolverPair under "pinyin_t9" and the stored
 * digits. The score is clamped at zero from below.
 */
package lookup;

import app.pinyin.CandidateRecord;
import app.pinyin.ResolverPair;

import com.minotec.aiinputmethod.AiInputMethodService;

/** Kind 1: the learned score (0 when none or negative) of a candidate for the digits, from the lookup's learning snapshot. */
public final class SegmentLookup implements Y1.l_2 {
    public final ResolverPair source;
    public final AiInputMethodService service;
    public final String digits;
    public final int kind;

    public SegmentLookup(ResolverPair source, AiInputMethodService service, String digits, int kind) {
        this.source = source;
        this.service = service;
        this.digits = digits;
        this.kind = kind;
    }

    @Override
    public Object e(Object candidate) {
        // The candidate must be a String; any other type fails the cast.
        CandidateRecord record = source.resolveSingle("pinyin_t9", digits, (String) candidate);
        // A missing record and a negative score both yield 0, so callers always get a non-negative
        // value.
        return record != null && record.score >= 0 ? record.score : 0;
    }
}
