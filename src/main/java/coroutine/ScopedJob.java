/*
 * Job with no parent of its own that decides once, in its constructor, whether it counts as
 * scoped, and that reports itself complete on cancellation.
 */
package coroutine;

/*
 * Job that is scoped when a job reached through the chain of parent handles is scoped.
 */
public class ScopedJob extends UpdateCheckTask {
    public final boolean scoped;

    public ScopedJob() {
        super(true);
        initParentJob(null);
        boolean parentIsScope = false;
        Object state = (JobHandle)PARENT_HANDLE.get(this);
        CompletionNode incomplete = null;
        if (state instanceof ChildNode) incomplete = (ChildNode)state;
        if (incomplete != null) {
            UpdateCheckTask parentJob = incomplete.getJob();
            // Walks up through ChildNode parent handles and stops either at the first scoped job,
            // giving true, or at a handle that is not a ChildNode, giving false.
            while (true) {
                if (parentJob.isScoped()) {
                    parentIsScope = true;
                    break;
                }
                state = (JobHandle)PARENT_HANDLE.get(parentJob);
                incomplete = null;
                if (state instanceof ChildNode) incomplete = (ChildNode)state;
                if (incomplete == null) break;
                parentJob = incomplete.getJob();
            }
        }
        scoped = parentIsScope;
    }

    @Override
    public final boolean isScoped() { return scoped; }

    @Override
    public final boolean completesOnCancel() {
        return true;
    }
}
