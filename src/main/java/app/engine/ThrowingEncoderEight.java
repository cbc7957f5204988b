/*
 * S0.d encoder whose a method never returns normally; it throws the result of C1.c_2.g(value).
 */
package app.engine;

public final class ThrowingEncoderEight implements S0.d {
    public static final ThrowingEncoderEight INSTANCE = new ThrowingEncoderEight();

    static {
        Class<ProtobufField> fieldType1 = ProtobufField.class;
        Class<ProtobufField> fieldType2 = ProtobufField.class;
        // Runs once at class load, passing a tag-1 ProtobufTagAnnotation through nested C1.c_2
        // calls with 2 and 3.
        C1.c_2.v(C1.c_2.p(ProtobufField.class,
                C1.c_2.e(C1.c_2.p(fieldType2, C1.c_2.e(C1.c_2.p(fieldType1, new ProtobufTagAnnotation(1)), 2)), 3)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw C1.c_2.g(value);
    }
}
