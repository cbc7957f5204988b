/*
 * Extends a segmentation by one leading syllable taken at a given offset of the input. It
 * recursively segments the rest of the input with PinyinLexicon.segment, starting after the
 * syllable, with one less depth and the shared memo. It returns null when the rest cannot be
 * segmented. Otherwise it prepends the syllable and adds to the rest's score and standalone count.
 */
package app.pinyin;

import kotlin.collections.CollectionsKt;

import functions.Transformer;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SyllableSegmenter implements Transformer {
    public final int offset;
    public final int depth;
    public final String input;
    public final LinkedHashMap memo;

    public SyllableSegmenter(int offset, int depth, String input, LinkedHashMap memo) {
        this.offset = offset;
        this.depth = depth;
        this.input = input;
        this.memo = memo;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Checks.ParamCheck.checkNotNullParameter(str, "syllable");
        Segmentation f = PinyinLexicon.segment(str.length() + this.offset, this.depth - 1, this.input, this.memo);
        if (f == null) {
            return null;
        }
        Integer num = (Integer) ((Map) PinyinLexicon.copyLock).get(str);
        // Known syllables use their frequency, unknown ones favour shorter syllables
        int frequency = num != null ? num.intValue() : Math.max(1, 120 - str.length());
        // The score is length times 10, plus frequency times 1000, plus the remainder's score. An
        // unknown 3-letter syllable has frequency 117 and adds 30 + 117000. A syllable in
        // singleLetterExclusions raises standaloneVowelCount by 1.
        return new Segmentation(CollectionOps.ListOps.plus(CollectionsKt.listOf(str), (Iterable) f.parts), str.length() * 10L + frequency * 1000L + f.score, (PinyinLexicon.singleLetterExclusions.contains(str) ? 1 : 0) + f.standaloneVowelCount);
    }
}
