/*
 * Orders pinyin engine candidates by one key chosen by kind, each kind measuring a candidate
 * against the single stored target string. The caller must pick the kind and the element type
 * together, since each case casts both arguments to the type it expects and throws
 * ClassCastException for any other.
 */
package app.pinyin;

import java.util.Comparator;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import collections.IndexedPair;
import app.engine.ComparatorUtils;

public final class CandidateComparator8 implements Comparator {
    public final int kind;
    public final String target;

    public CandidateComparator8(int kind, String target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // Kinds 0 to 7 are handled explicitly; any other value falls to the T9Segment case.
        switch (this.kind) {
            case 0:
                T9PrefixCandidate prefixCandidate = (T9PrefixCandidate) obj;
                // Subtracting the same target length from both sides leaves the order of the
                // normalized full-label lengths unchanged: with a 2-letter target, labels of 5 and
                // 3 letters give keys 3 and 1.
                return ComparatorUtils.compare(PinyinLexicon.normalize(prefixCandidate.fullLabel).length() - this.target.length(), PinyinLexicon.normalize(((T9PrefixCandidate) obj2).fullLabel).length() - this.target.length());
            case 1:
                Map.Entry firstEntry = (Map.Entry) obj;
                Map.Entry secondEntry = (Map.Entry) obj2;
                // Kinds 1 and 2 negate the match test, while kinds 4, 5 and 6 pass the second
                // argument first instead; either way the match flag's order is reversed, so both
                // families put matches on the same side.
                return ComparatorUtils.compare(!((String) firstEntry.getValue()).equals(this.target), !((String) secondEntry.getValue()).equals(this.target));
            case 2:
                IndexedPair firstPair = (IndexedPair) obj;
                IndexedPair secondPair = (IndexedPair) obj2;
                return ComparatorUtils.compare(!Intrinsics.areEqual(firstPair.value, this.target), !Intrinsics.areEqual(secondPair.value, this.target));
            case 3:
                String secondValue = (String) ((IndexedPair) obj2).value;
                String reference = this.target;
                // The second candidate's weight goes first, which reverses the plain ordering by
                // weight.
                int secondWeight = PinyinLexicon.computeCandidateMaxWeight(reference, secondValue);
                int firstWeight = PinyinLexicon.computeCandidateMaxWeight(reference, (String) ((IndexedPair) obj).value);
                return ComparatorUtils.compare(secondWeight, firstWeight);
            case 4:
                T9FuzzyCandidate fuzzyCandidate = (T9FuzzyCandidate) obj;
                T9FuzzyCandidate otherFuzzyCandidate = (T9FuzzyCandidate) obj2;
                String fuzzyTarget = this.target;
                // A null target makes both keys false without calling areEqual.
                return ComparatorUtils.compare(fuzzyTarget == null ? false : Intrinsics.areEqual(otherFuzzyCandidate.correctedDigits, fuzzyTarget), fuzzyTarget != null ? Intrinsics.areEqual(fuzzyCandidate.correctedDigits, fuzzyTarget) : false);
            case 5:
                return ComparatorUtils.compare(Intrinsics.areEqual((String) obj2, this.target), Intrinsics.areEqual((String) obj, this.target));
            case 6:
                return ComparatorUtils.compare(Intrinsics.areEqual((String) obj2, this.target), Intrinsics.areEqual((String) obj, this.target));
            case 7:
                return ComparatorUtils.compare(((String) obj).length() - this.target.length(), ((String) obj2).length() - this.target.length());
            default:
                T9Segment segment = (T9Segment) obj;
                T9Segment otherSegment = (T9Segment) obj2;
                // Each segment reduces to 1 when its label length equals the target's and to 0
                // otherwise, with the operands swapped as in kind 5.
                return ComparatorUtils.compare(otherSegment.label.length() == this.target.length() ? 1 : 0, segment.label.length() == this.target.length() ? 1 : 0);
        }
    }
}
