// Stand-in for R8-outlined helpers of Kotlin data classes (hashCode/toString steps) and stdlib calls; forwards to the JDK and kotlin-stdlib.
package Formatting;

public final class MessageText {
    public static String withNumber(Object value, String prefix) {
        return prefix + value;
    }
}
