// Stands for R8-outlined helpers of a shaded Firebase encoders copy (same set as C1.c_2).
package app.helpers;

import C1.c_2;

import java.util.HashMap;
import java.util.Map;

public final class EncoderSetup {
    private EncoderSetup() {}

    public static HashMap annotate(Class type, Object annotation) { return c_2.p(type, annotation); }

    public static Object nextTag(HashMap properties, int tag) { return c_2.e(properties, tag); }

    public static Map register(HashMap properties) { return c_2.v(properties); }

    public static RuntimeException missingEncoder(Object value) { return c_2.g(value); }
}
