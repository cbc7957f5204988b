/*
 * Base for sources that produce a value with evaluate and derive new sources. describe renders
 * describe(5, "Limit") as "Limit value: 5" and rejects a null value.
 */
package app.engine;

public abstract class ValueSource {
    public static String describe(Object value, String description) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
        return description + " value: " + value;
    }

    public abstract Object evaluate();

    public abstract ValueSource derive(String description, Y1.l_2 inner);
}
