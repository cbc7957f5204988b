/*
 * Immutable value describing one word candidate: the word, its weight, the consumedLetters and
 * syllableCount counts, its pinyin and the typedPinyin string. The constructor rejects a null
 * word, pinyin or typedPinyin, and equals, hashCode and toString all cover the six fields.
 */
package app.pinyin;

public final class LettersCandidate {
  public final String word;
  public final long weight;
  public final int consumedLetters;
  public final int syllableCount;
  public final String pinyin;
  public final String typedPinyin;

  /**
   * checkNotNullParameter throws for a null word, pinyin or typedPinyin, so those fields are never
   * null after construction; the three numbers are stored without range checks.
   */
  public LettersCandidate(final String word, final long weight, final int consumedLetters, final int syllableCount, final String pinyin, final String typedPinyin) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(word, "word");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pinyin, "pinyin");
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typedPinyin, "typedPinyin");
    this.word = word;
    this.weight = weight;
    this.consumedLetters = consumedLetters;
    this.syllableCount = syllableCount;
    this.pinyin = pinyin;
    this.typedPinyin = typedPinyin;
  }

  public final String getPinyin() {
    return this.pinyin;
  }

  public final long getWeight() {
    return this.weight;
  }

  public final String getWord() {
    return this.word;
  }

  /**
   * Fields are compared in declaration order and the first difference returns false; weight and
   * the two counts use primitive comparison, the strings use Intrinsics.areEqual.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    } else if (!(object instanceof LettersCandidate)) {
      return false;
    } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.word, ((LettersCandidate) object).word)) {
      return false;
    } else if (this.weight != ((LettersCandidate) object).weight) {
      return false;
    } else if (this.consumedLetters != ((LettersCandidate) object).consumedLetters) {
      return false;
    } else if (this.syllableCount != ((LettersCandidate) object).syllableCount) {
      return false;
    } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pinyin, ((LettersCandidate) object).pinyin)) {
      return false;
    } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.typedPinyin, ((LettersCandidate) object).typedPinyin)) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  public int hashCode() {
    // The hash starts from the word's hash times 31 and ends by adding typedPinyin's hash; weight,
    // consumedLetters, syllableCount and pinyin pass through q.a_2 calls in between, in that
    // order.
    int result = this.word.hashCode() * 31;
    result = q.a_2.a(this.consumedLetters, q.a_2.d(this.weight, result, 31), 31);
    result = q.a_2.b(q.a_2.a(this.syllableCount, result, 31), 31, this.pinyin);
    return this.typedPinyin.hashCode() + result;
  }

  @Override
  public String toString() {
    return "LettersCandidate(word=" + this.word + ", weight=" + this.weight + ", consumedLetters=" + this.consumedLetters + ", syllableCount=" + this.syllableCount + ", pinyin=" + this.pinyin + ", typedPinyin=" + this.typedPinyin + ")";
  }
}
