// Stands for Play services' Task (R8 name P0.r_2): c = getException, d = getResult, b.d = add a completion listener, l = run the listeners once complete; set/fail complete it.
package P0;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class r_2 {
    public Exception exception;
    public Object result;
    public boolean complete;
    public final Listeners b = new Listeners();

    public Exception c() {
        return exception;
    }

    public Object d() {
        return result;
    }

    public r_2 set(Object value) {
        return finish(value, null);
    }

    public r_2 fail(Exception e) {
        return finish(null, e);
    }

    private r_2 finish(Object value, Exception e) {
        synchronized (this) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            result = value;
            exception = e;
            complete = true;
            notifyAll();
        }
        l();
        return this;
    }

    public void l() {
        synchronized (this) {
            if (!complete) {
                return;
            }
        }
        b.run(this);
    }

    public static final class Listeners {
        private final List<Consumer<r_2>> pending = new ArrayList<>();

        /**
         * A listener added after completion waits for the next l() call, whereas Play services
         * runs it at once.
         */
        public synchronized void d(Consumer<r_2> listener) {
            pending.add(listener);
        }

        void run(r_2 task) {
            List<Consumer<r_2>> ready;
            synchronized (this) {
                ready = new ArrayList<>(pending);
                pending.clear();
            }
            for (Consumer<r_2> listener : ready) {
                listener.accept(task);
            }
        }
    }
}
