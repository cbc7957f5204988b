// Stand-in for R8-outlined helpers of Kotlin data classes (hashCode/toString steps) and stdlib calls; forwards to the JDK and kotlin-stdlib.
package text;

public final class TextFormat {
    public static String appendAndClose(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    public static StringBuilder builderOf(String prefix, String middle, Object value) {
        StringBuilder builder = new StringBuilder(prefix);
        builder.append(value);
        builder.append(middle);
        return builder;
    }

    public static String finish(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
