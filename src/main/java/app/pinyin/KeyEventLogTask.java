/*
 * Writes one key event to the debug log under tag AiImeT9Trace as a single-line JSON object built
 * from the values captured at construction. Any exception thrown while building the JSON is
 * rethrown unchecked on the thread running the task.
 */
package app.pinyin;

import android.util.Log;

import org.json.JSONObject;

public final class KeyEventLogTask implements Runnable {
    public final long keyId;
    public final int version;
    public final String sequence;
    public final String action;
    public final long uptimeMs;

    /**
     * Parameter order (version, keyId, uptimeMs, …) differs from field order, so callers must pass
     * version before keyId.
     */
    public KeyEventLogTask(int version, long keyId, long uptimeMs, String sequence, String action) {
        this.keyId = keyId;
        this.version = version;
        this.sequence = sequence;
        this.action = action;
        this.uptimeMs = uptimeMs;
    }

    @Override
    public final void run() {
        try {
            Log.d("AiImeT9Trace", new JSONObject().put("event", "key").put("keyId", this.keyId).put("version", this.version).put("sequence", this.sequence).put("action", this.action).put("uptimeMs", this.uptimeMs).toString());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
