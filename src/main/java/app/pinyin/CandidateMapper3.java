/*
 * Turns one index into the entries list into a CompanionRank, or into null when that candidate is
 * rejected. Each entry pairs T9CandidateEvidence with a double score. The candidate's text must be
 * listed in wordIndex, have as many code points as targetCodePoints, and carry a pinyin that is
 * not blank and differs from typedCode. It must also fall in the expectedLevel group of
 * T9Ranker.phoneticQueryGroup and match the target at all but at most two positions. All filter
 * inputs are fixed at construction, so one mapper can be applied to every index of the same
 * lookup.
 */
package app.pinyin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.Pair;
import functions.Transformer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntProgressionIterator;
import kotlin.ranges.IntProgression;

public final class CandidateMapper3 implements Transformer {
    public final boolean allowPartial;
    public final Set blockedWords;
    public final List entries;
    public final int expectedLevel;
    public final T9DecodeRequest lexicon;
    public final LinkedHashMap lookupMap;
    public final int minLength;
    public final String preferredSuffix;
    public final String previousPrefix;
    public final String previousSuffix;
    public final Set prefixWords;
    public final LinkedHashMap scoreMap;
    public final Set excludedWords;
    /**
     * Code points of the target text; candidates are compared with it position by position, so
     * only equal-length candidates qualify.
     */
    public final int[] targetCodePoints;
    public final int threshold;
    public final String typedCode;
    public final boolean useCache;
    /**
     * Maps candidate text to the integer stored in the CompanionRank; text missing from it is
     * rejected.
     */
    public final LinkedHashMap wordIndex;
    public final boolean strictMode;

    public CandidateMapper3(List entries, LinkedHashMap wordIndex, int[] targetCodePoints, String typedCode, T9DecodeRequest lexicon, boolean allowPartial, int threshold, Set excludedWords, Set prefixWords, Set blockedWords, boolean strictMode, LinkedHashMap scoreMap, LinkedHashMap lookupMap, boolean useCache, int expectedLevel, String preferredSuffix, int minLength, String previousPrefix, String previousSuffix) {
        this.entries = entries;
        this.wordIndex = wordIndex;
        this.targetCodePoints = targetCodePoints;
        this.typedCode = typedCode;
        this.lexicon = lexicon;
        this.allowPartial = allowPartial;
        this.threshold = threshold;
        this.excludedWords = excludedWords;
        this.prefixWords = prefixWords;
        this.blockedWords = blockedWords;
        this.strictMode = strictMode;
        this.scoreMap = scoreMap;
        this.lookupMap = lookupMap;
        this.useCache = useCache;
        this.expectedLevel = expectedLevel;
        this.preferredSuffix = preferredSuffix;
        this.minLength = minLength;
        this.previousPrefix = previousPrefix;
        this.previousSuffix = previousSuffix;
    }

