/*
 * Decides how much of a typed letter code a dictionary text accounts for and which code to show
 * beside it, producing a WubiCandidateOption or null. dictionary maps a text to its list of codes.
 * lookup checks the input characters, then takes the consumed length from a caller-given quick
 * length or from prefix tests against the text's whole codes, adding the recursive matchLength
 * that spells the text piece by piece. bestCandidateFor picks the shown code, preferring the
 * converter's mapping over the longest dictionary code.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CancellationException;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CandidateLookup3 {
    /**
     * Keys are texts and values are lists of code strings; list order decides ties between codes
     * of equal length.
     */
    public final LinkedHashMap dictionary;
    public final HashMap memo;
    public final T9TextConverter converter;

    public CandidateLookup3(LinkedHashMap linkedHashMap, HashMap hashMap, T9TextConverter t9TextConverter) {
        this.dictionary = linkedHashMap;
        this.memo = hashMap;
        this.converter = t9TextConverter;
    }

    // Spells text chunk by chunk from the dictionary codes against code and returns the furthest code index reached,
    // memoized per (textIndex, codeIndex).
    public static final Integer matchLength(String text, String code, HashMap memo, CandidateLookup3 lookup, int textIndex, int codeIndex) {
        // Checked on every call, so a long search on an interrupted thread ends with
        // CancellationException.
        if (Thread.currentThread().isInterrupted()) {
            throw new CancellationException();
        }
        // Order matters: a fully spelled text returns its code position even when that equals
        // code.length(), before the code-exhausted test below can reject it.
        if (textIndex == text.length()) {
            return codeIndex;
        }
        Integer best = null;
        if (codeIndex >= code.length()) {
            return null;
        }
        Pair key = new Pair(Integer.valueOf(textIndex), Integer.valueOf(codeIndex));
        if (memo.containsKey(key)) {
            return (Integer) memo.get(key);
        }
        int end = textIndex;
        // Chunks grow one code point at a time, so surrogate pairs are never split, and longer
        // chunks are tried until a full match is found.
        while (end < text.length()) {
            end = Character.charCount(Character.codePointAt(text, end)) + end;
            String chunk = text.substring(textIndex, end);
            Intrinsics.checkNotNullExpressionValue(chunk, "substring(...)");
            List chunkCodes = (List) lookup.dictionary.get(chunk);
            if (chunkCodes == null) {
                chunkCodes = O1.A_2.d;
            }
            for (String chunkCode : (List<String>) chunkCodes) {
                if (StringsKt.startsWith(code, chunkCode, codeIndex, false)) {
                    int next;
                    // skip syllable separators after the matched code
                    for (next = chunkCode.length() + codeIndex; next < code.length() && StringsKt.contains("';", code.charAt(next), false); next++) {
                    }
                    Integer matched = matchLength(text, code, memo, lookup, end, next);
                    if (matched != null && (best == null || matched.intValue() > best.intValue())) {
                        best = matched;
                    }
                } else if (end == text.length()) {
                    String rest = code.substring(codeIndex);
                    Intrinsics.checkNotNullExpressionValue(rest, "substring(...)");
                    if (StringsKt.startsWith(chunkCode, rest, false)) {
                        best = Integer.valueOf(code.length());
                    }
                }
            }
            // Nothing can beat a full-length match, so longer chunks are not tried.
            if (best != null && best.intValue() == code.length()) {
                break;
            }
        }
        // Null results are stored too, so dead ends are not searched again.
        memo.put(key, best);
        return best;
    }

    public final WubiCandidateOption lookup(String input, String text, String comment, Integer consumedLength, Integer quickLength) {
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(comment, "comment");
        if (input.length() != 0 && text.length() != 0) {
            String lowerCase = util.HashUtils.toLowerCase(Locale.US, "US", input, Locale.US, "toLowerCase(...)");
            if (quickLength != null) {
                int intValue = quickLength.intValue();
                // A quick length outside 1 to the input length is ignored.
                if (1 > intValue || intValue > lowerCase.length()) {
                    quickLength = null;
                }
            }
            // Input starting with z skips all matching: it needs a consumed length from 2 to the
            // input length, with a valid quick length taking precedence, else null.
            if (StringsKt.startsWith(lowerCase, 'z', false)) {
                if (quickLength != null) {
                    consumedLength = quickLength;
                }
                if (consumedLength != null) {
                    int intValue = consumedLength.intValue();
                    if (2 <= intValue && intValue <= lowerCase.length()) {
                        String primary = bestCandidateFor(text);
                        if (primary.length() > 0) {
                            comment = "\u4e94\u7b14 ".concat(primary);
                        }
                        return new WubiCandidateOption(intValue, text, primary, comment);
                    }
                }
                return null;
            }
            // Every other character must be a letter a to y or an apostrophe or semicolon;
            // anything else, including a later z, gives null.
            for (int i = 0; i < lowerCase.length(); i++) {
                char charAt = lowerCase.charAt(i);
                if ('a' > charAt || charAt >= 'z') {
                    if (charAt != '\'' && charAt != ';') {
                        return null;
                    }
                }
            }
            int intValue3;
            if (quickLength != null) {
                intValue3 = quickLength.intValue();
            } else {
                List codeMatches = (List) this.dictionary.get(text);
                if (codeMatches == null) {
                    codeMatches = O1.A_2.d;
                }
                ArrayList arrayList = new ArrayList();
                Iterator<String> it = codeMatches.iterator();
                while (it.hasNext()) {
                    String next = it.next();
                    Integer matched;
                    // A code extending the input consumes all of it, an input extending a code
                    // consumes the code's length, and codes related neither way add nothing.
                    if (StringsKt.startsWith(next, lowerCase, false)) {
                        matched = Integer.valueOf(lowerCase.length());
                    } else {
                        matched = StringsKt.startsWith(lowerCase, next, false) ? Integer.valueOf(next.length()) : null;
                    }
                    if (matched != null) {
                        arrayList.add(matched);
                    }
                }
                Integer num = (Integer) O1.r_2.I(arrayList);
                // Only when the whole codes do not account for the full input is the chunk-wise
                // result combined in, and only within 128 input characters and 40 text code
                // points, which bounds the recursion.
                if (num == null || num.intValue() != lowerCase.length()) {
                    // A fresh memo is needed because its keys hold only the two indexes and are
                    // valid just for this text and input.
                    HashMap hashMap = new HashMap();
                    if (lowerCase.length() <= 128 && text.codePointCount(0, text.length()) <= 40) {
                        num = (Integer) O1.r_2.I(O1.s_2.g(new Integer[]{num, matchLength(text, lowerCase, hashMap, this, 0, 0)}));
                    }
                }
                if (num == null) {
                    return null;
                }
                intValue3 = num.intValue();
            }
            List codeMatches2 = (List) this.dictionary.get(text);
            if (codeMatches2 == null) {
                codeMatches2 = O1.A_2.d;
            }
            ArrayList arrayList2 = new ArrayList();
            for (Object code : codeMatches2) {
                if (StringsKt.startsWith((String) code, lowerCase, false)) {
                    arrayList2.add(code);
                }
            }
            // longest code starting with the input; the first one wins on equal length
            Object longest = null;
            Iterator it2 = arrayList2.iterator();
            if (it2.hasNext()) {
                longest = it2.next();
                int length = ((String) longest).length();
                while (it2.hasNext()) {
                    Object next2 = it2.next();
                    int length2 = ((String) next2).length();
                    if (length < length2) {
                        longest = next2;
                        length = length2;
                    }
                }
            }
            String quickPrimary = (String) longest;
            String primary2 = bestCandidateFor(text);
            // bestCandidateFor's result wins when it passes StringsKt.startsWith against the input, or when no
            // dictionary code qualified.
            if (StringsKt.startsWith(primary2, lowerCase, false) || quickPrimary == null) {
                quickPrimary = primary2;
            }
            // A shown code longer than the input and starting with it yields the leftover letters
            // after a fixed label, so input ab with code abcd gives the label and cd; otherwise a
            // nonempty code is shown whole, and an empty one keeps the caller's comment.
            if (StringsKt.startsWith(quickPrimary, lowerCase, false) && quickPrimary.length() > lowerCase.length()) {
                comment = "余码 ".concat(StringsKt.drop(quickPrimary, lowerCase.length()));
            } else if (quickPrimary.length() > 0) {
                comment = "五笔 ".concat(quickPrimary);
            }
            return new WubiCandidateOption(intValue3, text, quickPrimary, comment);
        }
        return null;
    }

    /**
     * Returns the converter's mapping of text when nonempty, else the longest dictionary code for
     * text with the first winning ties, else the empty string.
     */
    public final String bestCandidateFor(String text) {
        Intrinsics.checkNotNullParameter(text, "text");
        String mapText = this.converter.mapText(text);
        if (mapText.length() > 0) {
            return mapText;
        }
        List list = (List) this.dictionary.get(text);
        if (list == null) {
            list = O1.A_2.d;
        }
        Iterator it = list.iterator();
        Object next = null;
        if (it.hasNext()) {
            next = it.next();
            int length = ((String) next).length();
            while (it.hasNext()) {
                Object next2 = it.next();
                int length2 = ((String) next2).length();
                if (length < length2) {
                    next = next2;
                    length = length2;
                }
            }
        }
        String str2 = (String) next;
        return str2 == null ? "" : str2;
    }
}
