/*
 * One class holds a family of comparators: the kind value picks a rule, and each rule first asks
 * the delegate comparator and, only when that returns 0, breaks the tie on a second key of the
 * compared objects. Many kinds use a KeyedComparator as their delegate, so instances nest into
 * chains of tie-breakers in which the innermost rule decides first. Kind fixes both the class the
 * delegate is cast to and the class of the compared objects, so the constructor's two arguments
 * must match or compare fails with a ClassCastException. Ties are broken with Kotlin's
 * compareValues, which orders null before any non-null value.
 */
package app.pinyin;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;
import util.HashUtils;

import java.util.Comparator;
import java.util.Map;

public final class KeyedComparator implements Comparator {
    /**
     * Selects the branch in compare; any value not listed as a case, including a negative one,
     * falls to the default branch.
     */
    public final int kind;
    /**
     * Primary comparator consulted before every tie-break; depending on kind, it is cast to
     * KindComparator, KeyedComparator, SortKeyComparator2, SortComparator2 or
     * CandidateComparator8.
     */
    public final Comparator delegate;

    public KeyedComparator(Comparator comparator, int kind) {
        this.kind = kind;
        this.delegate = comparator;
    }

    /**
     * Returns the delegate's result whenever it is non-zero, so each case's own key only orders
     * items that the delegate treats as equal.
     */
    @Override
    public final int compare(Object obj, Object obj2) {
        int compareValues;

        switch (kind) {
            case 0:
                // For kind 0 the tie-break passes obj2's text and obj's text length to
                // HashUtils.compareWithLength, the same pairing that kind 7 uses for plain
                // strings.
                int compareValues2 = ((KindComparator) this.delegate).compare(obj, obj2);
                if (compareValues2 == 0) {
                    Integer valueOf = Integer.valueOf(((Word3) obj).text.length());
                    compareValues = HashUtils.compareWithLength(((Word3) obj2).text, valueOf);
                } else {
                    compareValues = compareValues2;
                }
                return compareValues;
            // Kinds 1, 2 and 3 treat the items as Word3 or Word4 and break ties on text ascending,
            // except kind 3, which uses pinyin.
            case 1:
                compareValues = ((KeyedComparator) this.delegate).compare(obj, obj2);
                return compareValues == 0 ? ComparisonsKt.compareValues(((Word3) obj).text, ((Word3) obj2).text) : compareValues;
            case 2:
                compareValues = ((KindComparator) this.delegate).compare(obj, obj2);
                return compareValues == 0 ? ComparisonsKt.compareValues(((Word4) obj).text, ((Word4) obj2).text) : compareValues;
            case 3:
                compareValues = ((KeyedComparator) this.delegate).compare(obj, obj2);
                return compareValues == 0 ? ComparisonsKt.compareValues(((Word4) obj).pinyin, ((Word4) obj2).pinyin) : compareValues;
            case 4:
                compareValues = ((SortKeyComparator2) this.delegate).compare(obj, obj2);
                if (compareValues != 0) {
                    return compareValues;
                }
                // The operands are swapped, with obj2's value first, so ties sort by descending
                // value. A null second counts as 0 on either side.
                Pair pair = (Pair) ((Pair) obj2).getSecond();
                Integer valueOf2 = pair != null ? Integer.valueOf(((Number) pair.getFirst()).intValue()) : Integer.valueOf(0);
                Pair pair2 = (Pair) ((Pair) obj).getSecond();
                return ComparisonsKt.compareValues(valueOf2, pair2 != null ? Integer.valueOf(((Number) pair2.getFirst()).intValue()) : Integer.valueOf(0));
            case 5:
                compareValues = ((KeyedComparator) this.delegate).compare(obj, obj2);
                if (compareValues == 0) {
                    // Same shape as kind 4, but it reads the inner pair's second rather than its
                    // first. It is also descending, and a null pair counts as 0.
                    Pair pair3 = (Pair) ((Pair) obj2).getSecond();
                    Integer valueOf3 = pair3 != null ? Integer.valueOf(((Number) pair3.getSecond()).intValue()) : Integer.valueOf(0);
                    Pair pair4 = (Pair) ((Pair) obj).getSecond();
                    compareValues = ComparisonsKt.compareValues(valueOf3, pair4 != null ? Integer.valueOf(((Number) pair4.getSecond()).intValue()) : Integer.valueOf(0));
                }
                return compareValues;
            // Kinds 6 and 8 order strings by the delegate and then alphabetically; kind 7 instead
            // breaks ties through HashUtils.compareWithLength with obj2's length.
            case 6:
                String str = (String) obj;
                String str2 = (String) obj2;
                compareValues = ((SortComparator2) this.delegate).compare(str, str2);
                return compareValues == 0 ? ComparisonsKt.compareValues(str, str2) : compareValues;
            case 7:
                String str3 = (String) obj;
                String str4 = (String) obj2;
                compareValues = ((SortComparator2) this.delegate).compare(str3, str4);
                if (compareValues != 0) {
                    return compareValues;
                }
                Integer valueOf4 = Integer.valueOf(str4.length());
                return HashUtils.compareWithLength(str3, valueOf4);
            case 8:
                String str5 = (String) obj;
                String str6 = (String) obj2;
                compareValues = ((SortKeyComparator2) this.delegate).compare(str5, str6);
                return compareValues == 0 ? ComparisonsKt.compareValues(str5, str6) : compareValues;
            // Kind 9 puts obj2's end first, so ties sort by descending end: with obj ending at 7
            // and obj2 at 4, compareValues(4, 7) is negative and the Match ending at 7 comes
            // first.
            case 9:
                Match match = (Match) obj2;
                compareValues = ((SortKeyComparator2) this.delegate).compare((Match) obj, match);
                return compareValues == 0 ? ComparisonsKt.compareValues(Integer.valueOf(match.end), Integer.valueOf(((Match) obj).end)) : compareValues;
            // Kind 10 breaks ties on ascending start, and kind 11 on the word text of each Plan.
            case 10:
                Plan plan = (Plan) obj2;
                compareValues = ((KeyedComparator) this.delegate).compare((Plan) obj, plan);
                return compareValues == 0 ? ComparisonsKt.compareValues(Integer.valueOf(((Plan) obj).start), Integer.valueOf(plan.start)) : compareValues;
            case 11:
                Plan plan2 = (Plan) obj2;
                compareValues = ((KeyedComparator) this.delegate).compare((Plan) obj, plan2);
                return compareValues == 0 ? ComparisonsKt.compareValues(((Plan) obj).word.text, plan2.word.text) : compareValues;
            // Kind 12 ties go to the longer span: obj with start 2 and end 5 against obj2 with
            // start 0 and end 4 compares 4 to 3, which is positive, so the length-4 plan sorts
            // first.
            case 12:
                Plan plan3 = (Plan) obj2;
                compareValues = ((SortKeyComparator2) this.delegate).compare((Plan) obj, plan3);
                return compareValues == 0 ? ComparisonsKt.compareValues(Integer.valueOf(plan3.end - plan3.start), Integer.valueOf(((Plan) obj).end - ((Plan) obj).start)) : compareValues;
            // Kinds 13, 15, 18, 20 and 22 all break ties on text ascending and differ only in the
            // delegate class they cast to.
            case 13:
                T9PrefixCandidate text = (T9PrefixCandidate) obj2;
                compareValues = ((SortKeyComparator2) this.delegate).compare((T9PrefixCandidate) obj, text);
                return compareValues == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).text, text.text) : compareValues;
            // These four kinds share one rule: a tie on the delegate is broken by fullLabel
            // ascending, the same as kind 23.
            case 14:
            case 16:
            case 19:
            case 21:
                T9PrefixCandidate text2 = (T9PrefixCandidate) obj2;
                compareValues = ((KeyedComparator) this.delegate).compare((T9PrefixCandidate) obj, text2);
                return compareValues == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).fullLabel, text2.fullLabel) : compareValues;
            case 15:
                T9PrefixCandidate text3 = (T9PrefixCandidate) obj2;
                compareValues = ((SortComparator2) this.delegate).compare((T9PrefixCandidate) obj, text3);
                return compareValues == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).text, text3.text) : compareValues;
            case 17:
                T9PrefixCandidate text4 = (T9PrefixCandidate) obj2;
                compareValues = ((SortKeyComparator2) this.delegate).compare((T9PrefixCandidate) obj, text4);
                if (compareValues != 0) {
                    return compareValues;
                }
                // Kind 17 prefers fewer letters left to type: a fullLabel of length 6 with 2 typed
                // letters (4 left) sorts before one of length 5 with 0 typed (5 left).
                Integer valueOf5 = Integer.valueOf(((T9PrefixCandidate) obj).fullLabel.length() - ((T9PrefixCandidate) obj).typedLetters);
                Integer valueOf6 = Integer.valueOf(text4.fullLabel.length() - text4.typedLetters);
                return ComparisonsKt.compareValues(valueOf5, valueOf6);
            case 18:
                T9PrefixCandidate text5 = (T9PrefixCandidate) obj2;
                compareValues = ((KeyedComparator) this.delegate).compare((T9PrefixCandidate) obj, text5);
                return compareValues == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).text, text5.text) : compareValues;
            case 20:
                T9PrefixCandidate text6 = (T9PrefixCandidate) obj2;
                compareValues = ((SortKeyComparator2) this.delegate).compare((T9PrefixCandidate) obj, text6);
                return compareValues == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).text, text6.text) : compareValues;
            case 22:
                T9PrefixCandidate text7 = (T9PrefixCandidate) obj2;
                compareValues = ((SortComparator2) this.delegate).compare((T9PrefixCandidate) obj, text7);
                return compareValues == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).text, text7.text) : compareValues;
            case 23:
                T9PrefixCandidate text8 = (T9PrefixCandidate) obj2;
                compareValues = ((KeyedComparator) this.delegate).compare((T9PrefixCandidate) obj, text8);
                return compareValues == 0 ? ComparisonsKt.compareValues(((T9PrefixCandidate) obj).fullLabel, text8.fullLabel) : compareValues;
            // Entries are tied on their keys, cast to Comparable, so the map's key type must be
            // comparable with itself.
            case 24:
                Map.Entry entry = (Map.Entry) obj;
                Map.Entry entry2 = (Map.Entry) obj2;
                compareValues = ((SortKeyComparator2) this.delegate).compare(entry, entry2);
                return compareValues == 0 ? ComparisonsKt.compareValues((Comparable) entry.getKey(), (Comparable) entry2.getKey()) : compareValues;
            // Kind 25 breaks ties on completionIndex and kind 26 on candidateIndex, both
            // ascending; kind 27 uses text.
            case 25:
                CompletionCandidate candidate = (CompletionCandidate) obj;
                CompletionCandidate candidate2 = (CompletionCandidate) obj2;
                compareValues = ((SortKeyComparator2) this.delegate).compare(candidate, candidate2);
                return compareValues == 0 ? ComparisonsKt.compareValues(candidate.completionIndex, candidate2.completionIndex) : compareValues;
            case 26:
                CompletionCandidate candidate3 = (CompletionCandidate) obj;
                CompletionCandidate candidate4 = (CompletionCandidate) obj2;
                compareValues = ((KeyedComparator) this.delegate).compare(candidate3, candidate4);
                return compareValues == 0 ? ComparisonsKt.compareValues(candidate3.candidateIndex, candidate4.candidateIndex) : compareValues;
            case 27:
                CompletionCandidate candidate5 = (CompletionCandidate) obj;
                CompletionCandidate candidate6 = (CompletionCandidate) obj2;
                compareValues = ((KeyedComparator) this.delegate).compare(candidate5, candidate6);
                return compareValues == 0 ? ComparisonsKt.compareValues(candidate5.text, candidate6.text) : compareValues;
            case 28:
                String str7 = (String) obj;
                String str8 = (String) obj2;
                // obj goes in uncast, but it is the same reference as str7, so this kind behaves
                // like the other string kinds, with a plain string order as the tie-break.
                compareValues = ((KeyedComparator) this.delegate).compare(obj, str8);
                return compareValues == 0 ? ComparisonsKt.compareValues(str7, str8) : compareValues;
            default:
                String str9 = (String) obj;
                String str10 = (String) obj2;
                int compare = ((CandidateComparator8) this.delegate).compare(str9, str10);
                if (compare != 0) {
                    return compare;
                }
                // The default tie-break looks each string up in the map held by
                // PinyinLexicon.copyLock, counting a missing entry as 0. str10's value comes
                // first, so higher values sort earlier: counts 9 for obj and 2 for obj2 put obj
                // first.
                Integer num = (Integer) ((Map) PinyinLexicon.copyLock).get(str10);
                if (num == null) {
                    num = 0;
                }
                Integer num2 = num;
                Integer num3 = (Integer) ((Map) PinyinLexicon.copyLock).get(str9);
                if (num3 == null) {
                    num3 = 0;
                }
                return ComparisonsKt.compareValues(num2, num3);
        }
    }
}
