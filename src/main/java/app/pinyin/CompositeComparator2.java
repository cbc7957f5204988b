/*
 * A single Comparator whose kind picks the rule, so a multi-key sort is built by nesting
 * instances. Every kind except 18 and 19 first asks the delegate and uses its own key only to
 * break the delegate's ties. Kinds 18 and 19 rank directly by a value computed from each entry's
 * text. The kind fixes the element type: map entries for 0–2, T9PrefixCandidate for 3–8,
 * Segmentation for 9–10, T9Segment for 11–12, strings for 13–14, Reading for 15–17, PinyinEntry
 * for 18–22, PinyinResult2 for 23–24, and Word2 for 25 and every kind not listed. Any mismatch
 * throws ClassCastException.
 */
package app.pinyin;

import util.HashUtils;

public final class CompositeComparator2 implements java.util.Comparator<Object> {
   public final int kind;
   /**
    * This is the comparator or function for this kind, cast on every call, so its type must match
    * what the kind expects.
    */
   public final Object delegate;

   public CompositeComparator2(int i, Object obj) {
      this.kind = i;
      this.delegate = obj;
   }

   public final int compare(Object obj, Object obj2) {
      switch (this.kind) {
         case 0: {
            SortKeyComparator2 sortKeyComparator2 = (SortKeyComparator2) this.delegate;
            int res = sortKeyComparator2.compare(obj, obj2);
            // Example: when the delegate ties, an entry keyed ni'hao (one apostrophe) sorts before
            // one keyed n'i'hao (two). Keys only need to be CharSequence here.
            if (res == 0) {
               // Ties go by the number of apostrophes in each key
               return kotlin.comparisons.ComparisonsKt.compareValues(
                       Integer.valueOf((int) ((CharSequence) ((java.util.Map.Entry) obj).getKey())
                               .chars().filter(ch -> ch == '\'').count()),
                       Integer.valueOf((int) ((CharSequence) ((java.util.Map.Entry) obj2).getKey()).chars()
                               .filter(ch -> ch == '\'').count()));
            }
            return res;
         }
         case 1: {
            CompositeComparator2 compositeComparator2 = (CompositeComparator2) this.delegate;
            int res = compositeComparator2.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // Keys are cast to String here. The first key's length and the second key go to
            // HashUtils.e, whose result is returned as the tie-break.
            String key = ((java.util.Map.Entry<String, Object>) obj).getKey();
            String key2 = ((java.util.Map.Entry<String, Object>) obj2).getKey();
            Integer intValue2 = Integer.valueOf(key.length());
            return HashUtils.e(key2, intValue2);
         }
         case 2: {
            CompositeComparator2 compositeComparator2 = (CompositeComparator2) this.delegate;
            int res = compositeComparator2.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // compareValues puts a null key before any non-null key and otherwise uses the keys'
            // natural order, so keys must be Comparable.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    (Comparable) ((java.util.Map.Entry) obj).getKey(),
                    (Comparable) ((java.util.Map.Entry) obj2).getKey());
         }
         case 3: {
            CompositeComparator2 compositeComparator2 = (CompositeComparator2) this.delegate;
            int res = compositeComparator2.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // Kinds 3 and 4 follow kind 1's pattern, here on fullLabel and in kind 4 on text.
            String fullLabel = ((T9PrefixCandidate) obj).fullLabel;
            String fullLabel2 = ((T9PrefixCandidate) obj2).fullLabel;
            Integer intValue2 = Integer.valueOf(fullLabel.length());
            return HashUtils.e(fullLabel2, intValue2);
         }
         case 4: {
            CompositeComparator2 compositeComparator2 = (CompositeComparator2) this.delegate;
            int res = compositeComparator2.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            String text = ((T9PrefixCandidate) obj).text;
            String text2 = ((T9PrefixCandidate) obj2).text;
            Integer intValue2 = Integer.valueOf(text.length());
            return HashUtils.e(text2, intValue2);
         }
         case 5: {
            CompositeComparator2 compositeComparator2 = (CompositeComparator2) this.delegate;
            int res = compositeComparator2.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // The tie-break is the natural order of text.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((T9PrefixCandidate) obj).text, ((T9PrefixCandidate) obj2).text);
         }
         case 6: {
            SortKeyComparator2 sortKeyComparator2 = (SortKeyComparator2) this.delegate;
            int res = sortKeyComparator2.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // The arguments are swapped, so the larger weight sorts first. For weights 5 and 3,
            // compareValues(3, 5) is negative, which puts the weight-5 candidate ahead.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    Integer.valueOf(((T9PrefixCandidate) obj2).weight),
                    Integer.valueOf(((T9PrefixCandidate) obj).weight));
         }
         case 7: {
            CompositeComparator2 compositeComparator22 = (CompositeComparator2) this.delegate;
            int res = compositeComparator22.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // Swapped in the same way, so more completedSyllables sort first.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    Integer.valueOf(((T9PrefixCandidate) obj2).completedSyllables),
                    Integer.valueOf(((T9PrefixCandidate) obj).completedSyllables));
         }
         case 8: {
            CompositeComparator2 compositeComparator22 = (CompositeComparator2) this.delegate;
            int res = compositeComparator22.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // Candidates with more typedLetters sort first.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    Integer.valueOf(((T9PrefixCandidate) obj2).typedLetters),
                    Integer.valueOf(((T9PrefixCandidate) obj).typedLetters));
         }
         case 9: {
            CompositeComparator2 compositeComparator22 = (CompositeComparator2) this.delegate;
            int res = compositeComparator22.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // parts is stored as Object and cast to Iterable here. Each side goes through O1.r_2.F
            // with an apostrophe argument, and the two results are compared in natural order.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    O1.r_2.F(
                            (Iterable) ((Segmentation) obj).parts,
                            "'",
                            null, null, null, 62),
                    O1.r_2.F(
                            (Iterable) ((Segmentation) obj2).parts,
                            "'",
                            null, null, null, 62));
         }
         case 10: {
            SortComparator3 sortComparator3 = (SortComparator3) this.delegate;
            int res = sortComparator3.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // A higher score sorts first once the SortComparator3 delegate ties.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    Long.valueOf(((Segmentation) obj2).score),
                    Long.valueOf(((Segmentation) obj).score));
         }
         case 11: {
            CompositeComparator2 compositeComparator22 = (CompositeComparator2) this.delegate;
            int res = compositeComparator22.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // Ties are broken by label in ascending order.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((T9Segment) obj).label, ((T9Segment) obj2).label);
         }
         case 12: {
            SortComparator3 sortComparator3 = (SortComparator3) this.delegate;
            int res = sortComparator3.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            String digits = ((T9Segment) obj).digits;
            String digits2 = ((T9Segment) obj2).digits;
            // Here the first segment's digits and the second segment's digits length go to
            // HashUtils.e. These are the opposite roles from kinds 1, 3 and 4.
            Integer intValue2 = Integer.valueOf(digits2.length());
            return HashUtils.e(digits, intValue2);
         }
         case 13: {
            CompositeComparator2 compositeComparator22 = (CompositeComparator2) this.delegate;
            int res = compositeComparator22.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    (String) obj, (String) obj2);
         }
         case 14: {
            SortComparator3 sortComparator3 = (SortComparator3) this.delegate;
            int res = sortComparator3.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // Ranks by the Integer each string maps to in PinyinLexicon.copyLock, larger first,
            // and a string with no entry counts as 0. Example: with a mapped to 7 and b absent, a
            // sorts before b. copyLock must be a Map.
            java.util.Map map = (java.util.Map) app.pinyin.PinyinLexicon.copyLock;
            Object obj3 = (Integer) map.get((String) obj2);
            if (obj3 == null) {
               obj3 = Integer.valueOf(0);
            }
            Object obj4 = (Integer) map.get((String) obj);
            if (obj4 == null) {
               obj4 = Integer.valueOf(0);
            }
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    (Integer) obj3, (Integer) obj4);
         }
         case 15: {
            SortComparator3 sortComparator3 = (SortComparator3) this.delegate;
            int res = sortComparator3.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // Ties are broken by pinyin in ascending order.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((Reading) obj).pinyin, ((Reading) obj2).pinyin);
         }
         case 16: {
            CompositeComparator2 compositeComparator22 = (CompositeComparator2) this.delegate;
            int res = compositeComparator22.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((Reading) obj).text, ((Reading) obj2).text);
         }
         case 17: {
            SortComparator3 sortComparator3 = (SortComparator3) this.delegate;
            int res = sortComparator3.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // Each element is a List of Reading compared by its first entry's pinyin. An empty
            // list makes first throw NoSuchElementException.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((Reading) kotlin.collections.CollectionsKt.first((java.util.List) obj)).pinyin,
                    ((Reading) kotlin.collections.CollectionsKt.first((java.util.List) obj2)).pinyin);
         }
         case 18: {
            // No delegate and no tie-break: the function's Integer result for each text decides
            // alone, larger first. A null result sorts after any number.
            Y1.l_2 transformer = (Y1.l_2) this.delegate;
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    (Integer) transformer.e(((PinyinEntry) obj2).text),
                    (Integer) transformer.e(((PinyinEntry) obj).text));
         }
         case 19: {
            // Works like kind 18 but uses CandidateCallback.invoke, whose results must be
            // Comparable with each other.
            CandidateCallback callback = (CandidateCallback) this.delegate;
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    (Comparable) callback.invoke(((PinyinEntry) obj2).text),
                    (Comparable) callback.invoke(((PinyinEntry) obj).text));
         }
         case 20: {
            CompositeComparator2 compositeComparator2 = (CompositeComparator2) this.delegate;
            int res = compositeComparator2.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // Boolean false orders below true, so with the swapped arguments entries with
            // verifiedWhole true come first.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    Boolean.valueOf(((PinyinEntry) obj2).verifiedWhole),
                    Boolean.valueOf(((PinyinEntry) obj).verifiedWhole));
         }
         case 21: {
            CompositeComparator2 compositeComparator2 = (CompositeComparator2) this.delegate;
            int res = compositeComparator2.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // Entries for which isWellSupported returns true come first.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    Boolean.valueOf(((PinyinEntry) obj2).isWellSupported()),
                    Boolean.valueOf(((PinyinEntry) obj).isWellSupported()));
         }
         case 22: {
            CompositeComparator2 compositeComparator2 = (CompositeComparator2) this.delegate;
            int res = compositeComparator2.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // A higher composerScore sorts first.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    Long.valueOf(((PinyinEntry) obj2).composerScore),
                    Long.valueOf(((PinyinEntry) obj).composerScore));
         }
         case 23: {
            SortComparator3 sortComparator3 = (SortComparator3) this.delegate;
            int res = sortComparator3.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((PinyinResult2) obj).text, ((PinyinResult2) obj2).text);
         }
         case 24: {
            CompositeComparator2 compositeComparator2 = (CompositeComparator2) this.delegate;
            int res = compositeComparator2.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((PinyinResult2) obj).pinyin, ((PinyinResult2) obj2).pinyin);
         }
         case 25: {
            SortComparator3 sortComparator3 = (SortComparator3) this.delegate;
            int res = sortComparator3.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((Word2) obj).text, ((Word2) obj2).text);
         }
         default: {
            CompositeComparator2 compositeComparator2 = (CompositeComparator2) this.delegate;
            int res = compositeComparator2.compare(obj, obj2);
            if (res != 0) {
               return res;
            }
            // Also handles every kind outside 0–25.
            return kotlin.comparisons.ComparisonsKt.compareValues(
                    ((Word2) obj).pinyin, ((Word2) obj2).pinyin);
         }
      }
   }
}
