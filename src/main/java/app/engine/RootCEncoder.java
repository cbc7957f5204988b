/*
 * Singleton S0.d initialized with one ProtobufField of tag 1; a() always throws what C1.c_2.g
 * returns.
 */
package app.engine;

public final class RootCEncoder implements S0.d {
    public static final RootCEncoder INSTANCE = new RootCEncoder();

    static {
        C1.c_2.v(C1.c_2.p(ProtobufField.class, new ProtobufTagAnnotation(1)));
    }

    @Override
    public final void a(Object value, Object output) {
        throw C1.c_2.g(value);
    }
}
