/*
 * Applies a finished T9 lookup to AiInputMethodService. The captured result becomes the service's
 * lookupState, the candidate view is refreshed, and the candidate list is rebuilt only when the
 * result differs from the previous state in the compared fields. Nothing happens unless the static
 * isGenerationCurrent check accepts the captured generation, pendingState and resolver.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class ApplyResultRunnable implements Runnable {

    public final AiInputMethodService service;
    public final String query;
    public final T9LookupState result;
    public final T9LookupState previous;
    public final int generation;
    public final T9LookupState pendingState;
    public final ResolverPair resolver;

    public ApplyResultRunnable(AiInputMethodService service, String query, T9LookupState result, T9LookupState previous, int generation, T9LookupState pendingState, ResolverPair resolver) {
        this.service = service;
        this.query = query;
        this.result = result;
        this.previous = previous;
        this.generation = generation;
        this.pendingState = pendingState;
        this.resolver = resolver;
    }

    @Override
    public final void run() {
        if (AiInputMethodService.isGenerationCurrent(this.generation, this.service, this.pendingState, this.resolver)) {
            String str = this.query;
            T9LookupState t9LookupState = this.result;
            // Results still flagged loading are shown but not cached. The cache write is
            // synchronized on resultCache itself, so other code using the cache must lock that
            // same object.
            if (!t9LookupState.loading) {
                synchronized (this.service.resultCache) {
                    this.service.resultCache.put(t9LookupState, str);
                }
            }
            this.service.lookupState = t9LookupState;
            this.service.refreshCandidateView();
            // A change in displayCandidates always rebuilds. With strictRefresh off, a change only
            // in the inventory or focused-single fields refreshes the view but skips
            // updateCandidates.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(t9LookupState.displayCandidates, this.previous.displayCandidates)) {
                this.service.updateCandidates(false);
                return;
            }
            if (this.service.strictRefresh && (!kotlin.jvm.internal.Intrinsics.areEqual(t9LookupState.fullCandidateInventory, this.previous.fullCandidateInventory) || !kotlin.jvm.internal.Intrinsics.areEqual(t9LookupState.focusedSingleCandidates, this.previous.focusedSingleCandidates) || !kotlin.jvm.internal.Intrinsics.areEqual(t9LookupState.focusedSingleCandidateOptions, this.previous.focusedSingleCandidateOptions) || t9LookupState.focusedSinglesPrepared != this.previous.focusedSinglesPrepared)) {
                this.service.updateCandidates(false);
            }
        }
    }
}
