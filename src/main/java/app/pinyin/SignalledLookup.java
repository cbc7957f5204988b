/*
 * Runs one candidate computation with a cancellation signal that lookup code can see through the
 * PinyinLexicon.cancelSignal thread-local. a() saves the thread's current signal, installs its
 * own, stops early if cancellation already happened, calls computeCandidates with the stored
 * arguments, and restores the earlier state in finally.
 */
package app.pinyin;

import android.os.CancellationSignal;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.List;

public final class SignalledLookup implements Y1.a_2 {
    public final String digits;
    public final String pinyin;
    public final CancellationSignal cancellationSignal;
    public final ResolverPair options;
    public final List candidates;
    public final AiInputMethodService service;

    public SignalledLookup(CancellationSignal cancellationSignal, AiInputMethodService service, String digits, String pinyin, ResolverPair options, List candidates) {
        this.cancellationSignal = cancellationSignal;
        this.service = service;
        this.digits = digits;
        this.pinyin = pinyin;
        this.options = options;
        this.candidates = candidates;
    }

    @Override
    public final Object a() {
        AiInputMethodService service = this.service;
        String digits = this.digits;
        String pinyin = this.pinyin;
        final ResolverPair resolverPair = this.options;
        List list = this.candidates;
        final CancellationSignal cancellationSignal = this.cancellationSignal;
        ThreadLocal cancelSignal = PinyinLexicon.cancelSignal;
        final CancellationSignal previousSignal = (CancellationSignal) cancelSignal.get();
        cancelSignal.set(cancellationSignal);
        try {
            // Throws OperationCanceledException before any work when the signal is already
            // canceled; the finally block still restores the thread-local.
            cancellationSignal.throwIfCanceled();

            return service.computeCandidates(digits, pinyin, 0, resolverPair, list);
        } finally {
            // Removing the entry instead of setting null leaves nothing behind on a reused thread.
            // Restoring the saved signal keeps an outer lookup on the same thread working with its
            // own signal.
            if (previousSignal == null) {
                cancelSignal.remove();
            } else {
                cancelSignal.set(previousSignal);
            }
        }
    }
}
