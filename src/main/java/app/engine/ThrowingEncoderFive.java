/*
 * S0.d encoder with a shared INSTANCE whose a method never completes normally, because every call
 * throws what C1.c_2.g returns for the value.
 */
package app.engine;

public final class ThrowingEncoderFive implements S0.d {
    public static final ThrowingEncoderFive INSTANCE = new ThrowingEncoderFive();

    static {
        Class<ProtobufField> fieldType1 = ProtobufField.class;
        Class<ProtobufField> fieldType2 = ProtobufField.class;
        Class<ProtobufField> fieldType3 = ProtobufField.class;
        // At class load, three nested C1.c_2 rounds wrap a tag-1 ProtobufTagAnnotation with 2, 3
        // and 4, and the outcome goes to C1.c_2.v.
        C1.c_2.v(C1.c_2.p(ProtobufField.class,
                C1.c_2.e(C1.c_2.p(fieldType3,
                C1.c_2.e(C1.c_2.p(fieldType2,
                C1.c_2.e(C1.c_2.p(fieldType1, new ProtobufTagAnnotation(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object value, Object context) {
        throw C1.c_2.g(value);
    }
}
