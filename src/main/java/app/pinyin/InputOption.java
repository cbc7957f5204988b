/*
 * Immutable candidate option that pairs a text with its pinyin, a digit span, a kind, the digits
 * it matched, a full path, a segment index and the typed pinyin. The constructor computes valid
 * once from these fields, and matches later combines it with the span and kind to test the option
 * against the current digit string. Copies are made field by field under a bit mask, keeping text
 * and typedPinyin. equals and hashCode cover every field except valid, which is derived from the
 * others, so the two stay consistent.
 */
package app.pinyin;

import kotlin.text.CharsKt;
import app.util.HashUtils;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class InputOption {
    public final String text;
    public final String pinyin;
    public final int start;
    public final int end;
    public final CandidateKind kind;
    public final String matchedDigits;
    public final String fullPath;
    public final int segmentIndex;
    public final String typedPinyin;
    public final boolean valid;

    /**
     * Bit 0x40 of mask replaces fullPath with an empty string, bit 0x80 sets segmentIndex to 0,
     * and typedPinyin is always empty.
     */
    public InputOption(String text, String pinyin, int start, int end, CandidateKind kind, String matchedDigits, String fullPath, int segmentIndex, int mask) {
        this(text, pinyin, start, end, kind, matchedDigits, (mask & 0x40) != 0 ? "" : fullPath, (mask & 0x80) != 0 ? 0 : segmentIndex, "");
    }

    /**
     * Each set mask bit keeps the original field and each clear bit takes the argument; for
     * example, mask 6 (bits 2 and 4) keeps pinyin and start and takes every other field from the
     * arguments, while valid is recomputed by the constructor.
     */
    public static InputOption copy(InputOption inputOption, String pinyin, int start, int end, CandidateKind kind, String matchedDigits, String fullPath, int segmentIndex, int mask) {
        String text = inputOption.text;
        String newPinyin = (mask & 2) != 0 ? inputOption.pinyin : pinyin;
        int newStart = (mask & 4) != 0 ? inputOption.start : start;
        int newEnd = (mask & 8) != 0 ? inputOption.end : end;
        CandidateKind newKind = (mask & 0x10) != 0 ? inputOption.kind : kind;
        String newMatchedDigits = (mask & 0x20) != 0 ? inputOption.matchedDigits : matchedDigits;
        String newFullPath = (mask & 0x40) != 0 ? inputOption.fullPath : fullPath;
        int newSegmentIndex = (mask & 0x80) != 0 ? inputOption.segmentIndex : segmentIndex;
        String typedPinyin = inputOption.typedPinyin;
        inputOption.getClass();
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(newPinyin, "pinyin");
        Intrinsics.checkNotNullParameter(newKind, "kind");
        Intrinsics.checkNotNullParameter(newMatchedDigits, "matchedDigits");
        Intrinsics.checkNotNullParameter(newFullPath, "fullPath");
        Intrinsics.checkNotNullParameter(typedPinyin, "typedPinyin");
        return new InputOption(text, newPinyin, newStart, newEnd, newKind, newMatchedDigits, newFullPath, newSegmentIndex, typedPinyin);
    }

    /**
     * CUSTOM options must be valid and match the whole digit string exactly. Other kinds need an
     * in-bounds span whose length equals matchedDigits and whose digits match at start. Ordinals
     * 0, 3, 4 and 6 must then cover the whole string, and ordinal 9 must be a strict prefix; for
     * example, with digits "6426", span 0..2 matching "64" passes for ordinal 9, while span 0..4
     * fails.
     */
    public final boolean matches(String digits) {
        Intrinsics.checkNotNullParameter(digits, "digits");
        CandidateKind candidateKind = this.kind;
        int start = this.start;
        int end = this.end;
        if (candidateKind == CandidateKind.CUSTOM) {
            if (!this.valid || start != 0 || end != digits.length() || !Intrinsics.areEqual(this.matchedDigits, digits)) {
                return false;
            }
        } else {
            if (start < 0 || end <= start || end > digits.length()) {
                return false;
            }
            String matched = this.matchedDigits;
            if (end - start != matched.length() || !StringsKt.regionMatches(digits, this.start, matched, 0, matched.length(), false) || !this.valid) {
                return false;
            }
            int ordinal = candidateKind.ordinal();
            if (ordinal != 0 && ordinal != 3 && ordinal != 4 && ordinal != 6) {
                if (ordinal != 9) {
                    return true;
                }
                return start == 0 && end < digits.length();
            }
            if (start != 0 || end != digits.length()) {
                return false;
            }
        }
        return true;
    }

    /**
     * True only for COMPLETION options whose pinyin has an apostrophe right after exactly
     * matchedDigits.length() letters; for example, "ni'hao" with matched "64" returns true, while
     * matched "642" returns false.
     */
    public final boolean hasPendingApostrophe() {
        if (this.kind != CandidateKind.COMPLETION) {
            return false;
        }
        int digitCount = 0;
        for (int i = 0; i < this.pinyin.length(); i++) {
            if (this.pinyin.charAt(i) == '\'') {
                if (digitCount == this.matchedDigits.length()) {
                    return true;
                }
            } else {
                digitCount++;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.typedPinyin.hashCode() + HashUtils.combineInt(this.segmentIndex, HashUtils.combineString(HashUtils.combineString((this.kind.hashCode() + HashUtils.combineInt(this.end, HashUtils.combineInt(this.start, HashUtils.combineString(this.text.hashCode() * 31, 31, this.pinyin), 31), 31)) * 31, 31, this.matchedDigits), 31, this.fullPath), 31);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Option(text=").append(this.text).append(", pinyin=").append(this.pinyin).append(", start=");
        builder.append(this.start).append(", end=").append(this.end).append(", kind=").append(this.kind).append(", matchedDigits=").append(this.matchedDigits)
                .append(", fullPath=").append(this.fullPath).append(", segmentIndex=").append(this.segmentIndex).append(", typedPinyin=");
        return HashUtils.closeWith(builder, this.typedPinyin, ')');
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InputOption)) {
            return false;
        }
        InputOption inputOption = (InputOption) obj;
        return Intrinsics.areEqual(this.text, inputOption.text) && Intrinsics.areEqual(this.pinyin, inputOption.pinyin) && this.start == inputOption.start && this.end == inputOption.end && this.kind == inputOption.kind && Intrinsics.areEqual(this.matchedDigits, inputOption.matchedDigits) && Intrinsics.areEqual(this.fullPath, inputOption.fullPath) && this.segmentIndex == inputOption.segmentIndex && Intrinsics.areEqual(this.typedPinyin, inputOption.typedPinyin);
    }

    /**
     * valid is fixed here. For CUSTOM it only needs a non-empty text. Every other kind needs an
     * all-Han text with one non-empty syllable per character, for example "ni'hao" for two
     * characters, and then a kind-specific check of the digits that the pinyin maps to.
     */
    public InputOption(String text, String pinyin, int start, int end, CandidateKind kind, String matchedDigits, String fullPath, int segmentIndex, String typedPinyin) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(pinyin, "pinyin");
        Intrinsics.checkNotNullParameter(matchedDigits, "matchedDigits");
        Intrinsics.checkNotNullParameter(fullPath, "fullPath");
        boolean z = false;
        this.text = text;
        this.pinyin = pinyin;
        this.start = start;
        this.end = end;
        this.kind = kind;
        this.matchedDigits = matchedDigits;
        this.fullPath = fullPath;
        this.segmentIndex = segmentIndex;
        this.typedPinyin = typedPinyin;
        if (kind == CandidateKind.CUSTOM) {
            if (text.length() > 0) {
                z = true;
            }
        } else {
            // Valid only when the text is all Han and each character has exactly one non-empty syllable.
            check:
            if (text.length() != 0) {
                int hanCount = 0;
                int codePoint;
                for (int offset = 0; offset < text.length(); offset += Character.charCount(codePoint)) {
                    codePoint = Character.codePointAt(text, offset);
                    if (Character.UnicodeScript.of(codePoint) != Character.UnicodeScript.HAN) {
                        break check;
                    }
                    hanCount++;
                }
                boolean syllableHasLetter = false;
                int syllableCount = 1;
                for (int i = 0; i < this.pinyin.length(); i++) {
                    char ch = this.pinyin.charAt(i);
                    if (ch == '\'') {
                        if (!syllableHasLetter) {
                            break check;
                        }
                        syllableCount++;
                        syllableHasLetter = false;
                    } else if (!CharsKt.isWhitespace(ch)) {
                        syllableHasLetter = true;
                    }
                }
                // A trailing apostrophe leaves syllableHasLetter false, and a syllable count
                // different from the Han count also fails; for example, "ni'" or "ni" for two
                // characters both make the option invalid.
                if (!syllableHasLetter || syllableCount != hanCount) {
                    break check;
                }
                String digitPath = PinyinT9Matcher.pinyinToDigits(this.pinyin);
                switch (kind.ordinal()) {
                    // For ordinals 3 and 5, the full digit path only has to start with the matched
                    // digits, so "64426" accepts matched "64".
                    case 3:
                    case 5:
                        z = StringsKt.startsWith(digitPath, this.matchedDigits, false);
                        break;
                    case 4:
                    case 6:
                        for (int k = 0; k < digitPath.length(); k++) {
                            char digit = digitPath.charAt(k);
                            // Since ':' follows '9', every mapped digit must lie from '2' to '9'.
                            if ('2' > digit || digit >= ':') {
                                break check;
                            }
                        }
                        z = true;
                        break;
                    case 9: {
                        List syllables = StringsKt.split(this.pinyin, new char[]{'\''}, false, 0);
                        List typedSyllables = StringsKt.split(this.typedPinyin, new char[]{'\''}, false, 0);
                        for (int k = 0; k < digitPath.length(); k++) {
                            char digit = digitPath.charAt(k);
                            if ('2' > digit || digit >= ':') {
                                break check;
                            }
                        }
                        // The typed pinyin must have as many syllables as the full pinyin and map
                        // to exactly the matched digits; for example, "n'hao" for "ni'hao" passes,
                        // but "zh" typed for "zhong" fails because only the single first letter is
                        // allowed.
                        if (typedSyllables.size() == syllables.size() && Intrinsics.areEqual(PinyinT9Matcher.pinyinToDigits(this.typedPinyin), this.matchedDigits)) {
                            c2.d indices = O1.s_2.d(syllables);
                            c2.e_2 iterator = (c2.e_2) indices.iterator();
                            while (iterator.f) {
                                int index = iterator.a();
                                String syllable = (String) syllables.get(index);
                                // A typed syllable may equal the full one or, where that starts with a consonant, its first letter.
                                if (!(Intrinsics.areEqual(typedSyllables.get(index), syllable)
                                        || syllable.length() > 1
                                        && StringsKt.contains("bpmfdtnlgkhjqxzcsrwy", syllable.charAt(0), false)
                                        && Intrinsics.areEqual(typedSyllables.get(index), StringsKt.take(syllable, 1)))) {
                                    break check;
                                }
                            }
                            z = true;
                        }
                        break;
                    }
                    // Every other kind needs the full digit path to equal the matched digits
                    // exactly.
                    default:
                        z = Intrinsics.areEqual(digitPath, this.matchedDigits);
                        break;
                }
            }
        }
        this.valid = z;
    }

}
