/*
 * Runs once as a Runnable and catches and discards any Throwable, so nothing escapes run. It goes
 * on only when the config enables the feature, has a positive user_id, and exactly equals the
 * config stored under lexicon.config. It then rewrites the user's outbox array in a single write
 * made last. It drops entries older than the cutoff, updates or adds today's entry, and keeps at
 * most 2000 entries.
 */
package app.pinyin;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.collections.CollectionsKt;
import app.pinyin.CollectionOps;
import kotlin.ResultKt;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Records a term with its pinyin reading in the per-user lexicon outbox kept in
 * shared preferences, adding to today's uses and corrections for that entry.
 */
public final class LexiconOutboxUpdater implements Runnable {
    public final String configJson;
    public final String rawInput;
    public final String term;
    public final Context context;
    public final int usesDelta;
    public final int correctionsDelta;

    public LexiconOutboxUpdater(String configJson, String rawInput, String term, Context context,
                                int usesDelta, int correctionsDelta) {
        this.configJson = configJson;
        this.rawInput = rawInput;
        this.term = term;
        this.context = context;
        this.usesDelta = usesDelta;
        this.correctionsDelta = correctionsDelta;
    }

    @Override
    public final void run() {
        try {
        JSONObject config = new JSONObject(configJson);
        long userId = config.optLong("user_id");
        if (!config.optBoolean("enabled") || userId <= 0) return;

        String normalized = rawInput.toLowerCase(Locale.ROOT)
            .replace('\u2032', '\'');
        String[] parts = normalized.split("[ '\\s]+");
        List<String> syllables = new ArrayList<>();
        for (String part : parts) if (!part.isEmpty()) syllables.add(part);
        // Counts code points, so a character outside the BMP counts once. The term must have 2 to
        // 16 of them, one per syllable.
        int size = term.codePointCount(0, term.length());
        if (size < 2 || size > 16 || syllables.size() != size) return;
        for (String syllable : syllables) {
            if (!syllable.matches("[a-z]{1,6}")) return;
        }
        if (term.codePoints().anyMatch(new HanCharacterPredicate(3))) return;

        SharedPreferences prefs = context.getSharedPreferences("voice_typing_ai_local_store", 0);
        // A task built from an older config than the one now stored does nothing.
        if (!configJson.equals(prefs.getString("lexicon.config", ""))) return;

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        String today = formatter.format(new Date());
        // The cutoff is 29 days before now, in UTC. Days compare as yyyy-MM-dd strings, which sort
        // in date order, so an entry dated on the cutoff is kept.
        String cutoff = formatter.format(new Date(System.currentTimeMillis() - 29L * 24L * 60L * 60L * 1000L));

        String key = "lexicon.outbox." + userId;
        JSONArray previous = new JSONArray(prefs.getString(key, "[]"));
        String reading = CollectionOps.join(syllables, "'", null, null, null, 62);
        List<JSONObject> entries = new java.util.ArrayList<>();
        JSONObject match = null;
        for (int i = 0; i < previous.length(); i++) {
            JSONObject item = previous.getJSONObject(i);
            // An entry with no day reads as the empty string, which sorts before the cutoff, so it
            // is dropped.
            if (item.optString("day").compareTo(cutoff) < 0) continue;
            entries.add(item);
            if (term.equals(item.optString("term"))
                    && reading.equals(item.optString("reading"))
                    && today.equals(item.optString("day"))) {
                match = item;
            }
        }
        if (match == null) {
            int todayCount = 0;
            for (JSONObject entry : entries) {
                if (today.equals(entry.optString("day")) && ++todayCount < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
            // Once today has 200 entries, no new term and reading pair is added, but an existing
            // one for today still gets updated.
            if (todayCount >= 200) return;
            match = new JSONObject().put("term", term).put("reading", reading).put("day", today);
            entries.add(match);
        }
        // Both counters are capped at 20 and start at 0 when missing. For example, 19 uses plus a
        // delta of 3 stores 20.
        match.put("uses", Math.min(20, match.optInt("uses") + usesDelta));
        match.put("corrections", Math.min(20, match.optInt("corrections") + correctionsDelta));
        // Keeps the last 2000 entries in list order: the stored order, with any new entry at the
        // end.
        prefs.edit().putString(key, new JSONArray(
            CollectionOps.takeLast(2000, entries)
        ).toString()).apply();
        } catch (Throwable suppressed) {
            // The failure value is built and thrown away, so the error is dropped.
            ResultKt.createFailure(suppressed);
        }
    }
}
