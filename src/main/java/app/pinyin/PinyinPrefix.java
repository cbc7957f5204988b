/*
 * Immutable value holding a label, a digits string and two counts, typedLetters and
 * completedSyllables. Only label is null-checked; digits may be null, and equals handles it
 * through Intrinsics.areEqual. equals and hashCode cover all four fields, so equal prefixes hash
 * alike.
 */
package app.pinyin;

public final class PinyinPrefix {
  public final String label;
  public final String digits;
  public final int typedLetters;
  public final int completedSyllables;

  /**
   * The constructor takes the two counts first and the strings last, unlike the field order, so
   * callers must pass typedLetters, completedSyllables, label, digits in that sequence.
   */
  public PinyinPrefix(final int typedLetters, final int completedSyllables, final String label, final String digits) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(label, "label");
    this.label = label;
    this.digits = digits;
    this.typedLetters = typedLetters;
    this.completedSyllables = completedSyllables;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (!(object instanceof PinyinPrefix)) {
      return false;
    } else {
      if (!kotlin.jvm.internal.Intrinsics.areEqual(this.label, ((PinyinPrefix) object).label)) {
        return false;
      } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.digits, ((PinyinPrefix) object).digits)) {
        return false;
      } else if (this.typedLetters != ((PinyinPrefix) object).typedLetters) {
        return false;
      } else {
        // completedSyllables is compared last, and only after the label, the digits and
        // typedLetters all match.
        return this.completedSyllables == ((PinyinPrefix) object).completedSyllables;
      }
    }
  }

  @Override
  public int hashCode() {
    int result = q.a_2.b(this.label.hashCode() * 31, 31, this.digits);
    result = q.a_2.a(this.typedLetters, result, 31);
    return Integer.hashCode(this.completedSyllables) + result;
  }

  @Override
  public String toString() {
    return "PinyinPrefix(label=" + this.label + ", digits=" + this.digits + ", typedLetters=" + this.typedLetters + ", completedSyllables=" + this.completedSyllables + ")";
  }
}
