/*
 * Scores one candidate string for a language and wraps it in a T9ExactDigitChunkOption that
 * carries its lexicon score, its recency and a combined long value.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class CandidateScorer implements Functions.Transformer {
    public final AiInputMethodService service;
    public final boolean fuzzy;
    public final String language;
    public final String sourceText;

    public CandidateScorer(AiInputMethodService service, String language, String sourceText, boolean fuzzy) {
        this.service = service;
        this.language = language;
        this.sourceText = sourceText;
        this.fuzzy = fuzzy;
    }

    @Override // Functions.Transformer
    public final Object invoke(Object obj) {
        String candidate = (String) obj;
        AiInputMethodService ime = this.service;
        Checks.ParamCheck.checkParameter(candidate, "candidate");
        int score = PinyinLexicon.INSTANCE.scoreCandidate(ime.getApplicationContext(), this.language, candidate);
        long recency = AiInputMethodService.recencyScore(ime, candidate, this.language, this.fuzzy);
        // The lexicon score is capped at frequencyCap, multiplied by 100, then recency and 100000
        // are added; the source text adds its length squared times 500. For example, score 300,
        // cap 200, recency 5 and source length 3 give 120005 + 4500 = 124505.
        long base = (Math.min(score, ime.frequencyCap) * 100L) + recency + 100000;
        String source = this.sourceText;
        return new T9ExactDigitChunkOption(candidate, this.language, score, 1, 0L, recency, base + (source.length() * source.length() * 500L));
    }
}
