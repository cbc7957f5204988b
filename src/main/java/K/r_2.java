/*
 * Dispatches a deferred main-thread call by kind, casting target to the type that kind expects;
 * kinds other than 7 and 8 return without doing anything.
 */
package K;

/**
 * Runnable posted to the main thread, selected by kind: 7 refreshes a CandidateAdapter2 list, 8 answers a Flutter call with true once
 * a history write has been saved.
 */
public final class r_2 implements Runnable {
    public final int kind;
    public final Object target;

    public r_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 7:
                // CandidateAdapter2.refreshMetrics deferred its notifyDataSetChanged past a layout.
                ((T.L_2) this.target).d();
                return;
            case 8:
                ((C1.k) this.target).c(Boolean.TRUE);
                return;
        }
    }
}
