/*
 * Each call to a() reports whether the stored CancellationSignal has been cancelled or the calling
 * thread has been interrupted, returning the answer as a boxed Boolean.
 */
package app.pinyin;

import android.os.CancellationSignal;

public final class CancellationCheck implements Y1.a_2 {
  public final CancellationSignal signal;
  public final int kind;

  public CancellationCheck(final CancellationSignal signal, final int kind) {
    this.kind = kind;
    this.signal = signal;
  }

  @Override
  public final Object a() {
    switch (this.kind) {
      case 0:
        return this.signal.isCanceled() || Thread.currentThread().isInterrupted();
      default:
        return this.signal.isCanceled() || Thread.currentThread().isInterrupted();
    }
  }
}
