/*
 * Singleton S0.d initialized with ProtobufField tags 1 and 2 nested; a() always throws what
 * C1.c_2.g returns for the value.
 */
package app.engine;

public final class DepthTwoBEncoder implements S0.d {
    public static final DepthTwoBEncoder INSTANCE = new DepthTwoBEncoder();

    static {
        C1.c_2.v(C1.c_2.p(ProtobufField.class, C1.c_2.e(C1.c_2.p(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)));
    }

    @Override
    public final void a(Object value, Object output) {
        throw C1.c_2.g(value);
    }
}
