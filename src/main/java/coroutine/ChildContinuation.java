/*
 * Completion handler chained across a job's children. Each instance waits on one child; once that
 * child completes, it passes the wait to the next child or, with none left, finalizes the parent
 * with the proposed update.
 */
package coroutine;

public final class ChildContinuation extends CompletionNode {
    public final UpdateCheckTask root;
    public final FinishingState state;
    public final ChildNode child;
    public final Object proposedUpdate;

    public ChildContinuation(UpdateCheckTask father, FinishingState node, ChildNode id, Object state) {
        root = father;
        this.state = node;
        child = id;
        proposedUpdate = state;
    }

    @Override
    public final void handle(Throwable cause) {
        UpdateCheckTask parent = root;
        ChildNode next = UpdateCheckTask.nextChild(this.child);
        // wait for the next child that is still running before completing the parent
        while (next != null) {
            // A result other than NoOpHandle means a new handler was attached to this child and
            // will carry the chain on later; a NoOpHandle lets the loop move to the following
            // child.
            if (JobUtils.invokeOnCompletion(next.childJob,
                    false, new ChildContinuation(parent, state, next, proposedUpdate), 1) != NoOpHandle.INSTANCE) {
                return;
            }
            next = UpdateCheckTask.nextChild(next);
        }
        parent.afterCompletion(parent.finalState(state, proposedUpdate));
    }
}
