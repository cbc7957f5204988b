// Stand-in for R8-outlined helpers of Kotlin data classes (hashCode/toString steps) and stdlib calls; forwards to the JDK and kotlin-stdlib.
package strings;

public final class HashUtils {
    public static String join(String first, Object middle, Object last) {
        return first + middle + last;
    }
}
