/*
 * One-argument test whose mode is fixed by the constructor used. The (LinkedHashMap, String)
 * constructor sets mode 0, which tests a T9CandidateEvidence item; the (String, LinkedHashMap)
 * constructor sets mode 1, which tests a T9Segment. Both modes read the same pinyin string and
 * allowedByKey map and return a Boolean.
 */
package app.pinyin;

import java.util.LinkedHashMap;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FilterPredicate2 implements Y1.l_2 {
  public final int mode;
  public final String pinyin;
  public final LinkedHashMap allowedByKey;

  public FilterPredicate2(final String pinyin, final LinkedHashMap allowedByKey) {
    this.mode = 1;
    this.pinyin = pinyin;
    this.allowedByKey = allowedByKey;
  }

  @Override
  public final Object e(Object value) {
    LinkedHashMap allowedByKey = this.allowedByKey;
    String pinyin = this.pinyin;
    boolean matches = true;
    switch (this.mode) {
      case 0: {
        T9CandidateEvidence evidence = (T9CandidateEvidence) value;
        Intrinsics.checkNotNullParameter(evidence, "item");
        // Mode 0 rejects corrections, items without independent decoder support and items that
        // T9Ranker.isAuthoritativeMatch refuses for this pinyin, before allowedByKey is consulted.
        if (evidence.correction || !evidence.independentDecoderSupport || !T9Ranker.isAuthoritativeMatch(pinyin, evidence)) {
          matches = false;
        } else {
          Set allowed = (Set) allowedByKey.get(evidence.text);
          // The item passes only if the set stored under its text contains its normalized pinyin;
          // when the text has no entry, O1.C_2.d is checked instead.
          if (!(allowed == null ? O1.C_2.d : allowed).contains(T9Ranker.normalizedPinyin(evidence))) {
            matches = false;
          }
        }

        return matches;
      }
      default: {
        T9Segment segment = (T9Segment) value;
        Intrinsics.checkNotNullParameter(segment, "segment");
        // Mode 1 rejects abbreviation labels; otherwise pinyin must start with the segment's
        // digits (case-sensitive) and PinyinLexicon.canSegment must return true for the digits'
        // length.
        if (PinyinLexicon.isAbbreviation(segment.label)) {
          matches = false;
        } else {
          String digits = segment.digits;
          if (!StringsKt.startsWith(pinyin, digits, false) || !PinyinLexicon.canSegment(digits.length(), pinyin, allowedByKey)) {
            matches = false;
          }
        }

        return matches;
      }
    }
  }

  public FilterPredicate2(final LinkedHashMap allowedByKey, final String pinyin) {
    this.mode = 0;
    this.allowedByKey = allowedByKey;
    this.pinyin = pinyin;
  }
}
