package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

/**
 * Shared singleton. accept never returns normally, because it always throws whatever
 * TextFormat.unexpected builds from the target.
 */
public final class ThrowOnInvoke2 implements ChainInvoker {
   public static final ThrowOnInvoke2 INSTANCE = new ThrowOnInvoke2();

   // Registers the nested chain description once the class is loaded.
   static {
      TextFormat.register(TextFormat.link(ChainRoot.class, TextFormat.indexed(TextFormat.link(ChainRoot.class, new ChainStep(1)), 2)));
   }

   @Override
   public final void accept(Object target, Object argument) {
      throw TextFormat.unexpected(target);
   }
}
