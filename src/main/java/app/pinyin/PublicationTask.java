/*
 * Writes a debug trace of one publication snapshot to the Android log as JSON. A frame task logs a
 * single onDraw event. Otherwise each row becomes a JSON object, and rows are grouped into arrays
 * whose summed UTF-8 size stays within 2400 bytes. Each group is logged as its own publish event
 * with an offset, so the full list can be stitched back together.
 */
package app.pinyin;

import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PublicationTask implements Runnable {
    public final boolean isFrame;
    public final Publication snapshot;
    public final long uptimeMs;

    public PublicationTask(boolean z, Publication p, long j) {
        this.isFrame = z;
        this.snapshot = p;
        this.uptimeMs = j;
    }

    @Override
    public final void run() {
        try {
            if (this.isFrame) {
                Log.d("AiImeT9Trace", new JSONObject().put("event", "frame").put("publicationId", this.snapshot.id).put("keyId", this.snapshot.keyId).put("version", this.snapshot.version).put("sequence", this.snapshot.sequence).put("stage", this.snapshot.stage).put("uptimeMs", this.uptimeMs).put("measurement", "onDraw").toString());
                return;
            }
            // arrayList collects the finished chunks; size counts the UTF-8 bytes of the row
            // objects in the current chunk, without commas or the surrounding event fields.
            ArrayList arrayList = new ArrayList();
            JSONArray jSONArray = new JSONArray();
            int size = 0;
            for (InputOption inputOption : (ArrayList<InputOption>) this.snapshot.rows) {
                JSONObject jSONObjectPut = new JSONObject().put("text", inputOption.text).put("pinyin", inputOption.pinyin).put("consumeStart", inputOption.start).put("consumeEnd", inputOption.end);
                String lowerCase = inputOption.kind.name().toLowerCase(Locale.ROOT);
                Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
                JSONObject jSONObjectPut2 = jSONObjectPut.put("kind", lowerCase);
                String string = jSONObjectPut2.toString();
                Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
                byte[] bytes = string.getBytes(Charsets.UTF_8);
                Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                int length = bytes.length;
                // Starts a new chunk when this row would push the total past 2400, but never
                // flushes an empty chunk, so a single oversized row is logged alone. Example with
                // rows of 1000 bytes each: the third row gives 3000 > 2400, so rows one and two
                // are flushed and the third opens a new chunk.
                if (size + length > 2400 && jSONArray.length() > 0) {
                    arrayList.add(jSONArray);
                    jSONArray = new JSONArray();
                    size = 0;
                }
                jSONArray.put(jSONObjectPut2);
                size += length;
            }
            // Adds the last partial chunk, or one empty array when there were no rows, so every
            // publish logs at least one event.
            if (jSONArray.length() > 0 || arrayList.isEmpty()) {
                arrayList.add(jSONArray);
            }
            int size2 = 0;
            for (JSONArray jSONArray2 : (ArrayList<JSONArray>) arrayList) {
                // isFrame is false on this path, so event is always publish and measurement is
                // always adapter.
                JSONObject jSONObject = new JSONObject().put("event", this.isFrame ? "frame" : "publish").put("publicationId", this.snapshot.id).put("keyId", this.snapshot.keyId).put("version", this.snapshot.version).put("sequence", this.snapshot.sequence).put("stage", this.snapshot.stage).put("uptimeMs", this.uptimeMs).put("requestIdentity", this.snapshot.identity);
                ArrayList rows = this.snapshot.rows;
                Log.d("AiImeT9Trace", jSONObject.put("availableCount", rows.size()).put("offset", size2).put("total", rows.size()).put("measurement", this.isFrame ? "onDraw" : "adapter").put("rows", jSONArray2).toString());
                // The offset advances by the rows already logged; for example, chunks of 2 and 1
                // rows get offsets 0 and 2, each with total 3.
                size2 += jSONArray2.length();
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows checked exceptions (such as JSONException) unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
