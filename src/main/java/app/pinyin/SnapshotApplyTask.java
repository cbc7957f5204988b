/*
 * Applies a finished Wubi lookup to the service only while it is still the current one. It checks
 * the request fields, then whether Wubi is active, then the learning-state version. After that it
 * installs the snapshot and its key lists, refreshes the candidate bar, and then applies a pending
 * candidate or commits the snapshot's automatic candidate.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class SnapshotApplyTask implements Runnable {
    public final AiInputMethodService service;
    public final long requestId;
    public final String text;
    public final String pinyin;
    public final long version;
    public final WubiLookupSnapshot candidateSet;
    public final ResolverPair lookupResult;

    public SnapshotApplyTask(long requestId, AiInputMethodService service, String text, String pinyin, long version, ResolverPair lookupResult, WubiLookupSnapshot candidateSet) {
        this.requestId = requestId;
        this.service = service;
        this.text = text;
        this.pinyin = pinyin;
        this.version = version;
        this.lookupResult = lookupResult;
        this.candidateSet = candidateSet;
    }

    @Override
    public final void run() {
        long requestId = this.requestId;
        AiInputMethodService service = this.service;
        String text = this.text;
        String pinyin = this.pinyin;
        long version = this.version;
        ResolverPair lookupResult = this.lookupResult;
        WubiLookupSnapshot snapshot = this.candidateSet;
        // Any mismatch with the service's current request id, text, pinyin or lookup version drops
        // this result without touching the service.
        if (requestId != service.wubiRequestId || !kotlin.jvm.internal.Intrinsics.areEqual(text, service.pendingWubiText) || !pinyin.equals(service.pendingWubiPinyin) || version != service.wubiLookupVersion) {
            return;
        }
        KeyboardType wubi = KeyboardType.WUBI;
        if (!service.isKeyboardActive(wubi)) {
            return;
        }
        Object lock = CandidateLearning.lock;
        // A snapshot built for an older learning state is discarded and looked up again
        if (lookupResult.version != CandidateLearning.snapshot.version) {
            service.requestWubiLookup(false);
            return;
        }
        service.wubiSnapshot = snapshot;
        // Candidate keys are capped at extraCandidateKeys entries in the snapshot's key order,
        // while wubiSnapshotKeys keeps all of them.
        service.wubiCandidateKeys = kotlin.collections.CollectionsKt.take(snapshot.options.keySet(), service.extraCandidateKeys);
        service.wubiSnapshotKeys = kotlin.collections.CollectionsKt.toList(snapshot.options.keySet());
        service.wubiSnapshotText = text;
        service.refreshCandidateBar();
        // The bar is refreshed whenever Wubi is active, but a commit happens only when
        // keyboardType is Wubi itself.
        if (service.keyboardType != wubi) {
            return;
        }
        PendingCandidateState pendingCandidateState = service.pendingCandidateState;
        kotlin.Pair guard = new kotlin.Pair(text, Long.valueOf(requestId));
        // A pending candidate for this exact text and request id goes first, and the return stops
        // the automatic candidate from being committed as well.
        if (pendingCandidateState.isActiveFor(guard)) {
            service.applyPendingCandidate(null);
            return;
        }
        String automaticCandidate = snapshot.automaticCandidate;
        if (automaticCandidate == null) {
            return;
        }
        AiInputMethodService.commitCandidate$default(service, automaticCandidate, null, 2);
    }
}
