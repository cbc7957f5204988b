// Stands for datatransport's WorkInitializer (R8 name s0.h_2): b = event store, c = work scheduler.
package s0;

/**
 * Unlike datatransport's WorkInitializer, this has no executor, no guard and no scheduling method.
 */
public final class h_2 {
    public final Object b;
    public final WorkScheduler c;

    public h_2(Object store, WorkScheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }

    /** datatransport's WorkScheduler: a = schedule(context, attemptNumber, force). */
    public interface WorkScheduler {
        void a(n0.b_2 context, int attemptNumber, boolean force);
    }
}
