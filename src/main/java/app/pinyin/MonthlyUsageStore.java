/*
 * Builds per-month usage summaries from history entries and keeps them as JSON in
 * SharedPreferences, under a key derived from the history key. recordAsync hands the work to a
 * single-thread executor, so queued recordings run one at a time in submission order. mergeUsage
 * reads the stored JSON and drops months outside a rolling twelve-month window. It then folds each
 * qualifying history entry into its month, keyed by a SHA-256 hash of the entry id, and returns
 * the resulting JSON text. mergeUsage does not write to SharedPreferences itself.
 */
package app.pinyin;

import android.content.SharedPreferences;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class MonthlyUsageStore {
    /**
     * Single worker thread: tasks submitted here never run concurrently with each other and run in
     * the order queued.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor(new NamedThreadFactory(7));

    public static void recordAsync(AiInputMethodService aiInputMethodService, String key, TranscriptEntry transcriptEntry) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns immediately; the merge runs later on the executor thread, using the application
        // context rather than the service itself.
        executor.execute(new K.m_2(aiInputMethodService.getApplicationContext(), transcriptEntry, key, 4));
    }

    /**
     * Replaces the first "history.v2." (11 characters) with "monthly_usage.v1.". For example,
     * "x.history.v2.abc" becomes "x.monthly_usage.v1.abc". A key without that marker is returned
     * unchanged, so the usage key then equals the history key.
     */
    public static String usageKey(String historyEntriesStorageKey) {
        Intrinsics.checkNotNullParameter(historyEntriesStorageKey, "<this>");
        int index = StringsKt.indexOf(historyEntriesStorageKey, "history.v2.", 0, false);
        if (index < 0) {
            return historyEntriesStorageKey;
        }
        return StringsKt.replaceRange(historyEntriesStorageKey, index, index + 11, "monthly_usage.v1.").toString();
    }

    public static String mergeUsage(SharedPreferences sharedPreferences, String historyKey, JSONArray entries) throws NoSuchAlgorithmException, JSONException {
        Object parsed;
        String stored = sharedPreferences.getString(usageKey(historyKey), null);
        long currentTimeMillis = System.currentTimeMillis();
        // Missing stored text parses as "{}". Stored text that fails to parse becomes a Result
        // failure, and root falls back to an empty object, so earlier months are discarded.
        try {
            parsed = new JSONObject(stored == null ? "{}" : stored);
        } catch (Throwable th) {
            parsed = kotlin.ResultKt.createFailure(th);
        }
        JSONObject root = new JSONObject();
        if (!(parsed instanceof kotlin.Result.Failure)) {
            root = (JSONObject) parsed;
        }
        JSONObject months = root.optJSONObject("months");
        if (months == null) {
            months = new JSONObject();
        }
        // "yyyy-MM" strings sort chronologically as plain strings (four-digit year, zero-padded
        // month), which the compareTo window checks below rely on.
        SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.US);
        String currentMonth = monthFormat.format(new Date(currentTimeMillis));
        // Only the current month and the eleven before it are kept.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTimeMillis);
        // Field 2 is Calendar.MONTH. Going back 11 months makes the window the current month plus
        // the eleven before it: current month 05 gives oldest month 06 of the previous year.
        calendar.add(2, -11);
        String oldestMonth = monthFormat.format(calendar.getTime());
        Iterator<String> keys = months.keys();
        Intrinsics.checkNotNullExpressionValue(keys, "keys(...)");
        O1.q_2 keyIterator = new O1.q_2(4, keys);
        e2.a_2 keySequence = new e2.a_2(keyIterator);
        Iterable monthKeys = SequencesKt.toList(keySequence);
        ArrayList<String> expiredMonths = new ArrayList<>();
        for (Object key : monthKeys) {
            String monthKey = (String) key;
            Intrinsics.checkNotNull(oldestMonth);
            // Any stored month key that sorts before the oldest month is dropped, even one that is
            // not a month string.
            if (monthKey.compareTo(oldestMonth) < 0) {
                expiredMonths.add(monthKey);
            }
        }
        for (String expiredMonth : expiredMonths) {
            months.remove(expiredMonth);
        }
        int length = entries.length();
        for (int i = 0; i < length; i++) {
            // Entries that are not objects, or that have a blank id or blank output_text, are
            // skipped.
            JSONObject entry = entries.optJSONObject(i);
            if (entry != null) {
                String id = entry.optString("id");
                Intrinsics.checkNotNull(id);
                if (!StringsKt.isBlank(id)) {
                    String outputText = entry.optString("output_text");
                    Intrinsics.checkNotNullExpressionValue(outputText, "optString(...)");
                    if (!StringsKt.isBlank(outputText)) {
                        String createdAt = entry.optString("created_at");
                        Intrinsics.checkNotNullExpressionValue(createdAt, "optString(...)");
                        // Fractional seconds are cut to milliseconds so SimpleDateFormat can parse them.
                        Pattern compile = Pattern.compile("\\.(\\d{3})\\d+");
                        Intrinsics.checkNotNullExpressionValue(compile, "compile(...)");
                        String normalized = compile.matcher(createdAt).replaceAll(".$1");
                        Intrinsics.checkNotNullExpressionValue(normalized, "replaceAll(...)");
                        // An entry counts as zoned if it ends in Z or in a ±HH:MM offset. The
                        // parse pattern gains .SSS only when a fraction is present and XXX only
                        // when a zone is present. With no zone, the time is read in the default
                        // time zone.
                        boolean hasZone = !StringsKt.endsWith(normalized, "Z", false) ? Pattern.compile("[+-]\\d{2}:\\d{2}$").matcher(normalized).find() : true;
                        boolean hasFraction = StringsKt.contains(normalized, '.', false);
                        StringBuilder sb = new StringBuilder("yyyy-MM-dd'T'HH:mm:ss");
                        sb.append(hasFraction ? ".SSS" : "");
                        sb.append(hasZone ? "XXX" : "");
                        String datePattern = sb.toString();
                        Object parsedDate;
                        try {
                            SimpleDateFormat dateFormat = new SimpleDateFormat(datePattern, Locale.US);
                            // Non-lenient parsing rejects out-of-range fields such as month 13
                            // instead of rolling them over.
                            dateFormat.setLenient(false);
                            parsedDate = dateFormat.parse(normalized);
                        } catch (Throwable th2) {
                            parsedDate = kotlin.ResultKt.createFailure(th2);
                        }
                        // A created_at value that cannot be parsed leaves date null, and the entry
                        // is skipped.
                        if (parsedDate instanceof kotlin.Result.Failure) {
                            parsedDate = null;
                        }
                        Date date = (Date) parsedDate;
                        if (date != null) {
                            // The entry's month is taken in the default time zone. Months before
                            // the window or after the current month are ignored.
                            String month = monthFormat.format(date);
                            Intrinsics.checkNotNull(oldestMonth);
                            if (month.compareTo(oldestMonth) >= 0) {
                                Intrinsics.checkNotNull(currentMonth);
                                if (month.compareTo(currentMonth) <= 0) {
                                    String provider = entry.optString("provider");
                                    Intrinsics.checkNotNullExpressionValue(provider, "optString(...)");
                                    Locale locale = Locale.ROOT;
                                    String lowerCase = q.a_2.m(locale, "ROOT", StringsKt.trim(provider).toString(), locale, "toLowerCase(...)");
                                    // Keyboard-originated entries are not counted.
                                    if (!lowerCase.equals("app-voice-input") && !kotlin.collections.SetsKt.setOf(new String[]{"android-keyboard", "ios-keyboard", "flutter-keyboard", "ohos-keyboard"}).contains(lowerCase) && !Intrinsics.areEqual(entry.optString("profile_name"), "键盘输入")) {
                                        // Negative durations and character counts are clamped to 0
                                        // so they cannot lower the stored maximums.
                                        long audioDurationMs = entry.optLong("audio_duration_ms", 0L);
                                        if (audioDurationMs < 0) {
                                            audioDurationMs = 0;
                                        }
                                        long sourceTextChars = entry.optLong("source_text_chars", 0L);
                                        if (sourceTextChars < 0) {
                                            sourceTextChars = 0;
                                        }
                                        // Voice counts as used if there is audio, or the provider
                                        // contains "asr" or is "ios-keyboard-voice", or there are
                                        // source characters and the provider does not mention
                                        // "translation". A "translation" provider with 40 source
                                        // characters and no audio gives 0.
                                        int voiceUsed = (audioDurationMs > 0 || StringsKt.contains(lowerCase, "asr", false) || lowerCase.equals("ios-keyboard-voice") || (sourceTextChars > 0 && !StringsKt.contains(lowerCase, "translation", false))) ? 1 : 0;
                                        Object opt = entry.opt("ai_processed");
                                        // Three states: 1 for true, 0 for false, and -1 when
                                        // ai_processed is missing or not a boolean.
                                        int aiProcessed = Intrinsics.areEqual(opt, Boolean.TRUE) ? 1 : Intrinsics.areEqual(opt, Boolean.FALSE) ? 0 : -1;
                                        // An entry is recorded only if voice was used or the AI
                                        // flag is not plainly false, so an entry with no
                                        // ai_processed value (-1) is still recorded.
                                        if (voiceUsed != 0 || aiProcessed != 0) {
                                            // Entries are stored under a SHA-256 hash of their id.
                                            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
                                            byte[] bytes = id.getBytes(Charsets.UTF_8);
                                            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                                            byte[] digest = messageDigest.digest(bytes);
                                            Intrinsics.checkNotNullExpressionValue(digest, "digest(...)");
                                            String idHash = O1.p_2.o(digest, "", new LambdaMapper(14), 30);
                                            JSONObject monthUsage = months.optJSONObject(month);
                                            if (monthUsage == null) {
                                                monthUsage = new JSONObject();
                                            }
                                            // Each month maps an id hash to [voiceUsed,
                                            // audioDurationMs, sourceTextChars, aiProcessed],
                                            // starting from [0,0,0,-1]. The merge takes the
                                            // element-wise maximum, so values never fall and
                                            // merging the same entry twice changes nothing. For
                                            // example, stored [0,0,12,-1] merged with 1, 3000, 10,
                                            // 0 gives [1,3000,12,0].
                                            JSONArray previous = monthUsage.optJSONArray(idHash);
                                            if (previous == null) {
                                                previous = new JSONArray("[0,0,0,-1]");
                                            }
                                            monthUsage.put(idHash, new JSONArray().put(Math.max(previous.optInt(0), voiceUsed)).put(Math.max(previous.optLong(1), audioDurationMs)).put(Math.max(previous.optLong(2), sourceTextChars)).put(Math.max(previous.optInt(3, -1), aiProcessed)));
                                            months.put(month, monthUsage);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Top-level keys other than version and months are carried over from the stored object
        // unchanged.
        String result = root.put("version", 1).put("months", months).toString();
        Intrinsics.checkNotNullExpressionValue(result, "toString(...)");
        return result;
    }
}
