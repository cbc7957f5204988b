package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

/**
 * Stateless shared instance. invoke always throws an error built from the target and ignores the
 * argument.
 */
public final class ThrowOnInvoke4 implements ChainInvoker {
   public static final ThrowOnInvoke4 INSTANCE = new ThrowOnInvoke4();

   static {
      TextFormat.register(TextFormat.link(ProtobufField.class, TextFormat.indexed(TextFormat.link(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)));
   }

   @Override
   public final void invoke(Object target, Object argument) {
      throw TextFormat.unexpected(target);
   }
}
