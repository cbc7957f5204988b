/*
 * Multi-key comparator built as a chain: each instance first asks its delegate and, only on a tie,
 * applies the one extra key chosen by kind. Chaining instances whose delegates are other
 * FieldComparators gives a lexicographic sort over several fields, with a SortKeyComparator2, or
 * for kind 10 any Comparator, at the bottom. Each kind assumes a fixed element type (ScoredLabel,
 * String, T9Segment, T9PrefixCandidate, T9FuzzyCandidate, Word4, Word2 or Map.Entry) and a fixed
 * delegate type. The casts throw ClassCastException when either one does not match.
 */
package app.pinyin;

import util.HashUtils;

import java.util.Comparator;
import java.util.Map;

public final class FieldComparator implements Comparator {
    /**
     * Selects the switch branch; values 0 to 28 have their own case, and every other value,
     * negatives included, falls to the default branch.
     */
    public final int kind;
    /**
     * Compared first in every branch, and a non-zero result is returned unchanged, so this
     * instance only ever breaks ties.
     */
    public final Comparator delegate;

    public FieldComparator(Comparator comparator, int i) {
        this.kind = i;
        this.delegate = comparator;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            // ScoredLabel ordering: on a tie the label with fewer segments sorts first, since
            // compareValues orders ascending.
            case 0:
                int al = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                return al == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(Integer.valueOf(((ScoredLabel) obj).segmentCount), Integer.valueOf(((ScoredLabel) obj2).segmentCount)) : al;
            case 1:
                int al2 = ((FieldComparator) this.delegate).compare(obj, obj2);
                if (al2 != 0) {
                    return al2;
                }
                // Tie-break on the number of apostrophe separators in each label.
                String label = ((ScoredLabel) obj).label;
                // For "xi'an" against "xian" the counts are 1 and 0, so compareValues returns a
                // positive value and "xian" sorts first.
                int count = 0;
                for (int j = 0; j < label.length(); j++) {
                    if (label.charAt(j) == '\'') {
                        count++;
                    }
                }
                Integer gVar = Integer.valueOf(count);
                String label2 = ((ScoredLabel) obj2).label;
                int count2 = 0;
                for (int j = 0; j < label2.length(); j++) {
                    if (label2.charAt(j) == '\'') {
                        count2++;
                    }
                }
                return kotlin.comparisons.ComparisonsKt.compareValues(gVar, Integer.valueOf(count2));
            // Length tie-break through HashUtils.compareLength, passing obj2's label with obj's
            // length, the reverse of the argument order used in cases 8 and 10.
            case 2:
                int al3 = ((FieldComparator) this.delegate).compare(obj, obj2);
                if (al3 == 0) {
                    return HashUtils.compareLength(((ScoredLabel) obj2).label, Integer.valueOf(((ScoredLabel) obj).label.length()));
                }
                return al3;
            // Falls back to plain string order of the labels; compareValues places a null label
            // before any non-null one.
            case 3:
                int al4 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al4 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((ScoredLabel) obj).label, (Comparable) ((ScoredLabel) obj2).label) : al4;
            // Arguments are swapped, so the higher score sorts first: scores 5 and 9 give
            // compareValues(9, 5) > 0, and the label scored 9 comes ahead.
            case 4:
                int al5 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al5 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) Integer.valueOf(((ScoredLabel) obj2).score), (Comparable) Integer.valueOf(((ScoredLabel) obj).score)) : al5;
            // Elements here are plain Strings rather than records, and the length tie-break again
            // passes obj2 first.
            case 5:
                int al6 = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                if (al6 == 0) {
                    return HashUtils.compareLength((String) obj2, Integer.valueOf(((String) obj).length()));
                }
                return al6;
            case 6:
                int al7 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al7 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((String) obj), (Comparable) ((String) obj2)) : al7;
            // Cases 7 to 13 order T9Segment values by label, digit length or weight; cases 7, 9
            // and 13 share the same label tie-break.
            case 7:
                int al8 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al8 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9Segment) obj).label, (Comparable) ((T9Segment) obj2).label) : al8;
            case 8:
                int al9 = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                if (al9 == 0) {
                    return HashUtils.compareLength(((T9Segment) obj).digits, Integer.valueOf(((T9Segment) obj2).digits.length()));
                }
                return al9;
            case 9:
                int al10 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al10 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9Segment) obj).label, (Comparable) ((T9Segment) obj2).label) : al10;
            // The only branch that accepts any Comparator as its delegate, so a chain can start
            // from an ordering that is not a SortKeyComparator2.
            case 10:
                int compare = ((java.util.Comparator) this.delegate).compare(obj, obj2);
                if (compare == 0) {
                    return HashUtils.compareLength(((T9Segment) obj).digits, Integer.valueOf(((T9Segment) obj2).digits.length()));
                }
                return compare;
            // Weights are compared with the arguments swapped, so heavier segments come first;
            // kind 26 does the same for T9FuzzyCandidate.
            case 11:
                int al11 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al11 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) Integer.valueOf(((T9Segment) obj2).weight), (Comparable) Integer.valueOf(((T9Segment) obj).weight)) : al11;
            // Label-length tie-break on T9Segment, again with obj2's label passed first, as in
            // cases 2 and 5.
            case 12:
                int al12 = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                if (al12 == 0) {
                    return HashUtils.compareLength(((T9Segment) obj2).label, Integer.valueOf(((T9Segment) obj).label.length()));
                }
                return al12;
            case 13:
                int al13 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al13 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9Segment) obj).label, (Comparable) ((T9Segment) obj2).label) : al13;
            // Kinds 14, 15, 18, 19 and 28 and the default read T9PrefixCandidate, breaking ties on
            // text after a SortKeyComparator2 or on fullLabel after another FieldComparator.
            case 14:
                int al14 = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                return al14 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9PrefixCandidate) obj).text, (Comparable) ((T9PrefixCandidate) obj2).text) : al14;
            case 15:
                int al15 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al15 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9PrefixCandidate) obj).fullLabel, (Comparable) ((T9PrefixCandidate) obj2).fullLabel) : al15;
            // T9FuzzyCandidate kinds: 16 and 25 break ties on text, 17 and 24 on label, and 26 on
            // weight with the heaviest first.
            case 16:
                int al16 = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                return al16 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9FuzzyCandidate) obj).text, (Comparable) ((T9FuzzyCandidate) obj2).text) : al16;
            case 17:
                int al17 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al17 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9FuzzyCandidate) obj).label, (Comparable) ((T9FuzzyCandidate) obj2).label) : al17;
            case 18:
                int al18 = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                return al18 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9PrefixCandidate) obj).text, (Comparable) ((T9PrefixCandidate) obj2).text) : al18;
            case 19:
                int al19 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al19 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9PrefixCandidate) obj).fullLabel, (Comparable) ((T9PrefixCandidate) obj2).fullLabel) : al19;
            // Word4 (kinds 20 and 21) and Word2 (kinds 22 and 23) break ties on text after the
            // base comparator and on pinyin one level up.
            case 20:
                int al20 = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                return al20 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((Word4) obj).text, (Comparable) ((Word4) obj2).text) : al20;
            case 21:
                int al21 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al21 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((Word4) obj).pinyin, (Comparable) ((Word4) obj2).pinyin) : al21;
            case 22:
                int al22 = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                return al22 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((Word2) obj).text, (Comparable) ((Word2) obj2).text) : al22;
            case 23:
                int al23 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al23 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((Word2) obj).pinyin, (Comparable) ((Word2) obj2).pinyin) : al23;
            case 24:
                int al24 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al24 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9FuzzyCandidate) obj).label, (Comparable) ((T9FuzzyCandidate) obj2).label) : al24;
            case 25:
                int al25 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al25 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9FuzzyCandidate) obj).text, (Comparable) ((T9FuzzyCandidate) obj2).text) : al25;
            case 26:
                int al26 = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                return al26 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) Integer.valueOf(((T9FuzzyCandidate) obj2).weight), (Comparable) Integer.valueOf(((T9FuzzyCandidate) obj).weight)) : al26;
            // Map.Entry keys must be Comparable or the cast throws; equal keys leave the result at
            // 0.
            case 27:
                int al27 = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                return al27 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((Map.Entry) obj).getKey(), (Comparable) ((Map.Entry) obj2).getKey()) : al27;
            case 28:
                int al28 = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                return al28 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9PrefixCandidate) obj).text, (Comparable) ((T9PrefixCandidate) obj2).text) : al28;
            default:
                int al29 = ((FieldComparator) this.delegate).compare(obj, obj2);
                return al29 == 0 ? kotlin.comparisons.ComparisonsKt.compareValues((Comparable) ((T9PrefixCandidate) obj).fullLabel, (Comparable) ((T9PrefixCandidate) obj2).fullLabel) : al29;
        }
    }
}
