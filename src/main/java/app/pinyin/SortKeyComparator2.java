/*
 * Comparator that picks its sort key by mode. Most modes sort in descending order by passing the
 * second argument first to ComparisonsKt.compareValues. Modes 2, 16 and 25 are ascending. Each
 * mode casts both arguments to a fixed type, so sorting a list of any other type with that mode
 * throws ClassCastException. Modes 0 to 28 have cases, and every other value, negatives included,
 * falls to the default case.
 */
package app.pinyin;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;
import java.util.Map;

public final class SortKeyComparator2 implements Comparator {
    public final int mode;

    public SortKeyComparator2(int i) {
        this.mode = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                // Booleans order false before true, so a pair with a non-null second sorts ahead:
                // obj non-null and obj2 null gives compareValues(false, true), which is negative.
                return ComparisonsKt.compareValues(((tuples.Pair) obj2).second != null, ((tuples.Pair) obj).second != null);
            case 1: {
                String str = (String) obj2;
                // Descending by syllableScore, so the string with the higher score comes first.
                return ComparisonsKt.compareValues(PinyinLexicon.syllableScore(str), PinyinLexicon.syllableScore((String) obj));
            }
            case 2:
                // Ascending by Match.start, so earlier matches come first.
                return ComparisonsKt.compareValues(((Match) obj).start, ((Match) obj2).start);
            case 3:
                // Descending: with scores 5 and 9, compareValues(9, 5) is positive, so the option
                // scoring 9 sorts first.
                return ComparisonsKt.compareValues(((Option2) obj2).score, ((Option2) obj).score);
            case 4:
                return ComparisonsKt.compareValues(((Option2) obj2).score, ((Option2) obj).score);
            case 5:
                return ComparisonsKt.compareValues(((Option2) obj2).score, ((Option2) obj).score);
            case 6:
                return ComparisonsKt.compareValues(((Plan) obj2).score, ((Plan) obj).score);
            case 7:
                return ComparisonsKt.compareValues(((Plan) obj2).score, ((Plan) obj).score);
            case 8:
                return ComparisonsKt.compareValues(((Option2) obj2).score, ((Option2) obj).score);
            case 9:
                return ComparisonsKt.compareValues(((T9PrefixCandidate) obj2).weight, ((T9PrefixCandidate) obj).weight);
            case 10:
                return ComparisonsKt.compareValues(((T9PrefixCandidate) obj2).weight, ((T9PrefixCandidate) obj).weight);
            case 11:
                return ComparisonsKt.compareValues(((T9PrefixCandidate) obj2).weight, ((T9PrefixCandidate) obj).weight);
            case 12:
                return ComparisonsKt.compareValues(((T9PrefixCandidate) obj2).weight, ((T9PrefixCandidate) obj).weight);
            case 13:
                return ComparisonsKt.compareValues(((T9PrefixCandidate) obj2).weight, ((T9PrefixCandidate) obj).weight);
            case 14:
                // Entry values must be Comparable for this cast to succeed; the larger value sorts
                // first.
                return ComparisonsKt.compareValues((Comparable) ((Map.Entry) obj2).getValue(), (Comparable) ((Map.Entry) obj).getValue());
            case 15:
                return ComparisonsKt.compareValues(((CompletionCandidate) obj2).weight, ((CompletionCandidate) obj).weight);
            case 16:
                // Ascending by initialSegmentCount, so labels with fewer initial segments come
                // first.
                return ComparisonsKt.compareValues(((ScoredLabel) obj).initialSegmentCount, ((ScoredLabel) obj2).initialSegmentCount);
            case 17: {
                // A string missing from the frequency map counts as 0, so unknown strings sort
                // after every known string with a positive count.
                Integer valueOf2 = (Integer) ((Map) PinyinLexicon.copyLock).get((String) obj2);
                if (valueOf2 == null) {
                    valueOf2 = 0;
                }
                Integer valueOf3 = (Integer) ((Map) PinyinLexicon.copyLock).get((String) obj);
                if (valueOf3 == null) {
                    valueOf3 = 0;
                }
                return ComparisonsKt.compareValues(valueOf2, valueOf3);
            }
            case 18:
                return ComparisonsKt.compareValues(((T9Segment) obj2).weight, ((T9Segment) obj).weight);
            case 19:
                return ComparisonsKt.compareValues(((T9Segment) obj2).weight, ((T9Segment) obj).weight);
            case 20:
                return ComparisonsKt.compareValues(((T9PrefixCandidate) obj2).weight, ((T9PrefixCandidate) obj).weight);
            case 21:
                return ComparisonsKt.compareValues(((T9FuzzyCandidate) obj2).weight, ((T9FuzzyCandidate) obj).weight);
            case 22:
                return ComparisonsKt.compareValues(((T9PrefixCandidate) obj2).weight, ((T9PrefixCandidate) obj).weight);
            case 23:
                return ComparisonsKt.compareValues(((Word4) obj2).weight, ((Word4) obj).weight);
            case 24:
                return ComparisonsKt.compareValues(((Word2) obj2).weight, ((Word2) obj).weight);
            case 25:
                // Ascending by label. Kotlin's compareValues puts a null label before any non-null
                // one.
                return ComparisonsKt.compareValues(((T9FuzzyCandidate) obj).label, ((T9FuzzyCandidate) obj2).label);
            case 26:
                return ComparisonsKt.compareValues((Comparable) ((Map.Entry) obj2).getValue(), (Comparable) ((Map.Entry) obj).getValue());
            case 27:
                return ComparisonsKt.compareValues(((T9PrefixCandidate) obj2).weight, ((T9PrefixCandidate) obj).weight);
            case 28:
                return ComparisonsKt.compareValues((Comparable) ((Map.Entry) obj2).getValue(), (Comparable) ((Map.Entry) obj).getValue());
            default: {
                T9PrefixCandidate t9PrefixCandidate = (T9PrefixCandidate) obj2;
                // Descending by PinyinLexicon.scoreEntry for every mode without its own case.
                return ComparisonsKt.compareValues(PinyinLexicon.scoreEntry(t9PrefixCandidate), PinyinLexicon.scoreEntry((T9PrefixCandidate) obj));
            }
        }
    }
}
