/*
 * Static helpers that tie pinyin spellings to T9 key sequences. pinyinToDigits turns letters into
 * keys, and segmentRanges turns apostrophe-separated syllables into offsets in that key string;
 * both skip apostrophes and count one symbol per other character, so their offsets line up. The
 * create methods build an InputOption over a range of the typed digits and return it only if
 * option.matches accepts those digits, otherwise null. match places a chosen option onto the
 * syllables of a pinyin and carries earlier per-syllable choices into the new layout.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.pinyin.CollectionOps;
import collections.ListOps;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import text.StringUtils;
import tuples.Pair;

public final class PinyinT9Matcher {

    public static final PinyinT9Matcher INSTANCE = new PinyinT9Matcher();

    /**
     * Applies an option to the segmented pinyin, carrying over characters already chosen for other segments.
     * Returns null when the option does not line up with the segments or overlaps a chosen one.
     */
    public static AppliedPinyin match(String digits, String previousPinyin, LinkedHashMap selectedCharacters, InputOption option, String pinyin) {
        Intrinsics.checkNotNullParameter(digits, "digits");
        Intrinsics.checkNotNullParameter(previousPinyin, "previousPinyin");
        // The option and the pinyin must both agree with the typed digits; for example, pinyin
        // "ni'hao" only goes with digits "64426".
        if (!option.matches(digits) || !pinyinToDigits(pinyin).equals(digits)) {
            return null;
        }
        // Option kinds at ordinals 3, 4, 5, 6 and 9 are refused; the test relies on
        // CandidateKind's declaration order, so reordering that enum changes which kinds pass.
        int ordinal = option.kind.ordinal();
        if (ordinal == 3 || ordinal == 4 || ordinal == 5 || ordinal == 6 || ordinal == 9) {
            return null;
        }
        List split = StringsKt.split(pinyin, new char[]{'\''}, false, 0);
        ArrayList ranges = segmentRanges(pinyin);
        Iterator it = ranges.iterator();
        // firstSegment is the index of the syllable starting exactly at option.start, or -1;
        // "ni'hao" gives ranges (0,2),(2,5), so start 2 yields 1.
        int firstSegment = 0;
        while (true) {
            if (!it.hasNext()) {
                firstSegment = -1;
                break;
            }
            if (((Number) ((Pair) it.next()).first).intValue() == option.start) {
                break;
            }
            firstSegment++;
        }
        Iterator it2 = ranges.iterator();
        // lastSegment likewise finds the syllable ending exactly at option.end, or -1, so an
        // option that starts or ends mid-syllable is rejected below.
        int lastSegment = 0;
        while (true) {
            if (!it2.hasNext()) {
                lastSegment = -1;
                break;
            }
            if (((Number) ((Pair) it2.next()).second).intValue() == option.end) {
                break;
            }
            lastSegment++;
        }
        if (firstSegment >= 0 && lastSegment >= firstSegment) {
            // The covered syllables, rejoined with apostrophes, must spell option.pinyin, e.g.
            // "hao" for segments 1 through 1.
            if (!Intrinsics.areEqual(ListOps.joinToString(split.subList(firstSegment, lastSegment + 1), "'", null, null, null, 62), option.pinyin)) {
                return null;
            }
            LinkedHashMap linkedHashMap2 = new LinkedHashMap();
            ArrayList previousRanges = segmentRanges(previousPinyin);
            // Earlier choices are keyed by syllable index in previousPinyin. The whole match
            // returns null if an index has no range, if its range overlaps [option.start,
            // option.end), or if no equal range exists in the new pinyin. For a choice at range
            // (0,2) with option (2,5), 2 > 2 fails, so there is no overlap and it keeps index 0.
            for (Map.Entry entry : (Set<Map.Entry>) selectedCharacters.entrySet()) {
                int intValue = ((Number) entry.getKey()).intValue();
                String value = (String) entry.getValue();
                Pair range = (Pair) ListOps.getOrNull(intValue, previousRanges);
                if (range == null || (((Number) range.first).intValue() < option.end && ((Number) range.second).intValue() > option.start)) {
                    return null;
                }
                int indexOf = ranges.indexOf(range);
                if (indexOf < 0) {
                    return null;
                }
                linkedHashMap2.put(Integer.valueOf(indexOf), value);
            }
            // The option's text is split by code point and laid one character per syllable from
            // firstSegment onward, so a two-character option over segments 0 and 1 sets keys 0 and
            // 1.
            int[] array = option.text.codePoints().toArray();
            Intrinsics.checkNotNullExpressionValue(array, "toArray(...)");
            int length = array.length;
            int index = 0;
            int offset = 0;
            while (index < length) {
                int codePoint = array[index];
                Integer valueOf = Integer.valueOf(offset + firstSegment);
                char[] chars = Character.toChars(codePoint);
                Intrinsics.checkNotNullExpressionValue(chars, "toChars(...)");
                linkedHashMap2.put(valueOf, new String(chars));
                index++;
                offset++;
            }
            return new AppliedPinyin(lastSegment + 1, pinyin, linkedHashMap2);
        }
        return null;
    }

    // Start and end offset of each apostrophe-separated segment, apostrophes not counted.
    public static final ArrayList segmentRanges(String str) {
        Iterable split = StringsKt.split(str, new char[]{'\''}, false, 0);
        ArrayList arrayList = new ArrayList(CollectionOps.collectionSizeOrDefault(split, 10));
        Iterator<String> it = ((Iterable<String>) split).iterator();
        int start = 0;
        while (it.hasNext()) {
            // Each range's end becomes the next start, so "ni'hao" gives (0,2),(2,5); an empty
            // string yields the single range (0,0), and doubled apostrophes give zero-length
            // ranges.
            int end = it.next().length() + start;
            arrayList.add(new Pair(Integer.valueOf(start), Integer.valueOf(end)));
            start = end;
        }
        return arrayList;
    }

    public static InputOption createCompletion(String text, String pinyin, String digits) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(digits, "digits");
        // A completion always spans all typed digits, from 0 to digits.length(), with the whole
        // digit string as its key sequence.
        InputOption inputOption = new InputOption(text, pinyin, 0, digits.length(), CandidateKind.COMPLETION, digits, null, 0, 448);
        if (inputOption.matches(digits)) {
            return inputOption;
        }
        return null;
    }

    // Maps each pinyin letter to its T9 key; apostrophes are dropped and other characters become '?'.
    public static String pinyinToDigits(String pinyin) {
        Intrinsics.checkNotNullParameter(pinyin, "pinyin");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < pinyin.length(); i++) {
            char charAt = pinyin.charAt(i);
            char key;
            // Bounds follow the phone keypad, '{' being the character after 'z', so "ni'hao" maps
            // to "64426"; only lowercase ASCII letters get digits, so 'A' yields '?'.
            if ('a' <= charAt && charAt < 'd') {
                key = '2';
            } else if ('d' <= charAt && charAt < 'g') {
                key = '3';
            } else if ('g' <= charAt && charAt < 'j') {
                key = '4';
            } else if ('j' <= charAt && charAt < 'm') {
                key = '5';
            } else if ('m' <= charAt && charAt < 'p') {
                key = '6';
            } else if ('p' <= charAt && charAt < 't') {
                key = '7';
            } else if ('t' <= charAt && charAt < 'w') {
                key = '8';
            } else if ('w' <= charAt && charAt < '{') {
                key = '9';
            } else {
                if (charAt == '\'') {
                    continue;
                }
                sb.append('?');
                continue;
            }
            sb.append(key);
        }
        return sb.toString();
    }

    public static InputOption createPinyinCandidate(int start, String text, String pinyin, String digits) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(pinyin, "pinyin");
        Intrinsics.checkNotNullParameter(digits, "digits");
        String pinyinToDigits = pinyinToDigits(pinyin);
        int length = pinyinToDigits.length() + start;
        CandidateKind candidateKind = CandidateKind.PREFIX;
        // WHOLE when the keys run from 0 to the end of the digits; otherwise SINGLE for one code
        // point, else PREFIX. With digits "64426", pinyin "ni" at start 0 ends at 2, so a
        // one-character text is SINGLE.
        if (start == 0 && length == digits.length()) {
            candidateKind = CandidateKind.WHOLE;
        } else if (text.codePointCount(0, text.length()) == 1) {
            candidateKind = CandidateKind.SINGLE;
        }
        InputOption inputOption = new InputOption(text, pinyin, start, length, candidateKind, pinyinToDigits, null, 0, 448);
        if (inputOption.matches(digits)) {
            return inputOption;
        }
        return null;
    }

    public static InputOption createInitialCandidate(String text, String reading, String typed, String digits, int start, String path, int pathIndex) {
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(reading, "reading");
        Intrinsics.checkNotNullParameter(typed, "typed");
        Intrinsics.checkNotNullParameter(digits, "digits");
        Intrinsics.checkNotNullParameter(path, "path");
        if (text.codePointCount(0, text.length()) != 1 || StringUtils.isEmpty(reading) || StringUtils.isEmpty(typed) || !StringsKt.startsWith(reading, typed, false)) {
            return null;
        }
        String pinyinToDigits = pinyinToDigits(typed);
        // SEGMENT when the whole reading was typed, INITIAL_PREFIX for a partial one: reading
        // "hao" with typed "h" spans one digit, "4", from start.
        CandidateKind candidateKind = reading.equals(typed) ? CandidateKind.SEGMENT : CandidateKind.INITIAL_PREFIX;
        InputOption inputOption = new InputOption(text, reading, start, pinyinToDigits.length() + start, candidateKind, pinyinToDigits, path, pathIndex, 256);
        if (inputOption.matches(digits)) {
            return inputOption;
        }
        return null;
    }
}
