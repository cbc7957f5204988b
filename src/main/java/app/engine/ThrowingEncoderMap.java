/*
 * S0.d encoder with a shared INSTANCE whose a method never completes normally, because every call
 * throws whatever C1.c_2.g returns for the value. All other work happens once, in the class
 * initializer.
 */
package app.engine;

import java.util.Collections;
import java.util.HashMap;

public final class ThrowingEncoderMap implements S0.d {
    public static final ThrowingEncoderMap INSTANCE = new ThrowingEncoderMap();

    static {
        Class<ProtobufField> fieldType1 = ProtobufField.class;
        Class<ProtobufField> fieldType2 = ProtobufField.class;
        Class<ProtobufField> fieldType3 = ProtobufField.class;
        Class<ProtobufField> fieldType4 = ProtobufField.class;
        Class<ProtobufField> fieldType5 = ProtobufField.class;
        Class<ProtobufField> fieldType6 = ProtobufField.class;
        Class<ProtobufField> fieldType7 = ProtobufField.class;
        Class<ProtobufField> fieldType8 = ProtobufField.class;
        Class<ProtobufField> fieldType9 = ProtobufField.class;
        Class<ProtobufField> fieldType10 = ProtobufField.class;
        // Ten nested C1.c_2.p and C1.c_2.e rounds, each passed ProtobufField.class, wrap a tag-1
        // ProtobufTagAnnotation with counts 2 through 11. The outermost call yields a HashMap.
        HashMap map = C1.c_2.p(ProtobufField.class,
                C1.c_2.e(C1.c_2.p(fieldType10,
                C1.c_2.e(C1.c_2.p(fieldType9,
                C1.c_2.e(C1.c_2.p(fieldType8,
                C1.c_2.e(C1.c_2.p(fieldType7,
                C1.c_2.e(C1.c_2.p(fieldType6,
                C1.c_2.e(C1.c_2.p(fieldType5,
                C1.c_2.e(C1.c_2.p(fieldType4,
                C1.c_2.e(C1.c_2.p(fieldType3,
                C1.c_2.e(C1.c_2.p(fieldType2,
                C1.c_2.e(C1.c_2.p(fieldType1, new ProtobufTagAnnotation(1)), 2)), 3)), 4)), 5)), 6)),
                7)), 8)), 9)), 10)), 11));
        // A copy of that map is wrapped read-only by Collections.unmodifiableMap, so later changes
        // to the first map do not show through the wrapper.
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    @Override
    public final void a(Object value, Object context) {
        throw C1.c_2.g(value);
    }
}
