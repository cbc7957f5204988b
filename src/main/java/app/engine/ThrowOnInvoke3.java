/*
 * A shared stateless ChainInvoker whose invoke always throws the error TextFormat.unexpected
 * builds from the target. Loading the class registers a two-level ProtobufField description.
 */
package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ThrowOnInvoke3 implements ChainInvoker {
   public static final ThrowOnInvoke3 INSTANCE = new ThrowOnInvoke3();

   static {
      TextFormat.register(TextFormat.link(ProtobufField.class, TextFormat.indexed(TextFormat.link(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)));
   }

   @Override
   public final void invoke(Object target, Object argument) {
      throw TextFormat.unexpected(target);
   }
}
