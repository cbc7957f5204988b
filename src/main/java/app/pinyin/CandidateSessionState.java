/*
 * Mutable per-session candidate state; reset marks it committed and cleared, drops the secondary
 * candidate and empties history, but leaves generation and primaryCandidate as they are.
 */
package app.pinyin;

public final class CandidateSessionState {
    public boolean cleared;
    public boolean committed;
    public long generation;
    public final kotlin.collections.ArrayDeque history = new kotlin.collections.ArrayDeque();
    public CandidateClickBinding primaryCandidate;
    public CandidateClickBinding secondaryCandidate;

    public final void reset() {
        this.committed = true;
        this.cleared = true;
        this.secondaryCandidate = null;
        this.history.clear();
    }
}
