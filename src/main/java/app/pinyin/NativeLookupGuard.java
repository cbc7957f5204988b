/*
 * Lets T9 native lookups notice that a newer lookup has started. nextVersion() raises a shared
 * counter and passes the new value to the optional listener. runAsLookup() tags the current thread
 * with a lookup id for the duration of a block, and throwIfSuperseded() throws
 * CancellationException while that id differs from the counter or the thread is interrupted.
 */
package app.pinyin;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicLong;

public final class NativeLookupGuard {
  public final AtomicLong versionCounter = new AtomicLong(1L);
  public final ThreadLocal activeLookupId = new ThreadLocal<>();
  public volatile Y1.l_2 listener;

  public final long nextVersion() {
    final long result = this.versionCounter.incrementAndGet();
    Y1.l_2 listener = this.listener;
    if (listener != null) {
      listener.e(result);
    }

    return result;
  }

  // Cancels a lookup on this thread once a newer version exists or the thread was interrupted.
  public final void throwIfSuperseded() {
    Long activeId = (Long) this.activeLookupId.get();
    long lookupId;
    if (activeId != null) {
      lookupId = activeId;
    } else {
      lookupId = 0L;
    }

    // An absent or 0 id disables the check, so code running outside runAsLookup is never cancelled
    // here.
    if (lookupId != 0L && (lookupId != this.versionCounter.get() || Thread.currentThread().isInterrupted())) {
      throw new CancellationException("Superseded T9 native lookup");
    }
  }

  public final Object runAsLookup(long lookupId, Y1.a_2 block) {
    ThreadLocal lookupIds = this.activeLookupId;
    Long previous = (Long) lookupIds.get();
    lookupIds.set(lookupId);
    Object result;

    // The check runs both before and after the block, so a result finished after a newer version
    // was issued is discarded by the exception instead of returned.
    try {
      this.throwIfSuperseded();
      result = block.a();
      this.throwIfSuperseded();
    } finally {
      // Restoring the previous id rather than always clearing keeps an outer runAsLookup's id in
      // force after a nested call on the same thread returns.
      if (previous == null) {
        lookupIds.remove();
      } else {
        lookupIds.set(previous);
      }
    }

    return result;
  }
}
