/*
 * Deferred reset for a CandidateView's touch tracker, keyed by the timestamp it was scheduled
 * with: it prunes the tracker's history, then clears committed and secondaryCandidate, but only if
 * that timestamp still matches.
 */
package app.pinyin;

import kotlin.collections.CollectionsKt;

public final class DelayedResetTask implements Runnable {
    public final CandidateView owner;
    public final long timestamp;

    public DelayedResetTask(CandidateView candidateView, long timestamp) {
        this.owner = candidateView;
        this.timestamp = timestamp;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CandidateSessionState candidateSessionState = this.owner.touchTracker;
        candidateSessionState.getClass();
        long time = this.timestamp;
        // Pruning runs whether or not the reset below happens.
        CollectionsKt.removeAll(candidateSessionState.history, new LongThresholdFilter(time, 3));
        // Only reset when no newer generation has started.
        if (candidateSessionState.generation == time && !candidateSessionState.cleared) {
            candidateSessionState.committed = false;
            candidateSessionState.secondaryCandidate = null;
        }
    }
}
