/*
 * Checks whether a candidate option still fits the typed T9 digits while keeping characters the
 * user has already locked in, and builds the commit or segment result. Locked characters are keyed
 * by syllable index in previousPinyin. splitSyllables turns apostrophe-separated pinyin into
 * letter-offset spans, and buildCharacterMap re-keys characters by finding the same span in
 * another pinyin. matchDigits commits whole-input options directly. For segment options it keeps
 * locked characters outside the segment and verifies those inside, then tries
 * PinyinT9Matcher.match with each known path before rebuilding a path by filling gaps through the
 * lookup function.
 */
package app.engine;

import app.pinyin.AppliedPinyin;
import app.pinyin.CandidateHook;
import app.pinyin.CandidateKind;
import app.pinyin.Commit;
import app.pinyin.InputOption;
import app.pinyin.PinyinT9Matcher;
import app.pinyin.ReadingSpan;
import app.pinyin.Segments;
import app.pinyin.SortComparator3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public abstract class PinyinMatcher {
    /**
     * Re-keys characters from syllable index in previousPinyin to syllable index in pinyin, or
     * returns null if a character's syllable is missing from either. For previous "ni'hao", pinyin
     * "ni'hao'a" and {1: 好}, span (2,5,hao) is found at position 1, giving {1: 好}; against "nihao"
     * the single span (0,5,nihao) does not match, so the result is null. Empty characters give an
     * empty map, not null.
     */
    public static LinkedHashMap buildCharacterMap(String previousPinyin, String pinyin, Map characters) {
        Intrinsics.checkNotNullParameter(previousPinyin, "previousPinyin");
        Intrinsics.checkNotNullParameter(pinyin, "pinyin");
        Intrinsics.checkNotNullParameter(characters, "characters");
        ArrayList previousSpans = splitSyllables(previousPinyin);
        ArrayList spans = splitSyllables(pinyin);
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) characters.entrySet()) {
            int index = ((Number) entry.getKey()).intValue();
            String character = (String) entry.getValue();
            ReadingSpan readingSpan = (ReadingSpan) O1.r_2.C(index, previousSpans);
            if (readingSpan == null) {
                return null;
            }
            // The lookup goes through ReadingSpan.equals, and the first equal span in pinyin
            // decides the new index.
            int position = spans.indexOf(readingSpan);
            if (position < 0) {
                return null;
            }
            linkedHashMap.put(Integer.valueOf(position), character);
        }
        return linkedHashMap;
    }

    /**
     * Returns a Commit for a whole-input option, or a Segments for a segment option that
     * PinyinT9Matcher.match accepts. It returns null when the option no longer fits the digits or
     * would contradict a locked character.
     */
    public static CandidateHook matchDigits(String digits, String previousPinyin, Map characters, InputOption option, Y1.l_2 lookupSyllableCode) {
        Intrinsics.checkNotNullParameter(digits, "digits");
        Intrinsics.checkNotNullParameter(previousPinyin, "previousPinyin");
        Intrinsics.checkNotNullParameter(characters, "characters");
        Intrinsics.checkNotNullParameter(option, "option");
        // option.matches screens first, so nothing below runs for an option that fails it.
        if (!option.matches(digits)) {
            return null;
        }
        Set wholeKinds = kotlin.collections.SetsKt.setOf(new CandidateKind[]{CandidateKind.WHOLE, CandidateKind.COMPLETION, CandidateKind.INITIALS, CandidateKind.CORRECTION, CandidateKind.CUSTOM});
        CandidateKind kind = option.kind;
        String pinyin = option.pinyin;
        int end = option.end;
        int start = option.start;
        if (wholeKinds.contains(kind)) {
            // Whole-input candidates must cover all typed digits
            if (start != 0 || end != digits.length()) {
                return null;
            }
            String text = option.text;
            // CUSTOM text is committed as it is, without checking locked characters.
            if (kind == CandidateKind.CUSTOM) {
                return new Commit(text);
            }
            // Re-keys the locked characters onto the option's own syllables; a locked syllable
            // that the option lacks rules the option out.
            LinkedHashMap characterMap = buildCharacterMap(previousPinyin, pinyin, characters);
            if (characterMap == null) {
                return null;
            }
            // Maps one code point to each syllable: the character locked at syllable i must equal
            // the i-th code point of text, and a text too short for that index fails. With text 你好
            // and {1: 好}, code point 1 is 好, so the commit stands.
            int[] codePoints = text.codePoints().toArray();
            if (characterMap.isEmpty()) {
                return new Commit(text);
            }
            for (Map.Entry entry : (Set<Map.Entry>) characterMap.entrySet()) {
                int index = ((Number) entry.getKey()).intValue();
                String character = (String) entry.getValue();
                Intrinsics.checkNotNull(codePoints);
                Number codePoint = kotlin.collections.ArraysKt.getOrNull(codePoints, index);
                if (codePoint == null) {
                    return null;
                }
                char[] chars = Character.toChars(codePoint.intValue());
                Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
                if (!new String(chars).equals(character)) {
                    return null;
                }
            }
            return new Commit(text);
        }

        InputOption segmentOption;
        // Both prefix kinds are rewritten into SEGMENT options by InputOption.copy before the
        // segment path below; every other kind goes on unchanged.
        if (kind == CandidateKind.MIXED_PREFIX) {
            segmentOption = InputOption.copy(option, option.typedPinyin, 0, 0, CandidateKind.SEGMENT, null, null, 0, 493);
        } else if (kind == CandidateKind.INITIAL_PREFIX) {
            // The prefix keeps as many pinyin letters as the option covers digits (end - start),
            // and it must convert back to exactly option.matchedDigits or the option is dropped.
            String prefix = StringsKt.take(pinyin, end - start);
            if (!Intrinsics.areEqual(PinyinT9Matcher.pinyinToDigits(prefix), option.matchedDigits)) {
                return null;
            }
            segmentOption = InputOption.copy(option, prefix, 0, 0, CandidateKind.SEGMENT, null, "", 0, 429);
        } else {
            segmentOption = option;
        }

        ArrayList previousSpans = splitSyllables(previousPinyin);
        String segmentPinyin = segmentOption.pinyin;
        // Shifts the segment's syllables by segmentStart so that their spans share offsets with
        // the spans of previousPinyin and can be compared with them.
        ArrayList segmentSpans = splitSyllables(segmentPinyin);
        ArrayList shiftedSpans = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(segmentSpans, 10));
        int segmentStart = segmentOption.start;
        for (Object obj : segmentSpans) {
            ReadingSpan readingSpan = (ReadingSpan) obj;
            shiftedSpans.add(new ReadingSpan(readingSpan.start + segmentStart, readingSpan.end + segmentStart, readingSpan.reading));
        }
        int[] segmentCodePoints = segmentOption.text.codePoints().toArray();
        int segmentEnd = segmentOption.end;

        // Characters outside the segment are kept; those inside must match the segment's text
        LinkedHashMap characterMap = new LinkedHashMap();
        for (Map.Entry entry : (Set<Map.Entry>) characters.entrySet()) {
            int index = ((Number) entry.getKey()).intValue();
            String character = (String) entry.getValue();
            ReadingSpan readingSpan = (ReadingSpan) O1.r_2.C(index, previousSpans);
            if (readingSpan != null) {
                // A locked syllable that ends at or before segmentStart, or starts at or after
                // segmentEnd, is untouched by the segment and kept under its old index; for
                // segment (2,5), a span (0,2) is kept.
                if (readingSpan.start >= segmentEnd || readingSpan.end <= segmentStart) {
                    characterMap.put(Integer.valueOf(index), character);
                    continue;
                }
                // A syllable overlapping the segment must equal one of the shifted segment spans
                // and carry the same character as the segment text at that syllable. It is then
                // left out of the map, since the segment text already supplies it.
                int position = shiftedSpans.indexOf(readingSpan);
                if (position >= 0) {
                    Intrinsics.checkNotNull(segmentCodePoints);
                    Number codePoint = kotlin.collections.ArraysKt.getOrNull(segmentCodePoints, position);
                    String segmentCharacter;
                    if (codePoint != null) {
                        char[] chars = Character.toChars(codePoint.intValue());
                        Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
                        segmentCharacter = new String(chars);
                    } else {
                        segmentCharacter = null;
                    }
                    if (Intrinsics.areEqual(segmentCharacter, character)) {
                        continue;
                    }
                }
            }
            // Reached for a locked index that has no span in previousPinyin, or for an overlapping
            // syllable that fails the check above; one such character rejects the whole option.
            characterMap = null;
            break;
        }
        if (characterMap == null) {
            return null;
        }

        // Known paths are tried in order, the segment's fullPath first and then previousPinyin,
        // skipping blanks and a duplicate. A path is used only if every kept syllable exists in
        // it, and the first path that PinyinT9Matcher.match accepts wins.
        Iterable pathSources = kotlin.collections.CollectionsKt.listOf(new String[]{segmentOption.fullPath, previousPinyin});
        ArrayList paths = new ArrayList();
        for (Object obj : pathSources) {
            if (!StringsKt.isBlank((String) obj)) {
                paths.add(obj);
            }
        }
        for (String path : (List<String>) kotlin.collections.CollectionsKt.distinct(paths)) {
            if (buildCharacterMap(previousPinyin, path, characterMap) != null) {
                AppliedPinyin appliedPinyin = PinyinT9Matcher.match(digits, previousPinyin, characterMap, segmentOption, path);
                if (appliedPinyin != null) {
                    return new Segments(appliedPinyin);
                }
            }
        }

        // Rebuild the pinyin from the kept characters' syllables, the segment and looked-up gaps
        ArrayList previousSpans2 = splitSyllables(previousPinyin);
        Iterable keys = characterMap.keySet();
        ArrayList keptSpans = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(keys, 10));
        String joinedPinyin = null;
        build:
        {
            Iterator it = keys.iterator();
            while (it.hasNext()) {
                // Kept characters' syllables are taken from previousPinyin; one that is missing,
                // or one overlapping the segment, abandons the rebuild.
                ReadingSpan readingSpan = (ReadingSpan) O1.r_2.C(((Number) it.next()).intValue(), previousSpans2);
                if (readingSpan == null) {
                    break build;
                }
                keptSpans.add(readingSpan);
            }
            ArrayList allSpans = O1.r_2.X(keptSpans);
            for (Object obj : allSpans) {
                ReadingSpan readingSpan = (ReadingSpan) obj;
                if (readingSpan.start < segmentEnd && readingSpan.end > segmentStart) {
                    break build;
                }
            }
            allSpans.add(new ReadingSpan(segmentStart, segmentEnd, segmentPinyin));
            ArrayList readings = new ArrayList();
            int position = 0;
            // After sorting with SortComparator3(3), spans are walked left to right, with position
            // marking the end of the last span placed. A span that starts before position
            // overlaps, and one that ends past digits.length() overruns; either one abandons the
            // rebuild.
            for (Object obj : kotlin.collections.CollectionsKt.sortedWith(allSpans, new SortComparator3(3))) {
                ReadingSpan readingSpan = (ReadingSpan) obj;
                if (readingSpan.start < position) {
                    break build;
                }
                int spanEnd = readingSpan.end;
                if (spanEnd > digits.length()) {
                    break build;
                }
                int spanStart = readingSpan.start;
                // Digits between spans become a syllable from lookupSyllableCode, accepted only if
                // it converts back to exactly those digits. For 7 digits with spans (0,2) and
                // (2,5) no gap arises, and trailing digits 5 to 7 are filled below.
                if (spanStart > position) {
                    String gapDigits = digits.substring(position, spanStart);
                    Intrinsics.checkNotNullExpressionValue(gapDigits, "substring(...)");
                    String gapPinyin = (String) lookupSyllableCode.e(gapDigits);
                    if (gapPinyin == null || !Intrinsics.areEqual(PinyinT9Matcher.pinyinToDigits(gapPinyin), gapDigits)) {
                        break build;
                    }
                    readings.add(gapPinyin);
                }
                String reading = readingSpan.reading;
                String readingDigits = PinyinT9Matcher.pinyinToDigits(reading);
                String spanDigits = digits.substring(spanStart, spanEnd);
                Intrinsics.checkNotNullExpressionValue(spanDigits, "substring(...)");
                // Each span's reading must convert to precisely its own slice of digits.
                if (!Intrinsics.areEqual(readingDigits, spanDigits)) {
                    break build;
                }
                readings.add(reading);
                position = spanEnd;
            }
            // Unspanned trailing digits are filled the same way, so that the rebuilt pinyin covers
            // every digit.
            if (position < digits.length()) {
                String restDigits = digits.substring(position);
                Intrinsics.checkNotNullExpressionValue(restDigits, "substring(...)");
                String restPinyin = (String) lookupSyllableCode.e(restDigits);
                if (restPinyin == null || !Intrinsics.areEqual(PinyinT9Matcher.pinyinToDigits(restPinyin), restDigits)) {
                    break build;
                }
                readings.add(restPinyin);
            }
            // The readings, gap syllables included, go to O1.r_2.F together with an apostrophe;
            // joinedPinyin stays null whenever the block was left early.
            joinedPinyin = O1.r_2.F(readings, "'", null, null, null, 62);
        }
        if (joinedPinyin == null) {
            return null;
        }
        // Makes a last attempt with the rebuilt path; if match rejects it, the option yields null.
        AppliedPinyin appliedPinyin = PinyinT9Matcher.match(digits, previousPinyin, characterMap, segmentOption, joinedPinyin);
        if (appliedPinyin != null) {
            return new Segments(appliedPinyin);
        }
        return null;
    }

    /**
     * Splits on apostrophes, drops blank parts and gives each syllable its start and end letter
     * offsets, not counting apostrophes: "ni'hao" yields (0,2,ni) and (2,5,hao). The rest of the
     * code treats these offsets as positions in the digit string.
     */
    public static ArrayList splitSyllables(String reading) {
        Iterable parts = StringsKt.split(reading, new char[]{'\''}, false, 0);
        ArrayList arrayList = new ArrayList();
        for (Object obj : parts) {
            if (!StringsKt.isBlank((String) obj)) {
                arrayList.add(obj);
            }
        }
        ArrayList spans = new ArrayList();
        Iterator it = arrayList.iterator();
        int offset = 0;
        while (it.hasNext()) {
            String syllable = (String) it.next();
            spans.add(new ReadingSpan(offset, syllable.length() + offset, syllable));
            offset = syllable.length() + offset;
        }
        return spans;
    }
}
