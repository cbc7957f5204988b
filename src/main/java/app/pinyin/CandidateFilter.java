/*
 * A single predicate type that picks one of four tests by kind and returns a boxed Boolean. The
 * owner is the input service for kinds 0–2 and a String for any other kind. codePointCount acts as
 * an exact count, a minimum or a start offset, depending on the kind.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class CandidateFilter implements Y1.l_2 {
    public final int kind;
    public final Object owner;
    public final int codePointCount;

    public CandidateFilter(int codePointCount, int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.codePointCount = codePointCount;
    }

    @Override
    public final Object e(Object value) {
        boolean accepted = true;
        switch (this.kind) {
            // Rejects blank text before asking the service, then requires exactly codePointCount
            // code points.
            case 0:
                String candidate = (String)value;
                accepted = !kotlin.text.StringsKt.isBlank(candidate)
                    && ((AiInputMethodService)this.owner).isValidCandidate(candidate)
                    && candidate.codePointCount(0, candidate.length()) == this.codePointCount;
                break;
            case 1:
                String text = (String)value;
                accepted = ((AiInputMethodService)this.owner).acceptsCandidate(this.codePointCount, text);
                break;
            // Keeps anchors whose pinyin label splits into at least codePointCount syllables.
            case 2:
                WeightedAnchor weighted = (WeightedAnchor)value;
                T9PhraseContinuationAnchor anchor = weighted.anchor;
                accepted = ((AiInputMethodService)this.owner).splitSyllables(anchor.pinyinLabel).size()
                    >= this.codePointCount;
                break;
            // Keeps syllables that appear in the owner string starting at offset codePointCount.
            default:
                String syllable = (String)value;
                accepted = kotlin.text.StringsKt.startsWith((String)this.owner, syllable, this.codePointCount, false);
        }

        return accepted;
    }
}
