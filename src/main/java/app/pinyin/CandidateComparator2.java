/*
 * Orders candidates by a score from a shared lookup map, in one of two modes picked by kind. Kind
 * 0 compares T9PrefixCandidate objects directly. Any other kind compares IndexedPair wrappers
 * whose value is an InputOption. In both modes a candidate with no entry in the map scores zero.
 */
package app.pinyin;

import collections.IndexedPair;
import app.engine.ComparatorUtils;
import tuples.Pair;

import java.util.Comparator;
import java.util.LinkedHashMap;

// the comparator is used to sort the candidates by their descending score
public final class CandidateComparator2 implements Comparator {
    /**
     * Keys are Pair(text, fullLabel) for kind 0 and the plain option text for other kinds; the
     * comparator only reads the map.
     */
    public final LinkedHashMap scores;
    public final int kind;

    public CandidateComparator2(LinkedHashMap lookup, int kind){
        this.kind = kind;
        this.scores = lookup;
    }

    @Override
    public final int compare(Object candidate1, Object candidate2) {

        switch(this.kind){
            // A candidate ranks by the larger of its own weight and its looked-up value. With
            // weight 40 and a stored 90 it ranks as 90; with weight 40 and no entry it ranks as
            // 40. Passing candidate2's value first gives the descending order.
            case 0:
                return ComparatorUtils.compare(
                        Math.max(
                                ((T9PrefixCandidate) candidate2).weight,
                                ((Integer) scores.get(new Pair(
                                        ((T9PrefixCandidate) candidate2).text,
                                        ((T9PrefixCandidate) candidate2).fullLabel
                                ))) != null ? ((Integer) scores.get(new Pair(
                                        ((T9PrefixCandidate) candidate2).text,
                                        ((T9PrefixCandidate) candidate2).fullLabel
                                ))) : 0
                        ),
                        Math.max(
                                ((T9PrefixCandidate) candidate1).weight,
                                ((Integer) scores.get(new Pair(
                                        ((T9PrefixCandidate) candidate1).text,
                                        ((T9PrefixCandidate) candidate1).fullLabel
                                ))) != null ? ((Integer)scores.get(new Pair(
                                        ((T9PrefixCandidate) candidate1).text,
                                        ((T9PrefixCandidate) candidate1).fullLabel
                                ))) : 0
                        )
                );
            // Every kind other than 0 arrives here, so the lookup key is the wrapped option's
            // text.
            default:
                Integer s1 = (Integer) scores.get(((InputOption)((IndexedPair)candidate2).value).text);
                if (s1 == null) {
                    s1 = 0;
                }

                Integer s2 = (Integer) scores.get(((InputOption)((IndexedPair)candidate1).value).text);
                if (s2 == null) {
                    s2 = 0;
                }

                // The arguments are swapped as in kind 0. A candidate stored at 10 therefore sorts
                // ahead of one with no entry, which is treated as 0.
                return ComparatorUtils.compare(s1, s2);
        }
    }
}
