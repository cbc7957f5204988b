/*
 * A comparator whose ordering is chosen by mode. Each mode casts both arguments to one element
 * type and compares a single field.
 */
package app.pinyin;

import java.util.Comparator;
import java.util.List;

public final class SortComparator3 implements Comparator {
    public final int mode;

    public SortComparator3(int mode) {
        this.mode = mode;
    }

    @Override
    public final int compare(Object first, Object second) {
        switch(this.mode) {
            // Segmentations with fewer standalone vowels come first.
            case 0:
                Segmentation firstSegmentation = (Segmentation)first;
                Segmentation secondSegmentation = (Segmentation)second;
                return kotlin.comparisons.ComparisonsKt.compareValues(firstSegmentation.standaloneVowelCount, secondSegmentation.standaloneVowelCount);
            // Modes 1, 4, 6 and the default pass the second argument first, which gives descending
            // weight or score.
            case 1:
                T9Segment firstSegment = (T9Segment)first;
                T9Segment secondSegment = (T9Segment)second;
                return kotlin.comparisons.ComparisonsKt.compareValues(secondSegment.weight, firstSegment.weight);
            // Longer strings come first, measured by UTF-16 length rather than by code points.
            case 2:
                String firstText = (String)first;
                Integer secondLength = ((String)second).length();
                return kotlin.comparisons.ComparisonsKt.compareValues(secondLength, firstText.length());
            // Spans sort in ascending order of start.
            case 3:
                ReadingSpan firstSpan = (ReadingSpan)first;
                ReadingSpan secondSpan = (ReadingSpan)second;
                return kotlin.comparisons.ComparisonsKt.compareValues(firstSpan.start, secondSpan.start);
            // Readings sort by descending weight, the same order that mode 5 applies to list
            // heads.
            case 4:
                Reading firstReading = (Reading)first;
                Reading secondReading = (Reading)second;
                return kotlin.comparisons.ComparisonsKt.compareValues(secondReading.weight, firstReading.weight);
            // Compares lists by the weight of their first Reading, heaviest first. An empty list
            // makes CollectionsKt.first throw NoSuchElementException.
            case 5:
                Reading secondHead = (Reading)kotlin.collections.CollectionsKt.first((List)second);
                Reading firstHead = (Reading)kotlin.collections.CollectionsKt.first((List)first);
                return kotlin.comparisons.ComparisonsKt.compareValues(secondHead.weight, firstHead.weight);
            case 6:
                PinyinResult2 firstResult = (PinyinResult2)first;
                PinyinResult2 secondResult = (PinyinResult2)second;
                return kotlin.comparisons.ComparisonsKt.compareValues(secondResult.score, firstResult.score);
            default:
                Word2 firstWord = (Word2)first;
                Word2 secondWord = (Word2)second;
                return kotlin.comparisons.ComparisonsKt.compareValues(secondWord.weight, firstWord.weight);
        }
    }
}
