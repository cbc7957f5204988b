/*
 * Immutable request describing one T9 decode: the digits, the selected pinyin, an optional focused
 * segment, a selectedCharacters map, and three version values for input, lexicon and learning.
 * equals and hashCode cover all seven fields, so two requests match only when the input and every
 * version agree.
 */
package app.pinyin;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class T9DecodeRequest {
  public final String digits;
  public final String selectedPinyin;
  public final Integer focusedSegment;
  public final Map selectedCharacters;
  public final int inputVersion;
  public final String lexiconVersion;
  public final long learningVersion;

  /**
   * digits, selectedPinyin and selectedCharacters must be non-null; focusedSegment and
   * lexiconVersion may be null.
   */
  public T9DecodeRequest(String digits, String selectedPinyin, Integer focusedSegment, Map selectedCharacters, int inputVersion, String lexiconVersion, long learningVersion) {
    Intrinsics.checkNotNullParameter(digits, "digits");
    Intrinsics.checkNotNullParameter(selectedPinyin, "selectedPinyin");
    Intrinsics.checkNotNullParameter(selectedCharacters, "selectedCharacters");
    this.digits = digits;
    this.selectedPinyin = selectedPinyin;
    this.focusedSegment = focusedSegment;
    this.selectedCharacters = selectedCharacters;
    this.inputVersion = inputVersion;
    this.lexiconVersion = lexiconVersion;
    this.learningVersion = learningVersion;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else {
      // Comparison proceeds field by field in declaration order and stops at the first difference.
      return !(object instanceof T9DecodeRequest) ? false : (!Intrinsics.areEqual(this.digits, ((T9DecodeRequest) object).digits) ? false : (!Intrinsics.areEqual(this.selectedPinyin, ((T9DecodeRequest) object).selectedPinyin) ? false : (!Intrinsics.areEqual(this.focusedSegment, ((T9DecodeRequest) object).focusedSegment) ? false : (!Intrinsics.areEqual(this.selectedCharacters, ((T9DecodeRequest) object).selectedCharacters) ? false : (this.inputVersion != ((T9DecodeRequest) object).inputVersion ? false : (!Intrinsics.areEqual(this.lexiconVersion, ((T9DecodeRequest) object).lexiconVersion) ? false : this.learningVersion == ((T9DecodeRequest) object).learningVersion))))));
    }
  }

  @Override
  public int hashCode() {
    int result = q.a_2.b(this.digits.hashCode() * 31, 31, this.selectedPinyin);
    Integer focusedSegment = this.focusedSegment;
    // A null focusedSegment adds 0 before the multiplication by 31, so null and a segment of 0
    // hash the same; equals still tells them apart.
    result = (result + (focusedSegment == null ? 0 : focusedSegment.hashCode())) * 31;
    result = q.a_2.g(this.selectedCharacters, result, 31);
    result = q.a_2.b(q.a_2.a(this.inputVersion, result, 31), 31, this.lexiconVersion);
    return Long.hashCode(this.learningVersion) + result;
  }

  @Override
  public String toString() {
    return "T9DecodeRequest(digits=" + this.digits + ", selectedPinyin=" + this.selectedPinyin + ", focusedSegment=" + this.focusedSegment + ", selectedCharacters=" + this.selectedCharacters + ", inputVersion=" + this.inputVersion + ", lexiconVersion=" + this.lexiconVersion + ", learningVersion=" + this.learningVersion + ")";
  }

  /**
   * Builds a request with an empty selectedPinyin, no focused segment and O1.B_2.d as the selected
   * characters. Note that this constructor takes lexiconVersion before inputVersion, the reverse
   * of the full constructor.
   */
  public T9DecodeRequest(String digits, String lexiconVersion, int inputVersion, long learningVersion) {
    this(digits, "", null, O1.B_2.d, inputVersion, lexiconVersion, learningVersion);
  }
}
