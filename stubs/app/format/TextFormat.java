// Stands for R8-outlined helpers of a shaded Firebase encoders copy (same set as C1.c_2) and a toString tail.
package app.format;

import C1.c_2;

import java.util.HashMap;
import java.util.Map;

/**
 * Each method forwards to C1.c_2; paired names such as annotate and link share one target.
 */
public final class TextFormat {
    private TextFormat() {}

    public static HashMap annotate(Class type, Object annotation) { return c_2.p(type, annotation); }

    public static HashMap link(Class type, Object annotation) { return c_2.p(type, annotation); }

    public static Object tag(HashMap properties, int tag) { return c_2.e(properties, tag); }

    public static Object indexed(HashMap properties, int tag) { return c_2.e(properties, tag); }

    public static Map register(HashMap properties) { return c_2.v(properties); }

    public static RuntimeException unsupported(Object value) { return c_2.g(value); }

    public static RuntimeException unexpected(Object value) { return c_2.g(value); }

    public static String format(StringBuilder sb, Object value, char end) { return c_2.m(sb, value, end); }
}
