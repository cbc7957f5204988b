/*
 * Fetches one string from the "voice_typing_ai_local_store" preferences and passes it to a
 * callback. The callback runs on whichever thread runs this task.
 */
package app.storage;

import android.content.Context;

import app.pinyin.ActivityCallback;

/**
 * Reads one history key from the local store off the main thread and hands the stored text, or
 * null when there is none, to the callback.
 */
public final class KeyValueTask implements Runnable {
    public final int kind;
    public final ActivityCallback callback;
    public final Context context;
    public final String key;

    public KeyValueTask(ActivityCallback callback, Context context, String key, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.context = context;
        this.key = key;
    }

    @Override
    public final void run() {
        // Mode 0 is Context.MODE_PRIVATE. A missing key passes null to the callback, so the
        // callback must accept null.
        callback.apply(context.getSharedPreferences("voice_typing_ai_local_store", 0).getString(key, null));
    }
}
