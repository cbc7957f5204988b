/*
 * Runs one of two candidate lookups as a callable, chosen by constructor. Mode 0 runs a Wubi query
 * under a cancellation signal. Mode 1 builds a T9 lookup state from a digit string. Mode 1 checks
 * the service's staleness before and after each costly step and returns null as soon as the input
 * is out of range, the lexicon isn't ready or the service is stale. The three Object fields change
 * meaning with the mode and are cast back in call.
 */
package app.pinyin;

import android.content.Context;
import android.os.CancellationSignal;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.ArrayList;
import java.util.List;

public final class CandidateLookupTask implements functions.Callable2 {
    public final int mode;
    public final AiInputMethodService service;
    /**
     * Holds the CancellationSignal in mode 0 and the raw digit string in mode 1.
     */
    public final Object signal;
    /**
     * Holds a WubiLookupSnapshot in mode 0, whose input, key and nextOffset drive the query, and a
     * T9LookupState in mode 1, which is passed to buildLookupState.
     */
    public final Object request;
    /**
     * Holds a ResolverPair in mode 0 and a lifecycle F_2 in mode 1.
     */
    public final Object lifecycleOwner;

    public CandidateLookupTask(CancellationSignal cancellationSignal, AiInputMethodService service, WubiLookupSnapshot wubiSnapshot, ResolverPair resolverPair) {
        this.mode = 0;
        this.signal = cancellationSignal;
        this.service = service;
        this.request = wubiSnapshot;
        this.lifecycleOwner = resolverPair;
    }

    @Override // functions.Callable2
    public final Object call() {
        switch (this.mode) {
            case 0:
                PinyinLexicon lexicon = PinyinLexicon.INSTANCE;
                AiInputMethodService service = this.service;
                WubiLookupSnapshot snapshot = (WubiLookupSnapshot) this.request;
                ResolverPair pair = (ResolverPair) this.lifecycleOwner;
                CancellationSignal cancellationSignal = (CancellationSignal) this.signal;
                Checks.ParamCheck.checkNotNullParameter(cancellationSignal, "signal");
                // Install this signal for the lookup and restore the previous one afterwards
                ThreadLocal signalHolder = PinyinLexicon.cancelSignal;
                CancellationSignal existing = (CancellationSignal) signalHolder.get();
                signalHolder.set(cancellationSignal);
                try {
                    // A signal already cancelled throws here without querying, and the finally
                    // block still restores the thread's previous signal.
                    cancellationSignal.throwIfCanceled();
                    return service.queryWubi(snapshot.input, snapshot.key, snapshot.nextOffset, pair, CollectionOps.EmptyList.INSTANCE);
                } finally {
                    // Removing the value rather than storing null leaves the thread-local empty,
                    // so a reused thread sees no leftover signal.
                    if (existing == null) signalHolder.remove();
                    else signalHolder.set(existing);
                }
            default:
                AiInputMethodService serviceThis = this.service;
                serviceThis.getClass();
                String candidate = (String) this.signal;
                String normalized = AiInputMethodService.normalizeInput(candidate);
                int normLen = normalized.length();
                T9DictionaryChunkCandidates chunkCandidates;
                // Only inputs of 2 to 64 characters after normalizing are looked up; anything else
                // returns null.
                if (2 <= normLen && normLen < 65) {
                    PinyinLexicon lexiconInstance = PinyinLexicon.INSTANCE;
                    if (PinyinLexicon.isReady() && !serviceThis.isStale()) {
                        Context ctx = serviceThis.getApplicationContext();
                        Checks.ParamCheck.checkNotNullExpressionValue(ctx, "getApplicationContext(...)");
                        Iterable guesses = lexiconInstance.queryT9Candidates(64, ctx, normalized);
                        ArrayList entryList = new ArrayList<>(CollectionOps.MapOps.sizeOrDefault(guesses, 10));
                        for (Object guessObj : guesses) {
                            T9PrefixCandidate guess = (T9PrefixCandidate) guessObj;
                            entryList.add(new PinyinEntry(120, 0L, 0L, guess.text, guess.fullLabel));
                        }
                        // Chunking is only a fallback, used when there are no prefix guesses and
                        // at least 8 digits. Example: 10 digits with no guesses call
                        // buildChunkCandidates with 8. 6 digits with no guesses, or any input with
                        // guesses, skip it.
                        if (!entryList.isEmpty() || normalized.length() < 8) {
                            chunkCandidates = null;
                        } else {
                            chunkCandidates = serviceThis.buildChunkCandidates(8, normalized, true);
                        }
                        if (!serviceThis.isStale()) {
                            List phraseCandidates;
                            if (chunkCandidates != null) {
                                ArrayList phraseList = new ArrayList<>();
                                phraseCandidates = phraseList;
                                // Only chunk candidates that have a label become entries
                                for (String text : (List<String>) chunkCandidates.candidates) {
                                    String label = (String) chunkCandidates.candidateLabels.get(text);
                                    if (label != null) {
                                        Long weight = (Long) chunkCandidates.candidateWeights.get(text);
                                        // A chunk candidate without a label is dropped, and a
                                        // missing weight becomes 0.
                                        phraseList.add(new PinyinEntry(116, weight != null ? weight.longValue() : 0L, 0L, text, label));
                                    }
                                }
                            } else {
                                phraseCandidates = CollectionOps.EmptyList.INSTANCE;
                            }
                            if (!serviceThis.isStale()) {
                                CandidateCallback callback = new CandidateCallback(24, serviceThis, normalized);
                                // Both entry lists go to the digit segmenter, together with a
                                // CandidateCallback bound to the service and the normalized input.
                                List optionsList = PinyinSegmenter2.segmentDigits$default(normalized, entryList, phraseCandidates, callback::invoke, 16);
                                androidx.lifecycle.F_2 lifecycle = (androidx.lifecycle.F_2) this.lifecycleOwner;
                                return serviceThis.buildLookupState((T9LookupState) this.request, optionsList, candidate, lifecycle);
                            }
                        }
                    }
                }
                return null;
        }
    }

    public CandidateLookupTask(AiInputMethodService service, String candidate, T9LookupState state, androidx.lifecycle.F_2 lifecycleOwner) {
        this.mode = 1;
        this.service = service;
        this.signal = candidate;
        this.request = state;
        this.lifecycleOwner = lifecycleOwner;
    }
}
