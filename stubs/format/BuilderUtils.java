// Stand-in for R8-outlined helpers of Kotlin data classes (hashCode/toString steps) and stdlib calls; forwards to the JDK and kotlin-stdlib.
package format;

public final class BuilderUtils {
    public static String appendClose(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }
}
