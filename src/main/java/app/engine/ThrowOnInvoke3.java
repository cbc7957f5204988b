package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ThrowOnInvoke3 implements ChainInvoker {
   public static final ThrowOnInvoke3 INSTANCE = new ThrowOnInvoke3();

   static {
      TextFormat.register(TextFormat.link(ChainRoot.class, TextFormat.indexed(TextFormat.link(ChainRoot.class, new ChainStep(1)), 2)));
   }

   /**
    * Every call throws the exception from TextFormat.unexpected. The argument is never read.
    */
   @Override
   public final void accept(Object target, Object argument) {
      throw TextFormat.unexpected(target);
   }
}