    @Override
    public final Object transform(Object obj) {
        boolean sameEnding;
        String suffix;
        boolean replacesPreviousSuffix;
        int index = ((Number) obj).intValue();
        List list = this.entries;
        T9CandidateEvidence t9CandidateEvidence = (T9CandidateEvidence) ((Pair) list.get(index)).getFirst();
        int[] array = t9CandidateEvidence.text.codePoints().toArray();
        // Pinyin is trimmed, lowercased with Locale.ROOT and stripped of apostrophes at both ends,
        // so " Ni'Hao' " becomes "ni'hao"; inner apostrophes stay as syllable separators.
        String strLowercase = StringsKt.trim(t9CandidateEvidence.pinyin).toString().toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(strLowercase, "toLowerCase(...)");
        String normalizedPinyin = StringsKt.trim(strLowercase, '\'');
        Integer num = (Integer) this.wordIndex.get(t9CandidateEvidence.text);
        if (num != null && array.length == this.targetCodePoints.length && !StringsKt.isBlank(normalizedPinyin) && !normalizedPinyin.equals(this.typedCode)) {
            if (T9Ranker.phoneticQueryGroup(t9CandidateEvidence, this.lexicon.digits, this.allowPartial, this.threshold, this.excludedWords, this.prefixWords, this.blockedWords, this.strictMode, this.scoreMap, this.lookupMap, this.useCache) == this.expectedLevel) {
                IntProgression indexRange = ArraysKt.getIndices(array);
                int matches;
                if ((indexRange instanceof Collection) && ((Collection) indexRange).isEmpty()) {
                    matches = 0;
                } else {
                    Iterator it = indexRange.iterator();
                    matches = 0;
                    while (((IntProgressionIterator) it).hasNext()) {
                        int position = ((IntProgressionIterator) it).nextInt();
                        // Counts positions holding the same code point as the target; the negative
                        // check guards against int overflow of the count.
                        if (array[position] == this.targetCodePoints[position] && (matches = matches + 1) < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
                // At most two code points may differ from the target.
                if (matches >= array.length + (-2)) {
                    String prefix = "";
                    int chunkCount = t9CandidateEvidence.terminalChunkCharacterCount;
                    if (!(1 <= chunkCount && chunkCount <= array.length)) {
                        suffix = "";
                    } else {
                        // The suffix is the last terminalChunkCharacterCount code points, built
                        // straight from the code point array; a count outside 1..length leaves it
                        // empty.
                        suffix = new String(array, array.length - chunkCount, chunkCount);
                    }
                    sameEnding = false;
                    // When either suffix is blank, the candidate only needs the same last code
                    // point as the target; otherwise its suffix must equal preferredSuffix
                    // exactly, and a mismatch leaves sameEnding false.
                    if (StringsKt.isBlank(this.preferredSuffix) || StringsKt.isBlank(suffix)) {
                        sameEnding = Intrinsics.areEqual(ArraysKt.lastOrNull(array), ArraysKt.lastOrNull(this.targetCodePoints));
                    } else if (this.preferredSuffix.equals(suffix)) {
                        sameEnding = true;
                    }
                    // Splits on apostrophes and drops blank pieces, so doubled or stray separators
                    // add no empty syllables.
                    Iterable syllables = StringsKt.split(normalizedPinyin, new char[]{'\''}, false, 0);
                    ArrayList arrayList = new ArrayList();
                    for (Object syllable : syllables) {
                        if (!StringsKt.isBlank((String) syllable)) {
                            arrayList.add(syllable);
                        }
                    }
                    int terminalCount = t9CandidateEvidence.terminalChunkCharacterCount;
                    if (1 <= terminalCount && terminalCount <= array.length) {
                        int length = array.length - terminalCount;
                        prefix = new String(array, 0, length);
                    }
                    // With one syllable per character this is where the terminal chunk starts: for
                    // ni'hao'ma with a count of 2 it is index 1, hao. A count of 0, or one larger
                    // than the syllable count, gives null.
                    String terminalSyllable = (String) CollectionsKt.getOrNull(arrayList, arrayList.size() - terminalCount);
                    double score = ((Number) ((Pair) list.get(index)).getSecond()).doubleValue();
                    String expectedPrefix = this.previousPrefix;
                    // Marks a candidate that keeps the previous prefix text but ends in a syllable
                    // other than previousSuffix. This needs minLength and the terminal count both
                    // at least 2, a non-blank previousPrefix and a known terminal syllable.
                    if (this.minLength >= 2 && terminalCount >= 2 && !StringsKt.isBlank(expectedPrefix) && prefix.equals(expectedPrefix) && this.previousSuffix != null && terminalSyllable != null && !terminalSyllable.equals(this.previousSuffix)) {
                        replacesPreviousSuffix = true;
                    } else {
                        replacesPreviousSuffix = false;
                    }
                    // The rank keeps the entry index, normalized pinyin, match count, the pair's
                    // score, the wordIndex value and both ending flags.
                    return new CompanionRank(index, normalizedPinyin, matches, score, num.intValue(), sameEnding, replacesPreviousSuffix);
                }
            }
        }
        return null;
    }
}
