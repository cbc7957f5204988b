package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ThrowOnInvoke7 implements ChainInvoker {
   public static final ThrowOnInvoke7 INSTANCE = new ThrowOnInvoke7();

   static {
      // Registers the two-level description: ProtobufTagAnnotation(1) linked to ProtobufField and wrapped at index
      // 2.
      TextFormat.register(TextFormat.link(ProtobufField.class, TextFormat.indexed(TextFormat.link(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)));
   }

   @Override
   public final void invoke(Object target, Object argument) {
      throw TextFormat.unexpected(target);
   }
}
