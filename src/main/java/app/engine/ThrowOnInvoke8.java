package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ThrowOnInvoke8 implements ChainInvoker {
   public static final ThrowOnInvoke8 INSTANCE = new ThrowOnInvoke8();

   static {
      // Single level: ChainStep(1) is linked straight to ChainRoot, with no indexed wrapper.
      TextFormat.register(TextFormat.link(ChainRoot.class, new ChainStep(1)));
   }

   @Override
   public final void accept(Object target, Object argument) {
      throw TextFormat.unexpected(target);
   }
}
