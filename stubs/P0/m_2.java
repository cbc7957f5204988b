// Stands for Play services' onSuccessTask listener (R8 name P0.m_2): once the source task succeeds, runs the step on the executor and completes the target with the outcome of the task the step returns.
package P0;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class m_2 implements Consumer<r_2> {
    private final Executor executor;
    private final Step step;
    private final r_2 target;

    // Play services' SuccessContinuation.then
    public interface Step {
        r_2 then(Object result) throws Exception;
    }

    public m_2(Executor executor, Step step, r_2 target) {
        this.executor = executor;
        this.step = step;
        this.target = target;
    }

    @Override
    public void accept(r_2 source) {
        if (source.c() != null) {
            target.fail(source.c());
            return;
        }
        executor.execute(() -> {
            r_2 next;
            try {
                next = step.then(source.d());
            } catch (Exception e) {
                target.fail(e);
                return;
            }
            // A null task from the step throws on the executor and leaves the target open, whereas
            // Play services fails the target instead.
            next.b.d(done -> {
                if (done.c() != null) {
                    target.fail(done.c());
                } else {
                    target.set(done.d());
                }
            });
            next.l();
        });
    }
}
