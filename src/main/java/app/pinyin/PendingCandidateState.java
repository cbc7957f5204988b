/*
 * Tracks the candidate pair currently pending and the text sources gathered for it; update adds to
 * that state while the same candidate stays active and starts fresh when a different one arrives.
 */
package app.pinyin;

import java.util.ArrayList;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class PendingCandidateState {
    public final ArrayList actions = new ArrayList();
    public boolean active;
    public Pair candidate;
    public boolean fromFallback;
    public long generation;

    public final void reset() {
        this.candidate = null;
        this.active = false;
        this.fromFallback = false;
        this.actions.clear();
    }

    /**
     * Pairs are compared with Intrinsics.areEqual, so a match follows Pair.equals rather than
     * identity.
     */
    public final boolean isActiveFor(Pair pair) {
        if (this.active && Intrinsics.areEqual(this.candidate, pair)) {
            return true;
        }
        return false;
    }

    // Starts over for a different candidate; a missing source marks the fallback path.
    public final void update(Pair pair, TextSource textSource) {
        if (!this.active || !Intrinsics.areEqual(this.candidate, pair)) {
            reset();
        }
        this.candidate = pair;
        this.active = true;
        if (textSource != null) {
            this.actions.add(textSource);
            return;
        }
        // A null source adds nothing to actions; fromFallback stays set until the next reset.
        this.fromFallback = true;
    }
}
