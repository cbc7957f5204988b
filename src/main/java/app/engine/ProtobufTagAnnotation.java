/*
 * Hand-built instance of the ProtobufField annotation that carries a tag number, so code can
 * obtain such an annotation value without reading one from a declared element.
 */
package app.engine;

public final class ProtobufTagAnnotation implements ProtobufField {
    public final int tag;

    public ProtobufTagAnnotation(int i) {
        this.tag = i;
    }

    @Override // java.lang.annotation.Annotation
    public final Class annotationType() {
        return ProtobufField.class;
    }

    @Override // java.lang.annotation.Annotation
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProtobufTagAnnotation)) {
            return false;
        }
        // Two instances are equal exactly when their tags match.
        ProtobufTagAnnotation protobufTagAnnotation = (ProtobufTagAnnotation) obj;
        return this.tag == protobufTagAnnotation.tag && ValueMode.DEFAULT.equals(ValueMode.DEFAULT);
    }

    @Override // java.lang.annotation.Annotation
    public final int hashCode() {
        // The hash varies only with tag, so equal tags always give equal hashes.
        return (ValueMode.DEFAULT.hashCode() ^ 2041407134) + (this.tag ^ 14552422);
    }

    @Override // java.lang.annotation.Annotation
    public final String toString() {
        return "@com.google.firebase.encoders.proto.Protobuf(tag=" + this.tag + "intEncoding=" + ValueMode.DEFAULT + ")";
    }
}
