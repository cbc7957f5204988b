package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ThrowOnInvoke6 implements ChainInvoker {
   public static final ThrowOnInvoke6 INSTANCE = new ThrowOnInvoke6();

   static {
      // Registers three levels: ProtobufTagAnnotation(1) wrapped by links indexed 2 and then 3, when the class
      // loads.
      TextFormat.register(TextFormat.link(ProtobufField.class, TextFormat.indexed(TextFormat.link(ProtobufField.class, TextFormat.indexed(TextFormat.link(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)), 3)));
   }

   @Override
   public final void invoke(Object target, Object argument) {
      throw TextFormat.unexpected(target);
   }
}
