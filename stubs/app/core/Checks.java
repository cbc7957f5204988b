// Stands for GMS Preconditions.checkNotEmpty.
package app.core;

/**
 * Rejects null or empty strings.
 */
public final class Checks {
    private Checks() {}

    public static String check(String value) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
