/*
 * Maps a T9PrefixCandidate to a new candidate covering its characters after the first, or to null
 * when any check fails, so callers need to drop nulls. A candidate qualifies when its weight meets
 * the service's minimum, its first syllable equals expectedFirst, its text starts with prefixText,
 * and its digit form extends past suffixText. The syllables after the first are completed with
 * separator. The new candidate keeps the original weight and takes its text, label and syllable
 * source from that completed tail.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SuffixCompletionMapper implements Y1.l_2 {
    public final AiInputMethodService aiInputMethodService;
    public final String expectedFirst;
    public final String prefixText;
    public final String suffixText;
    public final String separator;

    public SuffixCompletionMapper(AiInputMethodService aiInputMethodService, String expectedFirst, String prefixText, String suffixText, String separator) {
        this.aiInputMethodService = aiInputMethodService;
        this.expectedFirst = expectedFirst;
        this.prefixText = prefixText;
        this.suffixText = suffixText;
        this.separator = separator;
    }

    @Override
    public final Object e(Object p0) {
        T9PrefixCandidate prefixCandidate = (T9PrefixCandidate) p0;
        Intrinsics.checkNotNullParameter(prefixCandidate, "entry");
        AiInputMethodService service = this.aiInputMethodService;
        String fullLabel = prefixCandidate.fullLabel;
        ArrayList<String> splitSyllables = AiInputMethodService.splitSyllables(fullLabel);
        String digits = PinyinLexicon.toDigits(fullLabel);
        String text = prefixCandidate.text;
        int[] arrayOfCharCodes = text.codePoints().toArray();
        // Requires at least two syllables and exactly one code point per syllable. Counting code
        // points means a character outside the Basic Multilingual Plane still counts as one.
        if (prefixCandidate.weight >= service.minWeight && splitSyllables.size() >= 2 && Intrinsics.areEqual(kotlin.collections.CollectionsKt.first(splitSyllables), this.expectedFirst) && arrayOfCharCodes.length == splitSyllables.size()) {
            if (StringsKt.startsWith(text, this.prefixText, false)) {
                String suffixText1 = this.suffixText;
                // digits must begin with suffixText and be strictly longer. With suffixText "94",
                // digits "9464" pass and digits "94" fail.
                if (StringsKt.startsWith(digits, suffixText1, false) && digits.length() > suffixText1.length()) {
                    // Completes the syllables after the first one into a tail candidate.
                    String tailFullLabel = AiInputMethodService.completeSuffix(O1.r_2.F(kotlin.collections.CollectionsKt.drop(splitSyllables, 1), "'", null, null, null, 62), this.separator);
                    // A null completion or an empty syllable list means no tail could be formed,
                    // and the entry maps to null.
                    if (tailFullLabel != null) {
                        int tailSize = AiInputMethodService.splitSyllables(tailFullLabel).size();
                        if (tailSize > 0) {
                            // The text needs at least tailSize code points after its first
                            // character, otherwise the tail text could not be filled.
                            if (arrayOfCharCodes.length >= tailSize + 1) {
                                int[] tailChars = O1.p_2.h(1, tailSize + 1, arrayOfCharCodes);
                                String tailText = new String(tailChars, 0, tailSize);
                                String tailSourceDigits = O1.r_2.F(kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.drop(splitSyllables, 1), tailSize), "'", null, null, null, 62);
                                int consumedChars = 0;
                                // Counts only lowercase ASCII letters ('{' is the character after
                                // 'z'), so separators such as apostrophes are not counted:
                                // "zhong'guo" gives 8.
                                for (int index = 0; index < tailFullLabel.length(); ++index) {
                                    char ch = tailFullLabel.charAt(index);
                                    if ('a' <= ch && ch < '{') {
                                        ++consumedChars;
                                    }
                                }
                                return new T9PrefixCandidate(prefixCandidate.weight, consumedChars, tailSize, tailText, tailFullLabel, tailSourceDigits);
                            }
                        }
                    }
                }
            }
        }
        return null;
    }
}
