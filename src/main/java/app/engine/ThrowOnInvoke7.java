package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ThrowOnInvoke7 implements ChainInvoker {
   public static final ThrowOnInvoke7 INSTANCE = new ThrowOnInvoke7();

   static {
      // Registers the two-level description: ChainStep(1) linked to ChainRoot and wrapped at index
      // 2.
      TextFormat.register(TextFormat.link(ChainRoot.class, TextFormat.indexed(TextFormat.link(ChainRoot.class, new ChainStep(1)), 2)));
   }

   @Override
   public final void accept(Object target, Object argument) {
      throw TextFormat.unexpected(target);
   }
}
