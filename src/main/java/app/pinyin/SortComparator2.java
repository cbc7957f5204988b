/*
 * A single Comparator class whose ordering rule is picked by an int kind. Most kinds first ask a
 * primary comparator held in first and use their own key only to break a tie. second holds
 * whatever that key needs, such as a query string, a map, a list, a selector or the input method
 * service. Instances can be chained, because several kinds cast first to SortComparator2. Each
 * kind casts its arguments and fields to fixed types, so a mismatched kind and data throw
 * ClassCastException. Where o1's key is passed first, the order is descending.
 */
package app.pinyin;

import android.content.Context;

import app.engine.ComparatorUtils;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.text.StringsKt;

public final class SortComparator2 implements Comparator {
    /**
     * Selects the branch in compare; any value not listed falls to the default branch.
     */
    public final int kind;
    /**
     * Usually the primary comparator, but for kind 9 it is the service and for kind 13 it is a
     * map.
     */
    public final Object first;
    /**
     * Data for the tie-break key; its runtime type must match what the chosen kind casts it to.
     */
    public final Object second;

    /**
     * Generic constructor; the caller must pair the kind with first and second values of the types
     * that branch expects.
     */
    public SortComparator2(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.util.Comparator
    public final int compare(Object o, Object o1) {
        // Each kind applies its primary comparator first and breaks ties with its own key.
        switch (this.kind) {
            case 0: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                String query = (String) this.second;
                // Subtracting the same query length from both sides leaves the order set by
                // normalized label length, shortest first. Example: query "ni" with labels
                // normalizing to "nihao" and "ni" gives 3 and 0, so "ni" sorts first. Kinds 8, 27
                // and the default branch use the same key.
                return ComparatorUtils.compare(PinyinLexicon.normalize(((T9PrefixCandidate) o).fullLabel).length() - query.length(), PinyinLexicon.normalize(((T9PrefixCandidate) o1).fullLabel).length() - query.length());
            }
            case 1: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                String text = ((T9PrefixCandidate) ((collections.IndexedPair) o).value).text;
                // Elements are IndexedPair values wrapping candidates. The negation makes favored
                // texts map to false, and false sorts before true, so favored candidates come
                // first.
                return ComparatorUtils.compare(!AiInputMethodService.isFavored(text), !AiInputMethodService.isFavored(((T9PrefixCandidate) ((collections.IndexedPair) o1).value).text));
            }
            case 2: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                String value = (String) ((collections.IndexedPair) o1).value;
                LinkedHashMap map = (LinkedHashMap) this.second;
                // o1's score goes first, so the higher scoreIn against the map sorts first.
                return ComparatorUtils.compare(AiInputMethodService.scoreIn(value, map), AiInputMethodService.scoreIn((String) ((collections.IndexedPair) o).value, map));
            }
            case 3: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                UsageStore usageStore = UsageStore.INSTANCE;
                Context context = (AiInputMethodService) this.second;
                Long time = usageStore.usageTimeOf(context.getApplicationContext(), ((T9PrefixCandidate) o1).text);
                // The service in second supplies the application context. o1's usage time goes
                // first, so a larger stored time sorts earlier.
                return ComparatorUtils.compare(time, usageStore.usageTimeOf(context.getApplicationContext(), ((T9PrefixCandidate) o).text));
            }
            case 4: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                PhraseRecord record = ((ResultItem) o1).record;
                // Counts syllables in each record's spelling, with o1 first, so the longer
                // spelling sorts first.
                return ComparatorUtils.compare(AiInputMethodService.splitSyllables(record.spelling).size(), AiInputMethodService.splitSyllables(((ResultItem) o).record.spelling).size());
            }
            case 5: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                Map map = (Map) this.second;
                CandidateRecord stats = (CandidateRecord) map.get(((InputOption) o1).text);
                // Options with no record count as 0. Because o1 comes first, the more often chosen
                // sorts first.
                Integer count = stats != null ? Integer.valueOf(stats.selectionCount) : Integer.valueOf(0);
                CandidateRecord stats1 = (CandidateRecord) map.get(((InputOption) o).text);
                return ComparatorUtils.compare(count, stats1 != null ? Integer.valueOf(stats1.selectionCount) : Integer.valueOf(0));
            }
            case 6: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                // Uses the first syllable of each split; an empty split counts as length 0. o1
                // goes first, so a longer leading syllable sorts earlier.
                String syllable = (String) CollectionOps.Lists.firstOrNull(AiInputMethodService.splitSyllables((String) ((collections.IndexedPair) o1).value));
                Integer length = syllable != null ? Integer.valueOf(syllable.length()) : Integer.valueOf(0);
                String syllable1 = (String) CollectionOps.Lists.firstOrNull(AiInputMethodService.splitSyllables((String) ((collections.IndexedPair) o).value));
                return ComparatorUtils.compare(length, syllable1 != null ? Integer.valueOf(syllable1.length()) : Integer.valueOf(0));
            }
            case 7: {
                // first is another SortComparator2, so this kind layers one more tie-break on top
                // of an existing chain.
                int compareResult = ((SortComparator2) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                ArrayList<String> syllables = AiInputMethodService.splitSyllables((String) ((collections.IndexedPair) o1).value);
                int weight = 0;
                for (String s : syllables) {
                    weight += PinyinLexicon.weightOf(s);
                }
                ArrayList<String> syllables1 = AiInputMethodService.splitSyllables((String) ((collections.IndexedPair) o).value);
                int weight1 = 0;
                for (String s : syllables1) {
                    weight1 += PinyinLexicon.weightOf(s);
                }
                // Sums weightOf over every syllable, with o1's total first, so the heavier total
                // sorts first. Example: weights 3 and 2 give 5, which sorts ahead of a single
                // syllable of weight 4.
                return ComparatorUtils.compare(weight, weight1);
            }
            case 8: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                String query = (String) this.second;
                return ComparatorUtils.compare(PinyinLexicon.normalize(((T9PrefixCandidate) o).fullLabel).length() - query.length(), PinyinLexicon.normalize(((T9PrefixCandidate) o1).fullLabel).length() - query.length());
            }
            case 9: {
                // No primary comparator here: first holds the service and second the list, and the
                // higher matchScore sorts first.
                String value = (String) ((collections.IndexedPair) o1).value;
                List list = (List) this.second;
                AiInputMethodService service = (AiInputMethodService) this.first;
                return ComparatorUtils.compare(service.matchScore(value, list), service.matchScore((String) ((collections.IndexedPair) o).value, list));
            }
            case 10: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                ArrayList list = (ArrayList) this.second;
                // Earlier position in the list sorts first. A text missing from the list gets
                // indexOf -1 and so sorts before every listed one.
                return ComparatorUtils.compare(list.indexOf((String) o), list.indexOf((String) o1));
            }
            case 11: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                // Fewer syllables sort first, because o's count is passed first.
                return ComparatorUtils.compare(AiInputMethodService.splitSyllables((String) o).size(), AiInputMethodService.splitSyllables((String) o1).size());
            }
            case 12: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                // Same ascending syllable count as kind 11, applied to each candidate's label.
                return ComparatorUtils.compare(AiInputMethodService.splitSyllables(((T9PrefixCandidate) o).label).size(), AiInputMethodService.splitSyllables(((T9PrefixCandidate) o1).label).size());
            }
            case 13: {
                // Roles are swapped for this kind: first is the map and second the service, and
                // the smaller orderKey sorts first with no other tie-break.
                LinkedHashMap map = (LinkedHashMap) this.first;
                AiInputMethodService service = (AiInputMethodService) this.second;
                return ComparatorUtils.compare(AiInputMethodService.orderKey(map, service, (SuggestionItem) o), AiInputMethodService.orderKey(map, service, (SuggestionItem) o1));
            }
            case 14: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                LinkedHashMap map = (LinkedHashMap) this.second;
                // An item missing from the map counts as 0. o1 goes first, so a larger stored
                // value sorts earlier.
                Long l = (Long) map.get((SuggestionItem) o1);
                if (l == null) {
                    l = 0L;
                }
                Long l2 = (Long) map.get((SuggestionItem) o);
                return ComparatorUtils.compare(l, l2 == null ? Long.valueOf(0L) : l2);
            }
            case 15: {
                int compareResult = ((SortComparator2) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                AiInputMethodService service = (AiInputMethodService) this.second;
                // Chained after another SortComparator2; the higher priorityOf sorts first.
                return ComparatorUtils.compare(AiInputMethodService.priorityOf(service, (SuggestionItem) o1), AiInputMethodService.priorityOf(service, (SuggestionItem) o));
            }
            case 16: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                LinkedHashMap map = (LinkedHashMap) this.second;
                // Same lookup as kind 14, but o goes first, so a smaller value, or 0 when missing,
                // sorts earlier.
                Long l = (Long) map.get((SuggestionItem) o);
                if (l == null) {
                    l = 0L;
                }
                Long l2 = (Long) map.get((SuggestionItem) o1);
                return ComparatorUtils.compare(l, l2 == null ? Long.valueOf(0L) : l2);
            }
            case 17: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                LinkedHashMap map = (LinkedHashMap) this.second;
                Integer num = (Integer) map.get((String) o);
                if (num == null) {
                    // A text missing from the rank map counts as Integer.MAX_VALUE, so it sorts
                    // after every ranked text.
                    num = Integer.MAX_VALUE;
                }
                Integer num2 = (Integer) map.get((String) o1);
                return ComparatorUtils.compare(num, num2 == null ? Integer.valueOf(Integer.MAX_VALUE) : num2);
            }
            case 18:
            case 19: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                // Kinds 18 and 19 share this branch. They count the syllables the service accepts
                // as known and sort the smaller count first. Example: "ni'xx" with one known
                // syllable sorts ahead of "ni'hao" with two.
                AiInputMethodService service = (AiInputMethodService) this.second;
                int known = 0;
                for (String s : AiInputMethodService.splitSyllables((String) o)) {
                    if (service.isKnownSyllable(s)) {
                        known++;
                    }
                }
                int known1 = 0;
                for (String s : AiInputMethodService.splitSyllables((String) o1)) {
                    if (service.isKnownSyllable(s)) {
                        known1++;
                    }
                }
                return ComparatorUtils.compare(known, known1);
            }
            case 20: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                List list = (List) this.second;
                // Same as kind 10 for any List: listed order is kept, and a text missing from the
                // list (-1) sorts ahead of all listed texts.
                return ComparatorUtils.compare(list.indexOf((String) o), list.indexOf((String) o1));
            }
            case 21: {
                int compareResult = ((SortComparator2) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                // Chained form of kind 11: fewer syllables sort first.
                return ComparatorUtils.compare(AiInputMethodService.splitSyllables((String) o).size(), AiInputMethodService.splitSyllables((String) o1).size());
            }
            case 22: {
                int compareResult = ((SortComparator2) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                List list = (List) this.second;
                // Texts missing from the list sort last.
                int index = list.indexOf((String) o);
                int index1 = list.indexOf((String) o1);
                // Mapping -1 to MAX_VALUE keeps missing texts from sorting ahead of listed ones,
                // which is the reverse of kinds 10 and 20.
                return ComparatorUtils.compare(index >= 0 ? index : Integer.MAX_VALUE, index1 >= 0 ? index1 : Integer.MAX_VALUE);
            }
            case 23: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                PinyinLexicon textTools = PinyinLexicon.INSTANCE;
                Context context = (AiInputMethodService) this.second;
                Integer rank = textTools.getPinyinWeight(context.getApplicationContext(), (String) o1);
                // o1's weight goes first, so the larger pinyin weight sorts first; the service in
                // second supplies the application context.
                return ComparatorUtils.compare(rank, textTools.getPinyinWeight(context.getApplicationContext(), (String) o));
            }
            case 24: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                // Elements are IndexedPair values holding a Pair whose second item is a phrase
                // entry.
                String text = ((PhraseEntry) ((kotlin.Pair) ((collections.IndexedPair) o1).value).getSecond()).text;
                String query = (String) this.second;
                // A text that contains the query (case-sensitive) scores its code point count,
                // otherwise 0, and the higher score sorts first. Example: query "好" gives "你好" a
                // score of 2, while "早上" scores 0.
                Integer count = StringsKt.contains(text, query, false) ? Integer.valueOf(text.codePointCount(0, text.length())) : Integer.valueOf(0);
                String text1 = ((PhraseEntry) ((kotlin.Pair) ((collections.IndexedPair) o).value).getSecond()).text;
                return ComparatorUtils.compare(count, StringsKt.contains(text1, query, false) ? Integer.valueOf(text1.codePointCount(0, text1.length())) : Integer.valueOf(0));
            }
            case 25: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                selectors.KeySelector selector = (selectors.KeySelector) this.second;
                // Applies the selector to each String and compares the results as Comparable. o1
                // goes first, so the order is descending.
                return ComparatorUtils.compare((Comparable) selector.invoke((String) o1), (Comparable) selector.invoke((String) o));
            }
            case 26: {
                int compareResult = ((java.util.Comparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                selectors.KeySelector selector = (selectors.KeySelector) this.second;
                // Same descending selector key as kind 25, but the elements are passed to the
                // selector uncast.
                return ComparatorUtils.compare((Comparable) selector.invoke(o1), (Comparable) selector.invoke(o));
            }
            case 27: {
                // first must be a CandidateOrderComparator here, not a general Comparator.
                int compareResult = ((CandidateOrderComparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                String query = (String) this.second;
                return ComparatorUtils.compare(PinyinLexicon.normalize(((T9PrefixCandidate) o).fullLabel).length() - query.length(), PinyinLexicon.normalize(((T9PrefixCandidate) o1).fullLabel).length() - query.length());
            }
            default: {
                // Reached for every kind not listed above, including negative values. It uses the
                // same primary and length key as kind 27.
                int compareResult = ((CandidateOrderComparator) this.first).compare(o, o1);
                if (compareResult != 0) {
                    return compareResult;
                }
                String query = (String) this.second;
                return ComparatorUtils.compare(PinyinLexicon.normalize(((T9PrefixCandidate) o).fullLabel).length() - query.length(), PinyinLexicon.normalize(((T9PrefixCandidate) o1).fullLabel).length() - query.length());
            }
        }
    }

    /**
     * Builds the kind-2 comparator: first is the primary comparator and second the map that
     * scoreIn reads.
     */
    public SortComparator2(java.util.Comparator first, LinkedHashMap second, AiInputMethodService service) {
        this.kind = 2;
        this.first = first;
        this.second = second;
    }
}
