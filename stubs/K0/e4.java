// Stands for Play services' Tasks (R8 name K0.e4): a = await(task, timeout, SECONDS).
package K0;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeoutException;

public final class e4 {
    private e4() {}

    public static Object a(P0.r_2 task, long seconds) throws InterruptedException, ExecutionException, TimeoutException {
        // Unlike Play services' Tasks.await, nothing here checks that the call runs off the main
        // thread.
        long end = System.currentTimeMillis() + seconds * 1000L;
        synchronized (task) {
            while (!task.complete) {
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    throw new TimeoutException("Timed out waiting for Task");
                }
                task.wait(left);
            }
        }
        if (task.c() != null) {
            throw new ExecutionException(task.c());
        }
        return task.d();
    }
}
