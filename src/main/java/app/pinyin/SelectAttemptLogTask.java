/*
 * Logs one candidate-selection attempt as single-line JSON under tag AiImeT9Trace. The record
 * holds the key id, version, sequence, uptime, the option's text and consumed range, and whether
 * the guard accepted it. It also includes what remains of the sequence after cutting out the
 * consumed range. Exceptions are rethrown unchecked on the running thread.
 */
package app.pinyin;

import android.util.Log;

import org.json.JSONObject;

public final class SelectAttemptLogTask implements Runnable {
    public final long keyId;
    public final int version;
    public final String sequence;
    public final long uptimeMs;
    public final InputOption option;
    public final boolean guardAccepted;

    public SelectAttemptLogTask(long keyId, int version, String sequence, long uptimeMs, InputOption option, boolean guardAccepted) {
        super();
        this.keyId = keyId;
        this.version = version;
        this.sequence = sequence;
        this.uptimeMs = uptimeMs;
        this.option = option;
        this.guardAccepted = guardAccepted;
    }

    @Override
    public final void run() {
        try {
            JSONObject event = new JSONObject().put("event", "select_attempt").put("keyId", this.keyId).put("version", this.version);
            String sequence = this.sequence;
            int start = this.option.start;
            int end = this.option.end;
            JSONObject details = event.put("sequence", sequence).put("uptimeMs", this.uptimeMs).put("text", this.option.text).put("consumeStart", start).put("consumeEnd", end).put("guardAccepted", this.guardAccepted);
            // The consumed range is clamped to the sequence length.
            int length = sequence.length();
            int clampedStart = start > length ? length : start;
            int clampedEnd = end > length ? length : end;
            Log.d("AiImeT9Trace", details.put("remaining", kotlin.text.StringsKt.removeRange(sequence, clampedStart, clampedEnd).toString()).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
