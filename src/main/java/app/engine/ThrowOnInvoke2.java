package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

/**
 * Shared singleton. invoke never returns normally, because it always throws whatever
 * TextFormat.unexpected builds from the target.
 */
public final class ThrowOnInvoke2 implements ChainInvoker {
   public static final ThrowOnInvoke2 INSTANCE = new ThrowOnInvoke2();

   // Registers the nested chain description once the class is loaded.
   static {
      TextFormat.register(TextFormat.link(ProtobufField.class, TextFormat.indexed(TextFormat.link(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)));
   }

   @Override
   public final void invoke(Object target, Object argument) {
      throw TextFormat.unexpected(target);
   }
}
