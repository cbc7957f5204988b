/*
 * Implements the one-argument Y1.l_2 callback e. It ranks a candidate through the static
 * AiInputMethodService.rankCandidate, passing the size of the captured candidate list and the
 * candidate's text. kind decides how the argument is read: 0 and 1 treat it as a String, and any
 * other value treats it as a T9PrefixCandidate whose text is used.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class CandidateCountMapper implements Y1.l_2 {
    public final int kind;
    public final AiInputMethodService service;
    public final List candidates;

    public CandidateCountMapper(AiInputMethodService aiInputMethodService, List list, int kind) {
        this.kind = kind;
        this.service = aiInputMethodService;
        this.candidates = list;
    }

    @Override
    public final Object e(Object value) {
        switch (this.kind) {
            case 0: {
                String text = (String) value;
                AiInputMethodService aiInputMethodService = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(text, "candidate");
                // size() is read on every call, so the count follows later changes to the list.
                // For example, 5 entries and text x give rankCandidate(5, x).
                int count = this.candidates.size();
                // getClass only makes a null service throw before the static call.
                this.service.getClass();
                return AiInputMethodService.rankCandidate(count, text);
            }
            case 1: {
                String text = (String) value;
                AiInputMethodService aiInputMethodService = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(text, "candidate");
                int count = this.candidates.size();
                this.service.getClass();
                return AiInputMethodService.rankCandidate(count, text);
            }
            default: {
                // Passing a String to a mapper whose kind is not 0 or 1 fails with
                // ClassCastException.
                T9PrefixCandidate candidate = (T9PrefixCandidate) value;
                Intrinsics.checkNotNullParameter(candidate, "entry");
                int count = this.candidates.size();
                this.service.getClass();
                return AiInputMethodService.rankCandidate(count, candidate.text);
            }
        }
    }
}
