package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ThrowOnInvoke9 implements ChainInvoker {
   public static final ThrowOnInvoke9 INSTANCE = new ThrowOnInvoke9();

   static {
      // Registers four levels: ChainStep(1) wrapped in links indexed 2, 3 and 4, innermost first.
      TextFormat.register(TextFormat.link(ChainRoot.class, TextFormat.indexed(TextFormat.link(ChainRoot.class, TextFormat.indexed(TextFormat.link(ChainRoot.class, TextFormat.indexed(TextFormat.link(ChainRoot.class, new ChainStep(1)), 2)), 3)), 4)));
   }

   @Override
   public final void accept(Object target, Object argument) {
      throw TextFormat.unexpected(target);
   }
}
