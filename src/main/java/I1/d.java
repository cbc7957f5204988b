/*
 * Answers one no-argument call per kind: kind 3 polls the current thread's lookup cancellation,
 * kind 6 clears the Rime composition, and every other kind falls through to a set of readings.
 */
package I1;

import android.os.CancellationSignal;

import app.pinyin.PinyinLexicon;
import app.pinyin.PinyinReadings;

import java.util.HashSet;

/** Merged no-argument lambdas, chosen by kind: 3 asks whether the running lookup is cancelled, 4 builds the pinyin syllable set, 6 clears the Rime session's composition. */
public final class d implements app.cache.CacheConfig {
    public final int kind;

    public d(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 3) {
            // Reads the same per-thread signal that PinyinLexicon.checkCancelled reads, but
            // returns a Boolean instead of throwing, so it has to run on the lookup's own thread.
            CancellationSignal signal = PinyinLexicon.cancelSignal.get();
            return (signal != null && signal.isCanceled()) || Thread.currentThread().isInterrupted();
        }
        if (kind == 6) {
            return com.minotec.aiinputmethod.RimeNative.instance.clearComposition();
        }
        // A new HashSet on each call, so a caller may change it without touching
        // PinyinReadings.readings.
        return new HashSet<>(PinyinReadings.readings);
    }
}
