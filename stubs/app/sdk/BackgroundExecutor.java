// Stands for ML Kit's background executor: runs tasks on Android's shared thread pool.
package app.sdk;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public enum BackgroundExecutor implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable task) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(task);
    }
}
