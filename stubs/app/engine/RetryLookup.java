// Stands for kotlin.ExceptionsKt.addSuppressed (kotlin-stdlib).
package app.engine;

/**
 * Forwards to Kotlin's addSuppressed.
 */
public final class RetryLookup {
    public static void addSuppressed(Throwable cause, Throwable exception) {
        kotlin.ExceptionsKt.addSuppressed(cause, exception);
    }
}
