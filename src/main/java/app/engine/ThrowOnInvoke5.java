/*
 * A shared stateless ChainInvoker. Class initialization creates INSTANCE and then registers the
 * nested ProtobufField description with TextFormat.
 */
package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ThrowOnInvoke5 implements ChainInvoker {
   public static final ThrowOnInvoke5 INSTANCE = new ThrowOnInvoke5();

   static {
      // Registers four levels: ProtobufTagAnnotation(1) wrapped in links indexed 2, 3 and 4, innermost first.
      TextFormat.register(TextFormat.link(ProtobufField.class, TextFormat.indexed(TextFormat.link(ProtobufField.class, TextFormat.indexed(TextFormat.link(ProtobufField.class, TextFormat.indexed(TextFormat.link(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)));
   }

   @Override
   public final void invoke(Object target, Object argument) {
      // The argument is ignored, and the method never returns normally, since it throws the error
      // built from the target.
      throw TextFormat.unexpected(target);
   }
}
