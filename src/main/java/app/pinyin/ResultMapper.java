/*
 * Single function object whose kind chooses one small conversion or check for e to apply to its
 * argument: predicates on strings, T9 candidates and proofs, field extractors, and two kinds that
 * forward a Long to RimeNative. The argument is cast to the type each case expects without
 * checking, so a mismatched kind and argument throws ClassCastException.
 */
package app.pinyin;

import com.minotec.aiinputmethod.RimeNative;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ResultMapper implements Y1.l_2 {
    public final int kind;

    public ResultMapper(int i) {
        this.kind = i;
    }

    @Override
    public final Object e(Object obj) {
        boolean z;
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int i = this.kind;
        switch (i) {
            case 0:
                // Accepts every non-null string.
                Intrinsics.checkNotNullParameter((String) obj, "");
                return Boolean.TRUE;
            case 1:
                String str = (String) obj;
                Intrinsics.checkNotNullParameter(str, "label");
                // Blank parts are dropped. The label passes only with 1 to 12 parts, each accepted
                // by PinyinLexicon.isValidPinyin, so an all-blank label fails.
                Iterable syllables = StringsKt.split(str, new char[0], false, 0);
                ArrayList arrayList = new ArrayList();
                Iterator it = syllables.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (!StringsKt.isBlank((String) next)) {
                        arrayList.add(next);
                    }
                }
                if (arrayList.isEmpty() || arrayList.size() > 12) {
                    return Boolean.FALSE;
                }
                if (!arrayList.isEmpty()) {
                    Iterator it2 = arrayList.iterator();
                    while (it2.hasNext()) {
                        if (!PinyinLexicon.isValidPinyin((String) it2.next())) {
                            return Boolean.FALSE;
                        }
                    }
                }
                return Boolean.TRUE;
            case 2:
                T9PrefixCandidate t9PrefixCandidate = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(t9PrefixCandidate, "entry");
                String text = t9PrefixCandidate.text;
                // True only for an entry whose fullLabel has no apostrophe and whose text is one
                // code point, so a single supplementary character passes while two BMP characters
                // do not.
                if (!StringsKt.contains(t9PrefixCandidate.fullLabel, '\'', false) && text.codePointCount(0, text.length()) == 1) {
                    z = true;
                } else {
                    z = false;
                }
                return Boolean.valueOf(z);
            case 3:
                T9PrefixCandidate t9PrefixCandidate2 = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(t9PrefixCandidate2, "entry");
                return t9PrefixCandidate2.text;
            case 4:
                T9PrefixCandidate t9PrefixCandidate3 = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(t9PrefixCandidate3, "candidate");
                // Pairs the displayed text with its full label, in that order.
                return new Pair(t9PrefixCandidate3.text, t9PrefixCandidate3.fullLabel);
            case 5:
                String str2 = (String) obj;
                Intrinsics.checkNotNullParameter(str2, "candidate");
                return Boolean.valueOf(!StringsKt.isBlank(str2));
            case 6:
                T9PrefixCandidate t9PrefixCandidate4 = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(t9PrefixCandidate4, "entry");
                return t9PrefixCandidate4.text;
            case 7:
                T9PrefixCandidate t9PrefixCandidate5 = (T9PrefixCandidate) obj;
                Intrinsics.checkNotNullParameter(t9PrefixCandidate5, "candidate");
                return t9PrefixCandidate5.text;
            case 8:
                T9Segment t9Segment = (T9Segment) obj;
                Intrinsics.checkNotNullParameter(t9Segment, "");
                return t9Segment.label;
            case 9:
                // Kinds 9 and 10 only forward the Long to the native setter for the T9 or
                // full-keyboard decode generation, then return Unit.
                RimeNative.setT9DecodeGeneration((Long) obj);
                return unit;
            case 10:
                RimeNative.setFullKeyboardDecodeGeneration((Long) obj);
                return unit;
            case 11:
            case 12:
            case 13:
            case 14:
                // Kinds 11 to 14 have no effect beyond the non-null check and return Unit.
                Intrinsics.checkNotNullParameter((RimeSessionState) obj, "");
                return unit;
            case 15:
                Proof proof = (Proof) obj;
                Intrinsics.checkNotNullParameter(proof, "");
                // Compares source by identity against EngineMode.RIME_DIGITS.
                return Boolean.valueOf(proof.source == EngineMode.RIME_DIGITS);
            case 16:
                InputOption inputOption = (InputOption) obj;
                Intrinsics.checkNotNullParameter(inputOption, "");
                return inputOption.text;
            case 17:
                Intrinsics.checkNotNullParameter((String) obj, "");
                // Maps any string to 0.
                return 0;
            case 18:
                PinyinEntry pinyinEntry = (PinyinEntry) obj;
                Intrinsics.checkNotNullParameter(pinyinEntry, "");
                return pinyinEntry.text;
            case 19:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "");
                // First char of the string; an empty string yields an empty string, and a
                // surrogate pair is cut to its high half.
                return StringsKt.take(str3, 1);
            case 20:
                Pair pair = (Pair) obj;
                Intrinsics.checkNotNullParameter(pair, "");
                // Keeps only the first component of the Pair, cast to T9CandidateEvidence.
                return (T9CandidateEvidence) pair.getFirst();
            // Kind 21 and above, or a negative kind, extract the evidence text.
            default:
                T9CandidateEvidence t9CandidateEvidence = (T9CandidateEvidence) obj;
                Intrinsics.checkNotNullParameter(t9CandidateEvidence, "");
                return t9CandidateEvidence.text;
        }
    }
}
