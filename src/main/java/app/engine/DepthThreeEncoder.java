/*
 * Singleton S0.d whose initializer passes C1.c_2 three nested ProtobufField entries, tags 1 to 3;
 * a() always throws what C1.c_2.g makes of the value.
 */
package app.engine;

public final class DepthThreeEncoder implements S0.d {
    public static final DepthThreeEncoder INSTANCE = new DepthThreeEncoder();

    static {
        C1.c_2.v(C1.c_2.p(ProtobufField.class,
                C1.c_2.e(C1.c_2.p(ProtobufField.class,
                C1.c_2.e(C1.c_2.p(ProtobufField.class, new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void a(Object value, Object output) {
        throw C1.c_2.g(value);
    }
}
