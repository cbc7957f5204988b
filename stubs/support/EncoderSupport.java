// Stands for R8-outlined helpers of a shaded Firebase encoders copy (same set as C1.c_2).
package support;

import C1.c_2;

import java.util.HashMap;
import java.util.Map;

public final class EncoderSupport {
    private EncoderSupport() {}

    public static HashMap mapOf(Class type, Object annotation) { return c_2.p(type, annotation); }

    public static Object withTag(HashMap properties, int tag) { return c_2.e(properties, tag); }

    public static Map seal(HashMap properties) { return c_2.v(properties); }

    public static Map unmodifiable(HashMap properties) { return c_2.v(properties); }

    public static RuntimeException unsupported(Object value) { return c_2.g(value); }
}
