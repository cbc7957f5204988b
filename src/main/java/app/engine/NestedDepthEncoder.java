/*
 * Singleton S0.d whose class initializer passes C1.c_2 seven nested ProtobufField entries, tag 1
 * innermost and each of tags 2 to 7 wrapping the one before; a() never returns, throwing what
 * C1.c_2.g builds from the value.
 */
package app.engine;

public final class NestedDepthEncoder implements S0.d {
    public static final NestedDepthEncoder INSTANCE = new NestedDepthEncoder();

    static {
        C1.c_2.v(C1.c_2.p(ProtobufField.class,
                C1.c_2.e(C1.c_2.p(ProtobufField.class,
                C1.c_2.e(C1.c_2.p(ProtobufField.class,
                C1.c_2.e(C1.c_2.p(ProtobufField.class,
                C1.c_2.e(C1.c_2.p(ProtobufField.class,
                C1.c_2.e(C1.c_2.p(ProtobufField.class,
                C1.c_2.e(C1.c_2.p(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)), 7)));
    }

    @Override
    public final void a(Object value, Object output) {
        throw C1.c_2.g(value);
    }
}
