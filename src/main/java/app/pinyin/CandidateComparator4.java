/*
 * Orders objects of several types by asking a wrapped comparator first and, only when it reports a
 * tie (zero), falling back to one secondary key picked by an integer kind fixed at construction.
 * The kind decides both the key and the type each argument is cast to, so a comparator built for
 * one kind must only be given that kind's objects; any other object fails with ClassCastException
 * once a tie reaches the cast. Cases that hand b's key to the helper first invert the fallback
 * order compared with the a-first cases.
 */
package app.pinyin;

import app.engine.ComparatorUtils;
import collections.IndexedPair;
import hashing.HashUtils;
import java.util.Comparator;

// Applies the base comparator first; on a tie, breaks it by the key chosen by kind.
public final class CandidateComparator4 implements Comparator {
    /**
     * Values 0 to 28 have their own cases; every other value, negative ones included, falls to the
     * default branch, which reads InitialEvidence.completionLength.
     */
    public final int kind;
    /**
     * Consulted on every comparison; a non-zero result is returned unchanged, so the tie-break can
     * never override it.
     */
    public final Comparator base;

    public CandidateComparator4(Comparator base, int kind) {
        this.kind = kind;
        this.base = base;
    }

    /**
     * Example for kind 3: if base returns 0 for two IndexedPair values with index 4 and 7, the
     * result is ComparatorUtils.compare(4, 7); if base returns -2, that -2 is returned and the
     * indexes are never read. Kinds 3, 5, 14, 18 and 27 share this index tie-break, and kinds 7
     * and 19 share the T9PrefixCandidate text tie-break.
     */
    @Override public int compare(Object a, Object b) {
        int kind = this.kind;
        Comparator base = this.base;
        switch (kind) {
            case 0:
                // Kind 0 treats both arguments as String and passes the strings themselves to
                // ComparatorUtils.
                int compared = base.compare(a, b);
                return compared != 0 ? compared : ComparatorUtils.compare((String) a, (String) b);
            case 1:
                int compared2 = base.compare(a, b);
                if (compared2 != 0) {
                    return compared2;
                }
                String other = (String) b;
                PinyinInitials pinyinInitials = PinyinInitials.instance;
                // b's isInitial result is passed first, the reverse of the argument order kind 0
                // uses.
                return ComparatorUtils.compare(PinyinInitials.isInitial(other), PinyinInitials.isInitial((String) a));
            case 2:
                int compared3 = base.compare(a, b);
                if (compared3 != 0) {
                    return compared3;
                }
                // Only b's length is taken, so the helper receives the whole text of a together
                // with the length of b.
                Integer valueOf = ((String) b).length();
                return HashUtils.compareWithLength((String) a, valueOf);
            case 3:
                int compared4 = base.compare(a, b);
                return compared4 != 0 ? compared4 : ComparatorUtils.compare(Integer.valueOf(((IndexedPair) a).index), Integer.valueOf(((IndexedPair) b).index));
            case 4:
                int compared5 = base.compare(a, b);
                // Each IndexedPair.value must be Comparable at run time, since it is cast before
                // the comparison.
                return compared5 != 0 ? compared5 : ComparatorUtils.compare((Comparable) ((IndexedPair) a).value, (Comparable) ((IndexedPair) b).value);
            case 5:
                int compared6 = base.compare(a, b);
                return compared6 != 0 ? compared6 : ComparatorUtils.compare(Integer.valueOf(((IndexedPair) a).index), Integer.valueOf(((IndexedPair) b).index));
            case 6:
                int compared7 = base.compare(a, b);
                if (compared7 != 0) {
                    return compared7;
                }
                // Same text-and-length pattern as kind 2, applied to the String held in each
                // IndexedPair.value.
                IndexedPair indexedPair = (IndexedPair) b;
                Integer valueOf2 = ((String) indexedPair.value).length();
                IndexedPair indexedPair2 = (IndexedPair) a;
                return HashUtils.compareWithLength((String) indexedPair2.value, valueOf2);
            case 7:
                int compared8 = base.compare(a, b);
                return compared8 != 0 ? compared8 : ComparatorUtils.compare(((T9PrefixCandidate) a).text, ((T9PrefixCandidate) b).text);
            case 8:
                int compared9 = base.compare(a, b);
                return compared9 != 0 ? compared9 : ComparatorUtils.compare(((ProgressivePath) a).text, ((ProgressivePath) b).text);
            case 9:
                int compared10 = base.compare(a, b);
                // Kind 9 passes b's weight before a's: weights a=10 and b=30 give
                // ComparatorUtils.compare(30, 10). Kind 10 does the same with
                // ProgressivePath.score as long values.
                return compared10 != 0 ? compared10 : ComparatorUtils.compare(Integer.valueOf(((T9PrefixCandidate) b).weight), Integer.valueOf(((T9PrefixCandidate) a).weight));
            case 10:
                int compared11 = base.compare(a, b);
                return compared11 != 0 ? compared11 : ComparatorUtils.compare(Long.valueOf(((ProgressivePath) b).score), Long.valueOf(((ProgressivePath) a).score));
            case 11:
                int compared12 = base.compare(a, b);
                if (compared12 != 0) {
                    return compared12;
                }
                Integer valueOf3 = ((CoverageChunk) b).digits.length();
                return HashUtils.compareWithLength(((CoverageChunk) a).digits, valueOf3);
            case 12:
                int compared13 = base.compare(a, b);
                // Kind 12 also puts b first, here with syllableCount; kind 13 does likewise with
                // CloudClipboardImageItem.id.
                return compared13 != 0 ? compared13 : ComparatorUtils.compare(Integer.valueOf(((CoverageChunk) b).syllableCount), Integer.valueOf(((CoverageChunk) a).syllableCount));
            case 13:
                int compared14 = base.compare(a, b);
                return compared14 != 0 ? compared14 : ComparatorUtils.compare(Integer.valueOf(((CloudClipboardImageItem) b).id), Integer.valueOf(((CloudClipboardImageItem) a).id));
            case 14:
                int compared15 = base.compare(a, b);
                return compared15 != 0 ? compared15 : ComparatorUtils.compare(Integer.valueOf(((IndexedPair) a).index), Integer.valueOf(((IndexedPair) b).index));
            case 15:
                int compared16 = base.compare(a, b);
                if (compared16 != 0) {
                    return compared16;
                }
                // Kind 15 reaches through IndexedPair.value, cast to T9RailPinyinOption, and uses
                // its displayLabel in the text-and-length call.
                Integer valueOf4 = ((T9RailPinyinOption) ((IndexedPair) b).value).displayLabel.length();
                T9RailPinyinOption option = (T9RailPinyinOption) ((IndexedPair) a).value;
                return HashUtils.compareWithLength(option.displayLabel, valueOf4);
            case 16:
                int compared17 = base.compare(a, b);
                if (compared17 != 0) {
                    return compared17;
                }
                // Kind 16 swaps the roles used by kind 2: a supplies the length and b supplies the
                // text.
                Integer valueOf5 = ((SupplementalLexiconEntry) a).text.length();
                return HashUtils.compareWithLength(((SupplementalLexiconEntry) b).text, valueOf5);
            case 17:
                int compared18 = base.compare(a, b);
                return compared18 != 0 ? compared18 : ComparatorUtils.compare(((SupplementalLexiconEntry) a).text, ((SupplementalLexiconEntry) b).text);
            case 18:
                int compared19 = base.compare(a, b);
                return compared19 != 0 ? compared19 : ComparatorUtils.compare(Integer.valueOf(((IndexedPair) a).index), Integer.valueOf(((IndexedPair) b).index));
            case 19:
                int compared20 = base.compare(a, b);
                return compared20 != 0 ? compared20 : ComparatorUtils.compare(((T9PrefixCandidate) a).text, ((T9PrefixCandidate) b).text);
            case 20:
                int compared21 = base.compare(a, b);
                // Kinds 20 to 26 all read PathCompanion fields; 20 to 24 pass a first, while 25
                // (independentPrimary) and 26 (quality) pass b first.
                return compared21 != 0 ? compared21 : ComparatorUtils.compare(Integer.valueOf(((PathCompanion) a).differingIndex), Integer.valueOf(((PathCompanion) b).differingIndex));
            case 21:
                int compared22 = base.compare(a, b);
                // Kinds 21 and 22 dereference evidence on both arguments, so it must be non-null
                // whenever base ties.
                return compared22 != 0 ? compared22 : ComparatorUtils.compare(Integer.valueOf(((PathCompanion) a).evidence.singleSyllableChunkCount), Integer.valueOf(((PathCompanion) b).evidence.singleSyllableChunkCount));
            case 22:
                int compared23 = base.compare(a, b);
                return compared23 != 0 ? compared23 : ComparatorUtils.compare(Integer.valueOf(((PathCompanion) a).evidence.chunkCount), Integer.valueOf(((PathCompanion) b).evidence.chunkCount));
            case 23:
                int compared24 = base.compare(a, b);
                return compared24 != 0 ? compared24 : ComparatorUtils.compare(((PathCompanion) a).label, ((PathCompanion) b).label);
            case 24:
                int compared25 = base.compare(a, b);
                return compared25 != 0 ? compared25 : ComparatorUtils.compare(((PathCompanion) a).candidate, ((PathCompanion) b).candidate);
            case 25:
                int compared26 = base.compare(a, b);
                return compared26 != 0 ? compared26 : ComparatorUtils.compare(Boolean.valueOf(((PathCompanion) b).independentPrimary), Boolean.valueOf(((PathCompanion) a).independentPrimary));
            case 26:
                int compared27 = base.compare(a, b);
                return compared27 != 0 ? compared27 : ComparatorUtils.compare(Long.valueOf(((PathCompanion) b).quality), Long.valueOf(((PathCompanion) a).quality));
            case 27:
                int compared28 = base.compare(a, b);
                return compared28 != 0 ? compared28 : ComparatorUtils.compare(Integer.valueOf(((IndexedPair) a).index), Integer.valueOf(((IndexedPair) b).index));
            case 28:
                int compared29 = base.compare(a, b);
                if (compared29 != 0) {
                    return compared29;
                }
                IndexedPair indexedPair3 = (IndexedPair) b;
                // Each pair's String value is looked up with PinyinLexicon.weightOf, and b's
                // weight is passed first.
                return ComparatorUtils.compare(PinyinLexicon.weightOf((String) indexedPair3.value), PinyinLexicon.weightOf((String) ((IndexedPair) a).value));
            default:
                int compared30 = base.compare(a, b);
                return compared30 != 0 ? compared30 : ComparatorUtils.compare(Integer.valueOf(((InitialEvidence) a).completionLength), Integer.valueOf(((InitialEvidence) b).completionLength));
        }
    }

    /**
     * Fixes kind 1, so Strings that base ties on are settled by PinyinInitials.isInitial.
     */
    public CandidateComparator4(CandidateComparator3 base) {
        this.kind = 1;
        this.base = base;
    }
}
