/*
 * Turns a polled cancel flag into an exception: when the supplier's a() yields true,
 * ensureNotCancelled throws CancellationException and unwinds the caller's work.
 */
package app.engine;

import app.pinyin.T9LookupCancelledSupplier;

import java.util.concurrent.CancellationException;

public abstract class CancellationChecker {
    public static final void ensureNotCancelled(T9LookupCancelledSupplier cancellationChecker) {
        if ((Boolean) cancellationChecker.a()) {
            throw new CancellationException();
        }
    }
}
