package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

/**
 * Stateless shared instance. accept always throws an error built from the target and ignores the
 * argument.
 */
public final class ThrowOnInvoke4 implements ChainInvoker {
   public static final ThrowOnInvoke4 INSTANCE = new ThrowOnInvoke4();

   static {
      TextFormat.register(TextFormat.link(ChainRoot.class, TextFormat.indexed(TextFormat.link(ChainRoot.class, new ChainStep(1)), 2)));
   }

   @Override
   public final void accept(Object target, Object argument) {
      throw TextFormat.unexpected(target);
   }
}
