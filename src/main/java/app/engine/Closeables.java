/*
 * Closes a resource at the end of a guarded block. It decides whether a close failure is thrown or
 * attached to an earlier failure, and it rethrows any Throwable without wrapping it.
 */
package app.engine;

import java.io.Closeable;

public abstract class Closeables {
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable == null) {
                return;
            }
            if (cause == null) {
                closeable.close();
                return;
            }
            // With a pending cause, a close failure must not hide it, so the close error is passed
            // to RetryLookup.addSuppressed together with the cause.
            try {
                closeable.close();
            } catch (Throwable closeError) {
                RetryLookup.addSuppressed(cause, closeError);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, so the original Throwable is thrown unchanged. The
        // RuntimeException return type only lets callers write throw at the call site.
        throw (T) thrown;
    }
}
