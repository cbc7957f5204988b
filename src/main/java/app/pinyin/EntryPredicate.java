/*
 * Tests a T9PrefixCandidate against a stored text and label through e and returns a Boolean; kind
 * selects which test applies.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class EntryPredicate implements Y1.l_2 {
    public final int kind;
    public final String text;
    public final String label;
    public final AiInputMethodService service;

    /**
     * Arguments arrive as kind, service, text, label; the three-argument form fixes kind 0.
     */
    public EntryPredicate(int i, AiInputMethodService aiInputMethodService, String str, String str2) {
        this.kind = i;
        this.text = str;
        this.service = aiInputMethodService;
        this.label = str2;
    }

    public EntryPredicate(AiInputMethodService aiInputMethodService, String str, String str2) {
        this.kind = 0;
        this.service = aiInputMethodService;
        this.text = str;
        this.label = str2;
    }

    /**
     * The casts reject any argument that is not a T9PrefixCandidate, and checkNotNullParameter
     * rejects null.
     */
    @Override
    public final Object e(Object obj) {
        boolean z = false;
        switch (this.kind) {
            // Kind 0 runs labelForText on the entry's fullLabel and the stored text, treating null
            // as empty; a null stored label accepts every entry, otherwise the labels must be
            // equal.
            case 0:
                T9PrefixCandidate it = (T9PrefixCandidate) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "entry");
                String str = this.text;
                String matched = AiInputMethodService.labelForText(it.fullLabel, str);
                if (matched == null) {
                    matched = "";
                }
                String str2 = this.label;
                if (str2 == null || matched.equals(str2)) {
                    z = true;
                }
                return Boolean.valueOf(z);
            // Kind 1, and every other kind value, needs the entry text to equal the stored text
            // and labelOf(fullLabel) to equal the stored label, compared null-safely.
            case 1:
                T9PrefixCandidate entry = (T9PrefixCandidate) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entry, "entry");
                if (kotlin.jvm.internal.Intrinsics.areEqual(entry.text, this.text)) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(AiInputMethodService.labelOf(entry.fullLabel), this.label)) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
            default:
                T9PrefixCandidate it2 = (T9PrefixCandidate) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it2, "entry");
                if (kotlin.jvm.internal.Intrinsics.areEqual(it2.text, this.text)) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(AiInputMethodService.labelOf(it2.fullLabel), this.label)) {
                        z = true;
                    }
                }
                return Boolean.valueOf(z);
        }
    }
}
