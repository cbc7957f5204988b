/*
 * Tests a T9PrefixCandidate against a set of words and returns a Boolean: mode 0 checks the
 * candidate's label, while any other mode requires a weight of at least 1 and checks its text.
 */
package app.pinyin;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class SetMembershipPredicate implements Y1.l_2 {
  public final int mode;
  public final Set allowedWords;

  public SetMembershipPredicate(final Set allowedWords, final int mode) {
    this.mode = mode;
    this.allowedWords = allowedWords;
  }

  @Override
  public final Object e(Object value) {
    int mode = this.mode;
    T9PrefixCandidate candidate = (T9PrefixCandidate) value;
    switch (mode) {
      case 0:
        Intrinsics.checkNotNullParameter(candidate, "candidate");
        return this.allowedWords.contains(candidate.label);
      default:
        Intrinsics.checkNotNullParameter(candidate, "entry");
        return candidate.weight >= 1 && this.allowedWords.contains(candidate.text);
    }
  }
}
