/*
 * Implements a Transformer whose behaviour is chosen by an integer variant fixed at construction,
 * so one class serves as many small mapping and filtering functions. Each invoke call casts its
 * argument to the type its variant expects. It then returns one of these: a projected field, a
 * filtered or lower-cased string, a Boolean predicate result, a Pair, a RequestedCandidate or
 * null. Calls share no state beyond the final variant.
 */
package app.pinyin;


import checks.ParamCheck;
import functions.Transformer;
import hashing.HashUtils;
import tuples.Pair;
import kotlin.text.StringsKt;

import java.util.Arrays;
import java.util.Locale;
import java.util.Map;

public final class LambdaMapper implements Transformer {
    // selects which mapping invoke() applies
    public final int variant;

    public LambdaMapper(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj to the type it needs, so passing another type throws
        // ClassCastException. The returned Object's type differs by branch, so a caller must know
        // which variant it built.
        switch (this.variant) {
            case 0:
                T9CandidateEvidence it = (T9CandidateEvidence) obj;
                ParamCheck.checkParameter(it, "item");
                return Boolean.valueOf(ParamCheck.areEqual(it.source, "CHUNK_COMBINATION"));
            case 1:
                Segment2 it2 = (Segment2) obj;
                ParamCheck.checkParameter(it2, "it");
                return it2.text;
            case 2:
                Segment2 it3 = (Segment2) obj;
                ParamCheck.checkParameter(it3, "it");
                return it3.pinyin;
            case 3:
                Map.Entry entry = (Map.Entry) obj;
                ParamCheck.checkParameter(entry, "it");
                // Formats an entry as key:value, e.g. key ni with value 3 gives ni:3. The value
                // must be a String or the cast throws.
                return entry.getKey() + ":" + ((String) entry.getValue());
            case 4:
                String arg = (String) obj;
                ParamCheck.checkParameter(arg, "rawDigits");
                StringBuilder sb = new StringBuilder();
                int length = arg.length();
                // Keeps only the characters '2' through '9' (':' is the character right after '9')
                // and drops 0, 1, letters and separators, so "a1-23#9" becomes "239". An input
                // with none of them yields an empty string.
                for (int i = 0; i < length; i++) {
                    char charAt = arg.charAt(i);
                    if ('2' <= charAt && charAt < ':') {
                        sb.append(charAt);
                    }
                }
                return sb.toString();
            case 5:
                String digits = (String) obj;
                ParamCheck.checkParameter(digits, "digits");
                // Blank means empty or whitespace only, so "" and "  " give false and "23" gives
                // true.
                return Boolean.valueOf(true ^ StringsKt.isBlank(digits));
            case 6:
                // Masking with 255 turns the signed byte into 0..255 before formatting, so byte -1
                // prints as ff instead of a negative number. %02x pads small values, e.g. 10
                // becomes 0a.
                return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 255)}, 1));
            case 7:
                // Same lowercase two-digit hex as variant 6, built in separate steps; variants 8,
                // 14 and 25 give the same output too.
                Object[] objArr = new Object[1];
                byte byteValue2 = ((Byte) obj).byteValue();
                objArr[0] = Integer.valueOf(byteValue2 & 255);
                return String.format("%02x", Arrays.copyOf(objArr, 1));
            case 8:
                Object[] objArr2 = new Object[1];
                byte byteValue3 = ((Byte) obj).byteValue();
                objArr2[0] = Integer.valueOf(byteValue3 & 255);
                return String.format("%02x", Arrays.copyOf(objArr2, 1));
            case 9:
                String it4 = (String) obj;
                ParamCheck.checkParameter(it4, "it");
                // take(1) returns the first character as a string, or the whole string when it is
                // shorter, so an empty input gives an empty result. Variants 10 and 11 behave
                // identically.
                return StringsKt.take(it4, 1);
            case 10:
                String it5 = (String) obj;
                ParamCheck.checkParameter(it5, "it");
                return StringsKt.take(it5, 1);
            case 11:
                String it6 = (String) obj;
                ParamCheck.checkParameter(it6, "it");
                return StringsKt.take(it6, 1);
            case 12:
                String name = (String) obj;
                ParamCheck.checkParameter(name, "it");
                Locale locale2 = Locale.US;
                // Delegates to HashUtils.lowerCaseChecked with Locale.US passed explicitly rather
                // than the device's default locale.
                return HashUtils.lowerCaseChecked(locale2, "US", name, locale2, "toLowerCase(...)");
            case 13:
                Part it7 = (Part) obj;
                ParamCheck.checkParameter(it7, "it");
                return it7.text;
            case 14:
                return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 255)}, 1));
            case 15:
                String syllable = (String) obj;
                ParamCheck.checkParameter(syllable, "syllable");
                // Accepts a syllable only when it appears in neither
                // PinyinLexicon.excludedSyllables nor PinyinLexicon.singleLetterExclusions.
                return Boolean.valueOf((PinyinLexicon.excludedSyllables.contains(syllable) || PinyinLexicon.singleLetterExclusions.contains(syllable)) ? false : true);
            case 16:
                T9PrefixCandidate c = (T9PrefixCandidate) obj;
                ParamCheck.checkParameter(c, "candidate");
                return c.text;
            case 17:
                T9Segment segment = (T9Segment) obj;
                ParamCheck.checkParameter(segment, "segment");
                // True exactly when the segment covers a single key digit.
                return Boolean.valueOf(segment.digits.length() == 1);
            case 18:
                T9Segment segment2 = (T9Segment) obj;
                ParamCheck.checkParameter(segment2, "it");
                return segment2.label;
            case 19:
                CompletionCandidate c2 = (CompletionCandidate) obj;
                ParamCheck.checkParameter(c2, "candidate");
                return c2.text;
            case 20:
                String candidate = (String) obj;
                ParamCheck.checkParameter(candidate, "candidate");
                return Boolean.valueOf(StringsKt.isBlank(candidate) ^ true);
            case 21:
                String syllable2 = (String) obj;
                ParamCheck.checkParameter(syllable2, "syllable");
                // Rejects empty and one-character syllables before consulting the exclusion set.
                // Unlike variant 15, every single letter is dropped here, whatever
                // singleLetterExclusions holds.
                return Boolean.valueOf((syllable2.length() <= 1 || PinyinLexicon.excludedSyllables.contains(syllable2)) ? false : true);
            case 22:
                String syllable3 = (String) obj;
                ParamCheck.checkParameter(syllable3, "syllable");
                // An empty syllable has no first character and maps to an empty string. Otherwise
                // the first character is lower-cased, e.g. "Zhong" gives "z".
                Character u = StringsKt.firstOrNull(syllable3);
                if (u != null) {
                    return Character.valueOf(Character.toLowerCase(u.charValue())).toString();
                }
                return "";
            case 23:
                String line = (String) obj;
                ParamCheck.checkParameter(line, "line");
                // Splits at the first '=' only, so "a=b=c" gives (a, b=c) and "k=" gives (k,
                // empty). A line with no '=' (index -1) or one starting with '=' (index 0) yields
                // null, so callers must skip null results.
                int y = StringsKt.indexOf(line, '=', 0, false);
                if (y <= 0) {
                    return null;
                }
                String key = StringsKt.take(line, y);
                String value = StringsKt.drop(line, y + 1);
                return new Pair(key, value);
            case 24:
                Object[] objArr4 = new Object[1];
                String it8 = (String) obj;
                ParamCheck.checkParameter(it8, "it");
                Locale US = Locale.US;
                objArr4[0] = Integer.valueOf(it8.length());
                // Formats the string's length, not its content, as uppercase hex with at least two
                // digits: length 10 gives 0A and length 300 gives 12C.
                return String.format(US, "%02X", Arrays.copyOf(objArr4, 1));
            case 25:
                return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(((Byte) obj).byteValue() & 255)}, 1));
            case 26:
                T9PrefixCandidate c3 = (T9PrefixCandidate) obj;
                ParamCheck.checkParameter(c3, "candidate");
                // Returns null when normalization yields null or the candidate text is blank, so
                // this variant fits a map-and-drop-nulls step.
                String normalizePinyin = PinyinLexicon.normalizePinyin(c3.fullLabel);
                if (normalizePinyin == null) {
                    return null;
                }
                String str = c3.text;
                if (StringsKt.isBlank(str)) {
                    str = null;
                }
                if (str == null) {
                    return null;
                }
                // Stores the normalized pinyin next to a compact copy with every apostrophe
                // removed (ni'hao and nihao), plus the text.
                return new RequestedCandidate(normalizePinyin, StringsKt.replace(normalizePinyin, "'", "", false), str);
            case 27:
                RequestedCandidate f = (RequestedCandidate) obj;
                ParamCheck.checkParameter(f, "candidate");
                // Keys the pair on the apostrophe-free pinyin, so candidates that differ only in
                // syllable separators share a key.
                return new Pair(f.compactPinyin, f.text);
            case 28:
                String raw = (String) obj;
                ParamCheck.checkParameter(raw, "value");
                StringBuilder sb3 = new StringBuilder();
                int length2 = raw.length();
                // Same 2-to-9 digit filter as variant 4, under a different parameter name.
                for (int i4 = 0; i4 < length2; i4++) {
                    char charAt2 = raw.charAt(i4);
                    if ('2' <= charAt2 && charAt2 < ':') {
                        sb3.append(charAt2);
                    }
                }
                return sb3.toString();
            default:
                String seg = (String) obj;
                ParamCheck.checkParameter(seg, "value");
                return Boolean.valueOf(seg.length() >= 2);
        }
    }
}
