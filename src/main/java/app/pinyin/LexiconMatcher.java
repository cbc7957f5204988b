/*
 * Filters candidate texts for a T9 prefix lookup by comparing each text's normalized reading
 * against an expected reading, and turns matches into ranked T9PrefixCandidate entries. The
 * reading comes from the lookup state's candidateLabels map or, failing that, from its active
 * pinyin, both normalized for the stored language.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Scores one (rank, text) pair. It returns a T9PrefixCandidate only when the reading matches
 * expected and the candidate checks pass, and null otherwise.
 */
public final class LexiconMatcher implements Function2 {
    public final T9LookupState context;
    public final AiInputMethodService service;
    public final String language;
    public final String expected;
    public final List candidates;

    public LexiconMatcher(T9LookupState context, AiInputMethodService service, String language, String expected, List candidates) {
        this.context = context;
        this.service = service;
        this.language = language;
        this.expected = expected;
        this.candidates = candidates;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Arguments must be an Integer and a non-null String; otherwise the cast or the null check
        // throws.
        int rank = (Integer) obj;
        String text = (String) obj2;
        Intrinsics.checkNotNullParameter(text, "text");
        T9LookupState context = this.context;
        String rimeCode = (String) context.candidateLabels.get(text);
        String language = this.language;
        AiInputMethodService service = this.service;
        String actualReading;
        // A label whose normalization yields null falls back to the active pinyin, the same as a
        // missing label.
        if (rimeCode != null) {
            service.getClass();
            actualReading = AiInputMethodService.normalize(rimeCode, language);
            if (actualReading == null) {
                service.getClass();
                actualReading = AiInputMethodService.normalize(context.activePinyin, language);
            }
        } else {
            service.getClass();
            actualReading = AiInputMethodService.normalize(context.activePinyin, language);
        }
        String expected = this.expected;
        boolean readingMatches = Intrinsics.areEqual(actualReading, expected);
        List candidates = this.candidates;
        String matchedText;
        if (readingMatches) {
            int totalCandidates = candidates.size();
            service.getClass();
            // A matching reading counts only when both the limit check, given the candidate count,
            // and the service's candidate check pass.
            if (AiInputMethodService.isWithinLimit(totalCandidates, text) && service.matchesCandidates(text, candidates)) {
                matchedText = text;
            } else {
                matchedText = null;
            }
        } else {
            matchedText = null;
        }
        if (matchedText != null) {
            // Score is 90000 minus rank, so earlier texts score higher: rank 0 gives 90000, rank 3
            // gives 89997.
            return new T9PrefixCandidate(90000 - rank, language.length(), candidates.size(), text, expected, expected);
        }
        return null;
    }
}
