/*
 * Wraps a function reference so it can be called with two arguments: c() casts both arguments to
 * String, throws for either one being null, and calls matches on the bound receiver, which must be
 * a Span.
 */
package app.pinyin;

public final class TwoArgFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Y1.p_2 {
   public TwoArgFunction(int arity, Object receiver, Class owner, String name, String signature, int flags) {
      super(arity, receiver, owner, name, signature, flags);
   }

   @Override
   public final Object c(Object first, Object second) {
      String firstText = (String) first;
      String secondText = (String) second;
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(firstText, "p0");
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(secondText, "p1");
      return ((Span) this.receiver).matches(firstText, secondText);
   }
}
