/*
 * Turns a T9PrefixCandidate into InitialEvidence, or into null when it does not fit. The label's
 * split syllables must start with firstSyllable. The value O1.r_2.C returns from the split must be
 * valid and have digits equal to secondDigits, and the text must start with textPrefix. An
 * accepted entry carries that syllable, its weight, a count of remaining digits and a phrase score
 * from PinyinPredictor.
 */
package app.pinyin;

import android.content.Context;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CandidateMapper implements Y1.l_2 {
    public final AiInputMethodService service;
    public final String firstSyllable;
    public final String secondDigits;
    public final String textPrefix;
    public final String precedingText;
    public final String typedDigits;

    public CandidateMapper(AiInputMethodService aiInputMethodService, String str, String str2, String str3, String str4, String str5) {
        this.service = aiInputMethodService;
        this.firstSyllable = str;
        this.secondDigits = str2;
        this.textPrefix = str3;
        this.precedingText = str4;
        this.typedDigits = str5;
    }

    @Override
    public final Object e(Object obj) {
        T9PrefixCandidate t9PrefixCandidate = (T9PrefixCandidate) obj;
        Intrinsics.checkNotNullParameter(t9PrefixCandidate, "entry");
        AiInputMethodService aiInputMethodService = this.service;
        aiInputMethodService.getClass();
        ArrayList s9 = AiInputMethodService.splitSyllables(t9PrefixCandidate.label);
        String str6 = (String) O1.r_2.C(1, s9);
        // A null second syllable rejects the entry; otherwise firstOrNull of the split must equal
        // firstSyllable and the second syllable must be valid.
        if (str6 != null && Intrinsics.areEqual(kotlin.collections.CollectionsKt.firstOrNull(s9), this.firstSyllable) && aiInputMethodService.isValidSyllable(str6)) {
            if (PinyinLexicon.toDigits(str6).equals(this.secondDigits)) {
                String text = t9PrefixCandidate.text;
                // The prefix test is case-sensitive, since ignoreCase is false.
                if (StringsKt.startsWith(text, this.textPrefix, false)) {
                    // The phrase scored is StringsKt.dropLast(precedingText, 1) followed by the candidate
                    // text.
                    String str7 = StringsKt.dropLast(this.precedingText, 1).concat(text);
                    PinyinPredictor predictor = PinyinPredictor.instance;
                    Context applicationContext = aiInputMethodService.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    long phraseScore = predictor.phraseScore(applicationContext, str7);
                    // Example: a normalized full label of 6 chars against 4 typed digits gives 2.
                    // The value is not clamped, so it goes negative when more digits were typed
                    // than the label holds.
                    int remaining = PinyinLexicon.normalizeKey(t9PrefixCandidate.fullLabel).length() - this.typedDigits.length();
                    int weight = t9PrefixCandidate.weight;
                    return new InitialEvidence(str6, weight, remaining, phraseScore);
                }
            }
        }
        return null;
    }
}
