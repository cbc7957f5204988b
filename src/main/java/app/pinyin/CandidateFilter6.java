/*
 * Filters candidates with one of three Boolean predicates, fixed by the constructor used: argument
 * order (key, list, service) gives variant 0, (service, list, key) gives 1, and (service, key,
 * list) gives 2. Variants 0 and 1 test a T9PrefixCandidate and variant 2 tests a plain String.
 * Each checks the candidate against key and the number of syllables, using AiInputMethodService
 * checks.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CandidateFilter6 implements Y1.l_2 {
    public final int variant;
    public final AiInputMethodService service;
    public final String key;
    public final ArrayList syllables;

    public CandidateFilter6(AiInputMethodService aiInputMethodService, String str, ArrayList arrayList) {
        this.variant = 2;
        this.service = aiInputMethodService;
        this.key = str;
        this.syllables = arrayList;
    }

    @Override
    public final Object e(Object obj) {
        switch (this.variant) {
            case 0:
                T9PrefixCandidate t9PrefixCandidate = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(t9PrefixCandidate, "candidate");
                boolean z = false;
                String str = this.key;
                // Variant 0 requires the label to equal key exactly, as well as the StringsKt.startsWith check
                // on fullLabel.
                if (Intrinsics.areEqual(t9PrefixCandidate.label, str) && StringsKt.startsWith(t9PrefixCandidate.fullLabel, str, false)) {
                    String text = t9PrefixCandidate.text;
                    // The text needs at least one char per syllable; with three syllables, a
                    // two-char text is rejected.
                    if (text.length() >= this.syllables.size()) {
                        this.service.getClass();
                        if (AiInputMethodService.isValidCandidateText(text)) {
                            z = true;
                        }
                    }
                }
                return z;
            case 1:
                T9PrefixCandidate t9PrefixCandidate2 = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(t9PrefixCandidate2, "candidate");
                AiInputMethodService aiInputMethodService = this.service;
                aiInputMethodService.getClass();
                boolean z2 = false;
                String label = t9PrefixCandidate2.label;
                ArrayList labelSyllables = AiInputMethodService.splitSyllables(label);
                String fullLabel = t9PrefixCandidate2.fullLabel;
                ArrayList fullLabelSyllables = AiInputMethodService.splitSyllables(fullLabel);
                // Both label and fullLabel must split into at least as many syllables as
                // this.syllables holds and both must pass matchesSyllables. After that, the
                // label's digit form must equal key exactly.
                int size = labelSyllables.size();
                ArrayList arrayList = this.syllables;
                if (size >= arrayList.size() && fullLabelSyllables.size() >= arrayList.size() && AiInputMethodService.matchesSyllables(label, arrayList)
                        && AiInputMethodService.matchesSyllables(fullLabel, arrayList)) {
                    if (PinyinLexicon.toDigits(label).equals(this.key)) {
                        // completedSyllables and the text length are held to the same minimum. The
                        // label must also pass isValidPinyin, and the text isValidCandidateText.
                        if (t9PrefixCandidate2.completedSyllables >= arrayList.size()) {
                            String text2 = t9PrefixCandidate2.text;
                            if (text2.length() >= arrayList.size() && aiInputMethodService.isValidPinyin(label) && AiInputMethodService.isValidCandidateText(text2)) {
                                z2 = true;
                            }
                        }
                    }
                }
                return z2;
            default:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "candidate");
                boolean z3 = false;
                String str4 = this.key;
                this.service.getClass();
                // A string passes only when both matchesDigitPrefix with key and isLongEnough with
                // the syllable count hold.
                if (AiInputMethodService.matchesDigitPrefix(str4, str3) && AiInputMethodService.isLongEnough(this.syllables.size(), str3)) {
                    return true;
                }
                return z3;
        }
    }

    public CandidateFilter6(AiInputMethodService aiInputMethodService, ArrayList arrayList, String str) {
        this.variant = 1;
        this.service = aiInputMethodService;
        this.syllables = arrayList;
        this.key = str;
    }

    public CandidateFilter6(String str, ArrayList arrayList, AiInputMethodService aiInputMethodService) {
        this.variant = 0;
        this.key = str;
        this.syllables = arrayList;
        this.service = aiInputMethodService;
    }
}
