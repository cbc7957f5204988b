package app.engine;

import app.chain.ChainInvoker;
import app.format.TextFormat;

public final class ThrowOnInvoke8 implements ChainInvoker {
   public static final ThrowOnInvoke8 INSTANCE = new ThrowOnInvoke8();

   static {
      // Single level: ProtobufTagAnnotation(1) is linked straight to ProtobufField, with no indexed wrapper.
      TextFormat.register(TextFormat.link(ProtobufField.class, new ProtobufTagAnnotation(1)));
   }

   @Override
   public final void invoke(Object target, Object argument) {
      throw TextFormat.unexpected(target);
   }
}
