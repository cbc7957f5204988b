// Stand-in for R8-outlined helpers of Kotlin data classes (hashCode/toString steps) and stdlib calls; forwards to the JDK and kotlin-stdlib.
package format;

public final class TextFormat {
    public static String closeWithInt(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    public static String finish(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    public static String finishWith(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
