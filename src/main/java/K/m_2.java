/*
 * Runs one of two deferred jobs chosen by kind, casting owner, value and extra as that kind needs.
 * Kind 4 turns a TranscriptEntry into one JSON object, merges it through MonthlyUsageStore into
 * the local preferences file, and stores the merged string. Kind 6 hands a state to an
 * ActionDispatcher's callbacks. Any other kind does nothing.
 */
package K;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.pinyin.MonthlyUsageStore;
import app.pinyin.TranscriptEntry;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Runnable selected by kind: 4 counts one transcript entry into the monthly usage kept beside its
 * history key, in the entry layout the history list uses; 6 hands a Rime session state to the
 * dispatcher's observer (unless the dispatcher is closed), then runs the action's callback.
 */
public final class m_2 implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final Object extra;

    public m_2(Object owner, Object value, Object extra, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                Context context = (Context) this.owner;
                TranscriptEntry entry = (TranscriptEntry) this.value;
                String key = (String) this.extra;
                try {
                    // created_at uses an ISO 8601 pattern with milliseconds and a zone offset, in
                    // the device's default time zone; Locale.US keeps its digits and separators
                    // ASCII whatever the user's locale.
                    JSONObject json = new JSONObject()
                            .put("id", entry.id)
                            .put("created_at", new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.US).format(new Date(entry.createdAtMs)))
                            .put("output_text", entry.output)
                            .put("mode", entry.mode)
                            .put("profile_name", entry.title)
                            .put("provider", entry.provider)
                            .put("language", entry.language)
                            .put("source_text_chars", entry.sourceTextChars)
                            .put("audio_duration_ms", entry.audioDurationMs)
                            .put("ai_processed", entry.aiProcessed);
                    SharedPreferences prefs = context.getSharedPreferences("voice_typing_ai_local_store", 0);
                    // mergeUsage gets the prefs, the key and a one-element array, and its returned
                    // string is written under usageKey(key), not under key itself.
                    String total = MonthlyUsageStore.mergeUsage(prefs, key, new JSONArray().put(json));
                    // apply() writes in the background, so run returns before the value reaches
                    // disk.
                    prefs.edit().putString(MonthlyUsageStore.usageKey(key), total).apply();
                } catch (Exception e) {
                    Log.w("MonthlyUsageStore", "monthly usage record failed", e);
                }
                return;
            }
            case 6: {
                app.pinyin.ActionDispatcher dispatcher = (app.pinyin.ActionDispatcher) this.owner;
                // When the dispatcher is closed, neither the observer nor the callback runs;
                // otherwise the observer sees the state before the callback runs.
                if (!dispatcher.closed) {
                    dispatcher.callbacks.transform(this.value);
                    ((kotlin.jvm.functions.Function0) this.extra).invoke();
                }
                return;
            }
        }
    }
}
