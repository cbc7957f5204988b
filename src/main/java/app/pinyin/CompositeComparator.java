/*
 * Implements one Comparator whose kind field picks one of ten ranking rules for input candidates.
 * Most kinds first call the wrapped comparator in delegate, then break ties with a score computed
 * by AiInputMethodService from the context and extra values. Each constructor fixes the kind and
 * fills the three Object slots, and compare casts them back per kind, so a slot filled with the
 * wrong type fails with a ClassCastException when compared. Kinds 1 and 8 and the default rule
 * rank alone. Several kinds swap the operands so that higher scores sort first.
 */
package app.pinyin;

import android.content.Context;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class CompositeComparator implements Comparator {

  /**
   * For most kinds this holds the AiInputMethodService. For kind 2 it holds a List whose size
   * counts leading segments to skip, and for the default rule a LinkedHashSet of texts that rank
   * first.
   */
  public final Object context;

  /**
   * Holds the wrapped comparator for kinds 0, 2 to 7 and 9. For kind 1 it holds the String key
   * passed to resolveLabel, for kind 8 a Character, and for the default rule the int[] of target
   * code points.
   */
  public final Object delegate;

  /**
   * Selects the branch in compare; any value other than 0 to 9 runs the default rule.
   */
  public final int kind;

  /**
   * Holds the per-kind target: a String, a segment List, a LinkedHashMap for kind 8, or a
   * PhrasePrefix for kind 0.
   */
  public final Object extra;

  /**
   * Always builds kind 1. The label goes to delegate and the target to extra.
   */
  public CompositeComparator(AiInputMethodService service, String label, String target) {
      this.kind = 1;
      this.context = service;
      this.delegate = label;
      this.extra = target;
  }

  /**
   * Always builds kind 8, which ranks by chunkScore alone.
   */
  public CompositeComparator(Character ch, LinkedHashMap linkedHashMap, AiInputMethodService service) {
      this.kind = 8;
      this.delegate = ch;
      this.extra = linkedHashMap;
      this.context = service;
  }

  /**
   * Generic form: the first argument goes to delegate and the second to context, so the argument
   * order differs from the named constructors.
   */
  public CompositeComparator(Object obj, Object obj2, Object obj3, int i) {
      this.kind = i;
      this.delegate = obj;
      this.context = obj2;
      this.extra = obj3;
  }

  /**
   * Always builds kind 2. The service argument is not stored; context gets the skip list and extra
   * the typed segments.
   */
  public CompositeComparator(SortComparator4 sortComparator4, AiInputMethodService service, List list, ArrayList arrayList) {
      this.kind = 2;
      this.delegate = sortComparator4;
      this.context = list;
      this.extra = arrayList;
  }

  @Override
  public final int compare(Object obj, Object obj2) {
      switch (this.kind) {
          case 0: {
              int result = ((CandidateComparator8) this.delegate).compare(obj, obj2);
              // Ties are broken by the phrase score of the prefix joined with each candidate's
              // text.
              if (result == 0) {
                  T9PrefixCandidate secondCandidate = (T9PrefixCandidate) obj2;
                  PinyinPredictor predictor = PinyinPredictor.instance;
                  Context service = (AiInputMethodService) this.context;
                  Context applicationContext = service.getApplicationContext();
                  String prefix = ((PhrasePrefix) this.extra).text;
                  Long secondScore = predictor.phraseScore(applicationContext, prefix + secondCandidate.text);
                  T9PrefixCandidate firstCandidate = (T9PrefixCandidate) obj;
                  Context applicationContext2 = service.getApplicationContext();
                  // The second operand comes first here, so a higher score sorts earlier. If the
                  // first scores 9 and the second 5, compareValues(5, 9) returns -1 and the first
                  // candidate leads. A null score compares below any number.
                  result = ComparisonsKt.compareValues(secondScore, predictor.phraseScore(applicationContext2, prefix + firstCandidate.text));
              }
              return result;
          }
          case 1: {
              String label = ((T9PrefixCandidate) ((collections.IndexedPair) obj).value).fullLabel;
              String key = (String) this.delegate;
              AiInputMethodService service = (AiInputMethodService) this.context;
              service.getClass();
              String target = (String) this.extra;
              // false sorts before true, and each side is negated, so candidates whose resolved
              // label equals the target sort first.
              return ComparisonsKt.compareValues(!Intrinsics.areEqual(AiInputMethodService.resolveLabel(label, key), target), !Intrinsics.areEqual(AiInputMethodService.resolveLabel(((T9PrefixCandidate) ((collections.IndexedPair) obj2).value).fullLabel, key), target));
          }
          case 5: {
              int result = ((SortComparator2) this.delegate).compare(obj, obj2);
              if (result == 0) {
                  String secondText = (String) ((collections.IndexedPair) obj2).value;
                  List segments = (List) this.extra;
                  AiInputMethodService service = (AiInputMethodService) this.context;
                  // Swapped operands again put the higher segmentScore first.
                  result = ComparisonsKt.compareValues(AiInputMethodService.segmentScore(service, secondText, segments), AiInputMethodService.segmentScore(service, (String) ((collections.IndexedPair) obj).value, segments));
              }
              return result;
          }
          case 2: {
              SortComparator4 sortComparator4 = (SortComparator4) this.delegate;
              int result = sortComparator4.compare(obj, obj2);
              if (result == 0) {
                  List limit = (List) this.context;
                  // Drops as many leading segments as the skip list has entries, then ranks what
                  // remains against the last typed segment. typed must be non-empty, because last
                  // throws on an empty list.
                  List firstTaken = kotlin.collections.CollectionsKt.drop(AiInputMethodService.splitSegments((String) ((collections.IndexedPair) obj).value), limit.size());
                  Object firstPicked = kotlin.collections.CollectionsKt.firstOrNull(firstTaken);
                  ArrayList typed = (ArrayList) this.extra;
                  // Rank 0 means the next segment equals the last typed one. Rank 1 means a single
                  // segment remains and it starts with the last typed one. Otherwise the rank is
                  // 2. Example: segments [ni, hao], one skipped, last typed "ha": "hao" is not
                  // equal to "ha" but starts with it, so the rank is 1.
                  Integer firstRank = Intrinsics.areEqual(firstPicked, kotlin.collections.CollectionsKt.last(typed)) ? 0 : (firstTaken.size() != 1 || !StringsKt.startsWith((String) kotlin.collections.CollectionsKt.first(firstTaken), (String) kotlin.collections.CollectionsKt.last(typed), false)) ? 2 : 1;
                  List secondTaken = kotlin.collections.CollectionsKt.drop(AiInputMethodService.splitSegments((String) ((collections.IndexedPair) obj2).value), limit.size());
                  result = ComparisonsKt.compareValues(firstRank, Intrinsics.areEqual(kotlin.collections.CollectionsKt.firstOrNull(secondTaken), kotlin.collections.CollectionsKt.last(typed)) ? 0 : (secondTaken.size() != 1 || !StringsKt.startsWith((String) kotlin.collections.CollectionsKt.first(secondTaken), (String) kotlin.collections.CollectionsKt.last(typed), false)) ? 2 : 1);
              }
              return result;
          }
          case 3: {
              SortComparator2 sortComparator2 = (SortComparator2) this.delegate;
              AiInputMethodService service = (AiInputMethodService) this.context;
              int result = sortComparator2.compare(obj, obj2);
              if (result == 0) {
                  List typed = (List) this.extra;
                  // Counts the remaining segments that isKnownSegment accepts. If the count wraps
                  // negative, an exception is thrown instead of a wrong order being returned.
                  List firstTaken = kotlin.collections.CollectionsKt.drop(AiInputMethodService.splitSegments((String) ((collections.IndexedPair) obj).value), typed.size());
                  int firstCount = 0;
                  if (!firstTaken.isEmpty()) {
                      Iterator it = firstTaken.iterator();
                      while (it.hasNext()) {
                          if (service.isKnownSegment((String) it.next()) && (firstCount = firstCount + 1) < 0) {
                              kotlin.collections.CollectionsKt.throwCountOverflow();
                              throw null;
                          }
                      }
                  }
                  List secondTaken = kotlin.collections.CollectionsKt.drop(AiInputMethodService.splitSegments((String) ((collections.IndexedPair) obj2).value), typed.size());
                  int secondCount = 0;
                  if (!secondTaken.isEmpty()) {
                      Iterator it2 = secondTaken.iterator();
                      while (it2.hasNext()) {
                          if (service.isKnownSegment((String) it2.next()) && (secondCount = secondCount + 1) < 0) {
                              kotlin.collections.CollectionsKt.throwCountOverflow();
                              throw null;
                          }
                      }
                  }
                  // Operands are not swapped, so the candidate with fewer known segments sorts
                  // first.
                  result = ComparisonsKt.compareValues(Integer.valueOf(firstCount), Integer.valueOf(secondCount));
              }
              return result;
          }
          case 4: {
              int result = ((java.util.Comparator) this.delegate).compare(obj, obj2);
              if (result == 0) {
                  String firstText = (String) ((collections.IndexedPair) obj).value;
                  AiInputMethodService service = (AiInputMethodService) this.context;
                  String target = (String) this.extra;
                  // Ascending order, so the lower prefixScore wins the tie.
                  result = ComparisonsKt.compareValues(AiInputMethodService.prefixScore(service, firstText, target), AiInputMethodService.prefixScore(service, (String) ((collections.IndexedPair) obj2).value, target));
              }
              return result;
          }
          case 6: {
              int result = ((CompositeComparator) this.delegate).compare(obj, obj2);
              if (result == 0) {
                  String secondText = (String) ((collections.IndexedPair) obj2).value;
                  AiInputMethodService service = (AiInputMethodService) this.context;
                  String target = (String) this.extra;
                  // Reaches the chained CompositeComparator first, then puts the higher labelScore
                  // first.
                  result = ComparisonsKt.compareValues(AiInputMethodService.labelScore(service, secondText, target), AiInputMethodService.labelScore(service, (String) ((collections.IndexedPair) obj).value, target));
              }
              return result;
          }
          case 7: {
              int result = ((SortKeyComparator) this.delegate).compare(obj, obj2);
              if (result == 0) {
                  String secondText = (String) ((Triple) obj2).getThird();
                  String target = (String) this.extra;
                  AiInputMethodService service = (AiInputMethodService) this.context;
                  // Reads the text from the third element of each Triple and puts the higher
                  // matchScore first.
                  result = ComparisonsKt.compareValues(AiInputMethodService.matchScore(service, secondText, target), AiInputMethodService.matchScore(service, (String) ((Triple) obj).getThird(), target));
              }
              return result;
          }
          case 8: {
              ExactDigitChunkPath exactDigitChunkPath = (ExactDigitChunkPath) obj2;
              LinkedHashMap linkedHashMap = (LinkedHashMap) this.extra;
              Character ch = (Character) this.delegate;
              AiInputMethodService service = (AiInputMethodService) this.context;
              // Ranks by chunkScore alone, higher first, with no tie-breaker.
              return ComparisonsKt.compareValues(AiInputMethodService.chunkScore(ch, linkedHashMap, service, exactDigitChunkPath), AiInputMethodService.chunkScore(ch, linkedHashMap, service, (ExactDigitChunkPath) obj));
          }
          case 9: {
              int result = ((CandidateComparator8) this.delegate).compare(obj, obj2);
              if (result == 0) {
                  String secondLabel = ((T9FuzzyCandidate) obj2).label;
                  Object secondPicked = kotlin.collections.CollectionsKt.firstOrNull(AiInputMethodService.splitSegments(secondLabel));
                  String target = (String) this.extra;
                  // Candidates whose first label segment equals the target sort first. An empty
                  // split yields null, which does not equal a non-null target.
                  result = ComparisonsKt.compareValues(Intrinsics.areEqual(secondPicked, target), Intrinsics.areEqual(kotlin.collections.CollectionsKt.firstOrNull(AiInputMethodService.splitSegments(((T9FuzzyCandidate) obj).label)), target));
              }
              return result;
          }
          default: {
              collections.IndexedPair firstEntry = (collections.IndexedPair) obj;
              String firstText = ((T9CandidateEvidence) ((Pair) firstEntry.value).getFirst()).text;
              int[] firstCodePoints = firstText.codePoints().toArray();
              int[] targetCodePoints = (int[]) this.delegate;
              int length = targetCodePoints.length;
              int firstMatches = 0;
              // Position matches are counted only when the candidate has exactly as many code
              // points as the target; otherwise the count stays 0.
              if (firstCodePoints.length == length) {
                  c2.d firstIndices = O1.p_2.m(firstCodePoints);
                  if (!(firstIndices instanceof Collection) || !((Collection) firstIndices).isEmpty()) {
                      Iterator it3 = firstIndices.iterator();
                      while (((c2.e_2) it3).f) {
                          int index = ((c2.e_2) it3).a();
                          if (firstCodePoints[index] == targetCodePoints[index] && (firstMatches = firstMatches + 1) < 0) {
                              kotlin.collections.CollectionsKt.throwCountOverflow();
                              throw null;
                          }
                      }
                  }
              }
              AbstractCollection seen = (LinkedHashSet) this.context;
              String typed = (String) this.extra;
              // Rank 0 if the text is in the seen set. Rank 1 if it has at least 2 code points and
              // the typed string starts with it. Rank 2 if its source is "RIME_T9_CONSENSUS". Rank
              // 3 if its length differs from the target. Otherwise rank 2 when at least length−2
              // positions match, else 3. With target length 4, two matches give rank 2 and one
              // match gives rank 3.
              Integer firstRank = seen.contains(firstText) ? 0 : firstCodePoints.length >= 2 && StringsKt.startsWith(typed, firstText, false) ? 1 : Intrinsics.areEqual(((T9CandidateEvidence) ((Pair) firstEntry.value).getFirst()).source, "RIME_T9_CONSENSUS") ? 2 : firstCodePoints.length != length ? 3 : firstMatches >= length - 2 ? 2 : 3;
              collections.IndexedPair secondEntry = (collections.IndexedPair) obj2;
              String secondText = ((T9CandidateEvidence) ((Pair) secondEntry.value).getFirst()).text;
              int[] secondCodePoints = secondText.codePoints().toArray();
              int secondMatches = 0;
              if (secondCodePoints.length == length) {
                  c2.d secondIndices = O1.p_2.m(secondCodePoints);
                  if (!(secondIndices instanceof Collection) || !((Collection) secondIndices).isEmpty()) {
                      Iterator it4 = secondIndices.iterator();
                      while (((c2.e_2) it4).f) {
                          int index = ((c2.e_2) it4).a();
                          if (secondCodePoints[index] == targetCodePoints[index] && (secondMatches = secondMatches + 1) < 0) {
                              kotlin.collections.CollectionsKt.throwCountOverflow();
                              throw null;
                          }
                      }
                  }
              }
              // The second candidate goes through the same steps; the lower rank sorts first.
              return ComparisonsKt.compareValues(firstRank, seen.contains(secondText) ? 0 : secondCodePoints.length >= 2 && StringsKt.startsWith(typed, secondText, false) ? 1 : Intrinsics.areEqual(((T9CandidateEvidence) ((Pair) secondEntry.value).getFirst()).source, "RIME_T9_CONSENSUS") ? 2 : secondCodePoints.length != length ? 3 : secondMatches >= length - 2 ? 2 : 3);
          }
      }
  }
}
