/*
 * Conditional step for adding a completion node to a job's list. prepare lets it go ahead only
 * while the job's state is still the expected incomplete state, compared by identity. complete
 * then either links the node in or puts the earlier next pointer back.
 */
package coroutine;

import internal.ConditionalOp;
import internal.CoroutineInternals;
import internal.LinkedNode;
import markers.Symbol;
import runtime.NullChecks;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class TryCompleteOp extends ConditionalOp {
    public NodeList next;
    public final UpdateCheckTask job;
    public final IncompleteState expected;
    public final CompletionNode node;

    public TryCompleteOp(CompletionNode n, UpdateCheckTask j, IncompleteState ex) {
        job = j;
        expected = ex;
        node = n;
    }

    @Override
    public final void complete(Object affected, Object failure) {
        LinkedNode affectedNode = (LinkedNode)affected;
        boolean success = failure == null;
        LinkedNode node = this.node;
        LinkedNode update;
        if (success) {
            update = node;
        } else {
            // On failure the saved next pointer is restored, so the list reads as it did before
            // this operation was installed.
            update = this.next;
        }

        if (update != null) {
            AtomicReferenceFieldUpdater nextUpdater = LinkedNode.NEXT;
            // retry while this operation is still installed as the next pointer
            do {
                // The swap takes effect only while the affected node still points to this
                // operation; once another thread has replaced that pointer, the loop ends without
                // a change.
                if (nextUpdater.compareAndSet(affectedNode, this, update)) {
                    if (success) {
                        NodeList next = this.next;
                        NullChecks.checkNotNull((Object)next);
                        // finishAdd runs only after a successful link and needs next to have been
                        // set.
                        node.finishAdd(next);
                    }
                    return;
                }
            } while (nextUpdater.get(affectedNode) == this);
        }
    }

    @Override
    public final Symbol prepare(Object affected) {
        if (job.getState() == expected) {
            return null;
        } else {
            return CoroutineInternals.CONDITION_FALSE;
        }
    }
}
