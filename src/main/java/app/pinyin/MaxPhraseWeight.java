/*
 * Computes, for a phrase and its label, the highest weight among candidates that
 * AiInputMethodService.buildCandidates produces for the label's digit form and that pass an
 * EntryPredicate built from the service, the phrase and the label.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.LinkedHashMap;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class MaxPhraseWeight implements Y1.p_2 {
    public final boolean isCached;
    public final AiInputMethodService service;
    public final Object labels;
    public final LinkedHashMap weights;

    public MaxPhraseWeight(boolean z, Map map, LinkedHashMap linkedHashMap, AiInputMethodService aiInputMethodService) {
        this.isCached = z;
        this.labels = map;
        this.weights = linkedHashMap;
        this.service = aiInputMethodService;
    }

    @Override
    public final Object c(Object phrase, Object label2) {
        String phraseSource = (String) phrase;
        String labelSource = (String) label2;
        Intrinsics.checkNotNullParameter(phraseSource, "phrase");
        Intrinsics.checkNotNullParameter(labelSource, "phraseLabel");
        // The label is converted with PinyinLexicon.toDigits, and those digits, not the label
        // itself, drive the candidate lookup.
        String digits = PinyinLexicon.toDigits(labelSource);
        Map map = (Map) this.labels;
        LinkedHashMap map2 = this.weights;
        e2.g_2 matches = e2.k.d(O1.r_2.s(AiInputMethodService.buildCandidates(this.isCached, map, map2, this.service, digits)), new EntryPredicate(2, this.service, phraseSource, labelSource));
        e2.f_2 it = new e2.f_2(matches);
        // Highest weight among the matching candidates, or 0 when none match.
        Long maxOrNull = !it.hasNext() ? null : Long.valueOf((long) ((T9PrefixCandidate) it.next()).weight);
        while (it.hasNext()) {
            Long l = (long) ((T9PrefixCandidate) it.next()).weight;
            // Example: matching weights 3, 9, 5 leave maxOrNull at 9; with no matches the result
            // is 0, the same as a real zero weight.
            if (maxOrNull.compareTo(l) < 0) {
                maxOrNull = l;
            }
        }
        // The result is boxed as a Long, since weights are widened from int.
        return Long.valueOf(maxOrNull != null ? maxOrNull : 0L);
    }
}
