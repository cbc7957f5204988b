/*
 * Routes actions either onto one background worker thread or onto the main looper, choosing by the
 * volatile ready flag at the moment dispatch is called. The static helpers flush and submitInput
 * each pair a ResultMapper with a callable and go through dispatch. Because the executor is
 * single-threaded, tasks it accepts run one at a time in submission order.
 */
package app.pinyin;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import kotlin.jvm.internal.Intrinsics;

public final class ActionDispatcher {
    public volatile boolean closed;
    public final coroutine.FunctionAdapter callbacks;
    public final Handler mainHandler;
    public volatile boolean paused;
    public volatile boolean ready;
    public final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(9));
    public volatile RimeSessionState state = new RimeSessionState(511, null);

    public ActionDispatcher(coroutine.FunctionAdapter functionAdapter) {
        this.callbacks = functionAdapter;
        Looper mainLooper = Looper.getMainLooper();
        this.mainHandler = new Handler(mainLooper);
    }

    public final void dispatch(Y1.l_2 transformer, Y1.a_2 callable2) {
        // When not ready, callable2 is not passed on at all; only the transformer is posted to the
        // main thread through BoundTask.
        if (this.ready) {
            CandidateTask2 task = new CandidateTask2(callable2, this, transformer, 2);
            // closed is checked before submitting, so once it is set, ready actions are dropped
            // without reaching the executor.
            if (!this.closed) {
                try {
                    this.executor.execute(new tasks.BoundTask(20, this, task));
                } catch (RejectedExecutionException ignored) {
                    // The executor no longer accepts tasks; the action is dropped.
                }
            }
        } else {
            this.mainHandler.post(new tasks.BoundTask(21, this, transformer));
        }
    }

    public static void flush(ActionDispatcher dispatcher) {
        ResultMapper mapper = new ResultMapper(11);
        // getClass() only forces a NullPointerException on a null dispatcher before any task is
        // built.
        dispatcher.getClass();
        dispatcher.dispatch(mapper, new I1.d(6));
    }

    public static void submitInput(ActionDispatcher dispatcher, String input, String schemaId) {
        ResultMapper mapper = new ResultMapper(12);
        dispatcher.getClass();
        Intrinsics.checkNotNullParameter(input, "input");
        Intrinsics.checkNotNullParameter(schemaId, "schemaId");
        dispatcher.dispatch(mapper, new ImeTask(2, input, schemaId));
    }
}
