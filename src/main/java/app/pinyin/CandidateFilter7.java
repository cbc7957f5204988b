/*
 * A predicate over strings whose test is chosen by mode. Mode 0 matches a label against expected,
 * and mode 1 checks a segmented label segment by segment before comparing it as a whole. Every
 * other mode matches a candidate against expected. The service and expected are fixed when the
 * filter is built, and each call returns a Boolean.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;

public final class CandidateFilter7 implements Y1.l_2 {
    public final int mode;
    public final AiInputMethodService service;
    public final String expected;

    public CandidateFilter7(int mode, AiInputMethodService service, String expected) {
        this.mode = mode;
        this.service = service;
        this.expected = expected;
    }

    @Override
    public final Object e(Object obj) {
        // Mode is set in the constructor and never changes, so one instance always applies the
        // same test.
        switch (this.mode) {
            case 0:
                String label = (String) obj;
                return Boolean.valueOf(AiInputMethodService.matchesLabel(label, this.expected));
            case 1: {
                String segmentedLabel = (String) obj;
                AiInputMethodService service = this.service;
                ArrayList segments = AiInputMethodService.splitLabel(segmentedLabel);
                // A label that splits into fewer than two segments fails mode 1 at once, so a
                // single-segment label can never match here.
                if (segments.size() < 2) {
                    return Boolean.FALSE;
                }
                // Every segment must be accepted before the whole label is compared.
                for (Object segment : segments) {
                    if (service.isRejectedSegment((String) segment)) {
                        return Boolean.FALSE;
                    }
                }
                // The whole label is normalized by PinyinLexicon and must then equal expected
                // exactly.
                return Boolean.valueOf(PinyinLexicon.normalize(segmentedLabel).equals(this.expected));
            }
            default:
                String candidate = (String) obj;
                // Any mode other than 0 and 1 lands here. Note that the argument order is reversed
                // compared with mode 0: expected is passed first.
                return Boolean.valueOf(AiInputMethodService.matchesCandidate(this.expected, candidate));
        }
    }
}
