// Stands for R8-outlined helpers (R8 name C1.c_2): shaded Firebase FieldDescriptor/@Protobuf builder steps and a data-class toString tail.
package C1;

import app.engine.ProtobufTagAnnotation;
import encoders.EncodingException;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class c_2 {
    private c_2() {}

    // FieldDescriptor.Builder.withProperty(annotation): the field's properties map.
    public static HashMap p(Class type, Object annotation) {
        HashMap properties = new HashMap();
        properties.put(type, annotation);
        return properties;
    }

    // Builds the previous field's descriptor properties, then AtProtobuf.builder().tag(tag).build().
    public static ProtobufTagAnnotation e(HashMap properties, int tag) {
        v(properties);
        return new ProtobufTagAnnotation(tag);
    }

    // FieldDescriptor.Builder.build(): the properties as an unmodifiable copy.
    public static Map v(HashMap properties) {
        return Collections.unmodifiableMap(new HashMap(properties));
    }

    // The shaded generated encoder's missing encode body.
    public static RuntimeException g(Object value) {
        return new EncodingException("Couldn't find encoder for type " + value.getClass().getCanonicalName());
    }

    // sb.append(value).append(end).toString()
    public static String m(StringBuilder sb, Object value, char end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
