/*
 * A deferred loader that captures everything a candidate lookup needs and, when invoked, runs that
 * lookup under a cancellation signal.
 */
package app.pinyin;

import android.os.CancellationSignal;

import androidx.lifecycle.F_2;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class DictionaryLoader implements Y1.a_2 {
    public final CancellationSignal cancellationSignal;
    public final AiInputMethodService service;
    public final String query;
    public final T9LookupState dictionary;
    public final F_2 lifecycleOwner;

    public DictionaryLoader(
        CancellationSignal cancellationSignal,
        AiInputMethodService service,
        String query,
        T9LookupState dictionary,
        F_2 lifecycleOwner
    ) {
        this.cancellationSignal = cancellationSignal;
        this.service = service;
        this.query = query;
        this.dictionary = dictionary;
        this.lifecycleOwner = lifecycleOwner;
    }

    /**
     * Wraps the captured service, query, lookup state and owner in a CandidateLookupTask and
     * passes it to PinyinLexicon.runWithCancellationSignal. The result is cast to T9LookupState,
     * so a non-null result of any other type throws ClassCastException.
     */
    @Override
    public final Object a() {
        F_2 owner = this.lifecycleOwner;
        return (T9LookupState) PinyinLexicon.runWithCancellationSignal(
            this.cancellationSignal,
            new CandidateLookupTask(this.service, this.query, this.dictionary, owner)
        );
    }
}
