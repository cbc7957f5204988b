/*
 * Emits T9 key and draw trace markers and hands the matching log work to a background executor.
 * This happens only when verbose logging is enabled for the trace tag.
 */
package app.pinyin;

import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import executors.LazyInitializer;

import java.util.concurrent.ExecutorService;

public abstract class ImeTrace {
    public static final N1.g_2 traceExecutor;

    static {
        LazyInitializer initializer = new LazyInitializer(7);
        traceExecutor = new N1.g_2(initializer);
    }

    public static void traceKey(String sequence, String text, int keyIndex, long sequenceId) {
        // Level 2 is Log.VERBOSE, so this stays silent unless that tag is raised to verbose.
        if (Log.isLoggable("AiImeT9Trace", 2)) {
            // An empty begin/end pair leaves an instant marker in the system trace, keyed by
            // sequence id and key index.
            Trace.beginSection("T9_KEY:" + sequenceId + ':' + keyIndex);
            Trace.endSection();
            long uptimeMillis = SystemClock.uptimeMillis();
            ((ExecutorService) traceExecutor.a()).execute(new KeyEventLogTask(keyIndex, sequenceId, uptimeMillis, sequence, text));
        }
    }

    public static void traceDraw(Publication value, boolean draw) {
        if (Log.isLoggable("AiImeT9Trace", 2)) {
            // The trace marker depends on the draw flag, but the log task is queued either way.
            if (draw) {
                Trace.beginSection("T9_DRAW:" + value.keyId + ':' + value.id + ':' + value.version);
                Trace.endSection();
            }
            long uptimeMillis = SystemClock.uptimeMillis();
            ((ExecutorService) traceExecutor.a()).execute(new PublicationTask(draw, value, uptimeMillis));
        }
    }
}
