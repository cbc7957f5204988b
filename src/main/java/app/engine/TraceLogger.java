/*
 * Writes a JSON trace of a candidate publication under the AiImeFullTrace tag, only when that tag
 * is loggable at VERBOSE (level 2). One row is built per item text, then rows go out in chunks,
 * one Log.v line each, every line repeating the publication header. Any Throwable, including the
 * checked JSONException from org.json, is rethrown unchanged through rethrow.
 */
package app.engine;

import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONArray;
import org.json.JSONObject;

import app.pinyin.CandidateMatch;
import app.pinyin.CandidateSnapshot;
import app.pinyin.Option2;
import app.pinyin.Publication2;

public abstract class TraceLogger {
    public static void logTrace(Publication2 publication, boolean isDraw) {
        try {
            Intrinsics.checkNotNullParameter(publication, "value");
            if (Log.isLoggable("AiImeFullTrace", 2)) {
                JSONArray jSONArray = new JSONArray();
                List list = publication.items;
                for (String string : (List<String>) list) {
                    // kind and consumeEnd come from the english snapshot's option for this exact
                    // text; without a snapshot, map or matching option, kind falls back to CHINESE
                    // and consumeEnd is JSON null.
                    CandidateSnapshot candidateSnapshot = publication.english;
                    LinkedHashMap linkedHashMap;
                    Option2 option;
                    if (candidateSnapshot != null && (linkedHashMap = candidateSnapshot.optionsByKey) != null) {
                        option = (Option2) linkedHashMap.get(string);
                    } else {
                        option = null;
                    }
                    JSONObject row = new JSONObject().put("text", string);
                    CandidateMatch kind;
                    String kindName;
                    if (option == null || (kind = option.kind) == null || (kindName = kind.name()) == null) {
                        kindName = "CHINESE";
                    }
                    jSONArray.put(row.put("kind", kindName)
                            .put("consumeEnd", option != null ? Integer.valueOf(option.consumed) : JSONObject.NULL));
                }
                // Rows are logged in pages of 12 indices.
                ArrayList chunks = O1.r_2.t(O1.s_2.d(list), 12);
                // When chunking yields nothing, the loop still runs once over O1.A_2.d instead, so
                // at least one line is logged even for zero items.
                for (Object chunk : chunks.isEmpty() ? kotlin.collections.CollectionsKt.listOf(O1.A_2.d) : chunks) {
                    List list3 = (List) chunk;
                    JSONArray jSONArray2 = new JSONArray();
                    Iterator it3 = list3.iterator();
                    while (it3.hasNext()) {
                        // Chunk entries are indices into the full row array, so each line carries
                        // only its own rows.
                        jSONArray2.put(jSONArray.get(((Number) it3.next()).intValue()));
                    }
                    JSONObject objPut = new JSONObject().put("event", isDraw ? "draw" : "publish")
                            .put("keyId", publication.keyId).put("version", publication.version)
                            .put("input", publication.input).put("stage", publication.isFinal ? "final" : "preview")
                            .put("uptimeMs", SystemClock.uptimeMillis());
                    // offset is the chunk's first index, or 0 for an empty chunk; total is the
                    // full item count, letting a reader rejoin the lines.
                    Integer num = (Integer) kotlin.collections.CollectionsKt.firstOrNull(list3);
                    Log.v("AiImeFullTrace",
                            objPut.put("offset", num != null ? num.intValue() : 0).put("total", list.size())
                            .put("rows", jSONArray2).toString());
                }
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable escapes untouched; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
