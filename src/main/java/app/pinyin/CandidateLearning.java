package app.pinyin;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import holders.ListHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tasks.PersistTask;

public final class CandidateLearning {
    public static final Object lock = new Object();
    public static final Object dbLock = new Object();
    public static final LinkedHashMap cache = new LinkedHashMap();
    public static final ArrayList pendingUpdates = new ArrayList();
    public static volatile MemorySnapshot snapshot;
    public static final ExecutorService writer;
    public static LearningDatabase database;
    public static int generation;
    public static volatile boolean loaded;
    public static final ChainedComparator sorter;

    static {
        O1.B_2 emptyMap = O1.B_2.d;
        snapshot = new MemorySnapshot(0L, emptyMap, emptyMap);
        writer = Executors.newSingleThreadExecutor(new NamedThreadFactory(6));
        KindComparator kindComparator = new KindComparator(27);
        ChainedComparator firstComparator = new ChainedComparator(kindComparator, 28);
        ChainedComparator secondComparator = new ChainedComparator(firstComparator, 29);
        sorter = new ChainedComparator(secondComparator, 27);
    }

    public static ArrayList queryCandidates(Context context, String schemaId, String input) {
        Iterable records = lookup(context, schemaId, input, 64);
        ArrayList candidates = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(records, 10));
        Iterator it = records.iterator();
        while (it.hasNext()) {
            candidates.add(((CandidateRecord) it.next()).candidate);
        }
        return candidates;
    }

    public static void recordDismiss(Context context, String schemaId, String input, String candidate, String pinyinLabel) {
        recordChoice(context, schemaId, input, candidate, pinyinLabel, 0, 1);
    }

    public static void loadFromDisk(Context context) {
        try {
            if (loaded) {
                return;
            }
            synchronized (dbLock) {
                if (loaded) {
                    return;
                }
                LearningDatabase helper = database;
                if (helper == null) {
                    helper = new LearningDatabase(context, "ai_ime_candidate_learning.db", null, 1);
                    database = helper;
                }
                SQLiteDatabase writableDatabase = helper.getWritableDatabase();
                migrateLegacyPrefs(context, writableDatabase);
                LinkedHashMap loadedEntries = new LinkedHashMap();
                Cursor query = writableDatabase.query("candidate_learning", new String[]{"schema_id", "input_value", "candidate", "pinyin_label", "selection_count", "dismiss_count", "last_selected_at", "order_value"}, null, null, null, null, "(selection_count - dismiss_count) DESC, last_selected_at DESC, order_value DESC", "5000");
                int maxOrder = 0;
                try {
                    while (query.moveToNext()) {
                        String schemaId = query.getString(0);
                        if (schemaId == null) {
                            schemaId = "";
                        }
                        String input = query.getString(1);
                        if (input == null) {
                            input = "";
                        }
                        String candidate = query.getString(2);
                        if (candidate == null) {
                            candidate = "";
                        }
                        String pinyinLabel = query.getString(3);
                        if (pinyinLabel == null) {
                            pinyinLabel = "";
                        }
                        int selectionCount = kotlin.ranges.RangesKt.coerceIn(query.getInt(4), 0, 999);
                        int dismissCount = kotlin.ranges.RangesKt.coerceIn(query.getInt(5), 0, 999);
                        long lastSelectedAt = query.getLong(6);
                        int order = query.getInt(7);
                        if (order < 0) {
                            order = 0;
                        }
                        Entry entry = new Entry(schemaId, input, candidate, pinyinLabel, selectionCount, dismissCount, lastSelectedAt, order);
                        if (!StringsKt.isBlank(schemaId) && !StringsKt.isBlank(input) && isValidCandidate(candidate)) {
                            loadedEntries.put(keyOf(schemaId, input, candidate), entry);
                            maxOrder = Math.max(maxOrder, order);
                        }
                    }
                } catch (Throwable th) {
                    try {
                        throw th;
                    } finally {
                        kotlin.io.CloseableKt.closeFinally(query, th);
                    }
                }
                query.close();
                synchronized (lock) {
                    generation = Math.max(generation, maxOrder);
                    LinkedHashMap merged = new LinkedHashMap();
                    // Fold updates recorded before loading finished into the stored rows.
                    Iterator it = pendingUpdates.iterator();
                    while (it.hasNext()) {
                        PendingUpdate update = (PendingUpdate) it.next();
                        Entry source = update.source;
                        String key = keyOf(source.schemaId, source.input, source.candidate);
                        Entry stored = (Entry) loadedEntries.get(key);
                        generation++;
                        String pinyinLabel = source.pinyinLabel;
                        if (StringsKt.isBlank(pinyinLabel)) {
                            pinyinLabel = stored != null ? stored.pinyinLabel : null;
                            if (pinyinLabel == null) {
                                pinyinLabel = "";
                            }
                        }
                        int selectionCount = (stored != null ? stored.selectionCount : 0) + update.start;
                        if (selectionCount > 999) {
                            selectionCount = 999;
                        }
                        int dismissCount = (stored != null ? stored.dismissCount : 0) + update.end;
                        if (dismissCount > 999) {
                            dismissCount = 999;
                        }
                        Entry updated = Entry.copy(source, pinyinLabel, selectionCount, dismissCount, 0L, generation, 71);
                        loadedEntries.put(key, updated);
                        merged.put(key, updated);
                    }
                    Collection values = merged.values();
                    List list = kotlin.collections.CollectionsKt.toList(values);
                    ListHolder listHolder = new ListHolder(0);
                    listHolder.items = list;
                    Iterator it2 = pendingUpdates.iterator();
                    while (it2.hasNext()) {
                        ((PendingUpdate) it2.next()).pending = listHolder;
                    }
                    LinkedHashMap entries = cache;
                    entries.clear();
                    entries.putAll(loadedEntries);
                    pendingUpdates.clear();
                    trimCache();
                    rebuildIndex();
                    loaded = true;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Joins the parts with a control character that valid candidates cannot contain.
    public static String keyOf(String schemaId, String input, String candidate) {
        return O1.r_2.F(kotlin.collections.CollectionsKt.listOf(new String[]{schemaId, input, candidate}), "\u0001", null, null, null, 62);
    }

    public static boolean isValidCandidate(String value) {
        if (StringsKt.isBlank(value) || value.length() > 64) {
            return false;
        }
        for (int i = 0; i < value.length(); i++) {
            if (Character.isISOControl(value.charAt(i))) {
                return false;
            }
        }
        return true;
    }

    public static void migrateLegacyPrefs(Context context, SQLiteDatabase db) throws IOException, JSONException {
        boolean migrated;
        Cursor rawQuery = db.rawQuery("SELECT value FROM candidate_learning_metadata WHERE key=?", new String[]{"legacy_v1_migrated"});
        try {
            if (rawQuery.moveToFirst() && Intrinsics.areEqual(rawQuery.getString(0), "1")) {
                migrated = true;
            } else {
                migrated = false;
            }
        } catch (Throwable th) {
            try {
                throw th;
            } finally {
                kotlin.io.CloseableKt.closeFinally(rawQuery, th);
            }
        }
        rawQuery.close();
        if (migrated) {
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("ai_ime_candidate_learning", 0);
        String string = sharedPreferences.getString("candidate_learning_v1", "");
        if (string == null) {
            string = "";
        }
        db.beginTransaction();
        try {
            if (!StringsKt.isBlank(string)) {
                JSONArray jsonArray = new JSONArray(string);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject item = jsonArray.optJSONObject(i);
                    if (item != null) {
                        String schema = StringsKt.trim(item.optString("schema", "")).toString();
                        String input = StringsKt.trim(item.optString("input", "")).toString().toLowerCase(Locale.ROOT);
                        String candidate = StringsKt.trim(item.optString("candidate", "")).toString();
                        String pinyin = StringsKt.trim(item.optString("pinyin", "")).toString().toLowerCase(Locale.ROOT);
                        int score = kotlin.ranges.RangesKt.coerceIn(item.optInt("score", 1), 1, 999);
                        int order = item.optInt("order", 0);
                        if (order < 0) {
                            order = 0;
                        }
                        Entry entry = new Entry(schema, input, candidate, pinyin, score, 0, 0L, order);
                        if (!StringsKt.isBlank(schema) && !StringsKt.isBlank(input) && isValidCandidate(candidate)) {
                            insertRow(db, entry);
                        }
                    }
                }
            }
            db.execSQL("INSERT OR REPLACE INTO candidate_learning_metadata(key, value) VALUES(?, ?)", new String[]{"legacy_v1_migrated", "1"});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        sharedPreferences.edit().remove("candidate_learning_v1").apply();
    }

    public static void insertRow(SQLiteDatabase db, Entry entry) {
        ContentValues contentValues = new ContentValues();
        contentValues.put("schema_id", entry.schemaId);
        contentValues.put("input_value", entry.input);
        contentValues.put("candidate", entry.candidate);
        contentValues.put("pinyin_label", entry.pinyinLabel);
        contentValues.put("selection_count", Integer.valueOf(entry.selectionCount));
        contentValues.put("dismiss_count", Integer.valueOf(entry.dismissCount));
        contentValues.put("last_selected_at", Long.valueOf(entry.lastSelectedAt));
        contentValues.put("order_value", Integer.valueOf(entry.order));
        if (db.insertWithOnConflict("candidate_learning", null, contentValues, 5) == -1) {
            throw new IllegalStateException("candidate learning insert failed");
        }
    }

    // Keeps the best 5000 entries and returns the ones that were dropped.
    public static List trimCache() {
        LinkedHashMap entries = cache;
        if (entries.size() <= 5000) {
            return O1.A_2.d;
        }
        Collection values = entries.values();
        Iterable kept = kotlin.collections.CollectionsKt.take(kotlin.collections.CollectionsKt.sortedWith(values, new ChainedComparator(new ChainedComparator(new KindComparator(26), 25), 26)), 5000);
        ArrayList keptKeys = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(kept, 10));
        Iterator it = kept.iterator();
        while (it.hasNext()) {
            Entry entry = (Entry) it.next();
            keptKeys.add(keyOf(entry.schemaId, entry.input, entry.candidate));
        }
        Set set = kotlin.collections.CollectionsKt.toSet(keptKeys);
        LinkedHashMap removed = new LinkedHashMap();
        for (Map.Entry mapEntry : (Set<Map.Entry>) entries.entrySet()) {
            if (!set.contains((String) mapEntry.getKey())) {
                removed.put(mapEntry.getKey(), mapEntry.getValue());
            }
        }
        List list = kotlin.collections.CollectionsKt.toList(removed.values());
        Iterable keySet = entries.keySet();
        Iterator it2 = keySet.iterator();
        while (it2.hasNext()) {
            String key = (String) it2.next();
            if (!set.contains(key)) {
                it2.remove();
            }
        }
        return list;
    }

    public static void rebuildIndex() {
        Iterable values = cache.values();
        LinkedHashMap grouped = new LinkedHashMap();
        Iterator it = values.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            Entry entry = (Entry) next;
            InputKey inputKey = new InputKey(entry.schemaId, entry.input);
            List bucket = (List) grouped.get(inputKey);
            if (bucket == null) {
                bucket = new ArrayList();
                grouped.put(inputKey, bucket);
            }
            bucket.add(next);
        }
        LinkedHashMap recordsByInput = new LinkedHashMap(kotlin.collections.MapsKt.mapCapacity(grouped.size()));
        Iterator it2 = grouped.entrySet().iterator();
        while (it2.hasNext()) {
            Map.Entry mapEntry = (Map.Entry) it2.next();
            Object key = mapEntry.getKey();
            Iterable sorted = kotlin.collections.CollectionsKt.sortedWith((List) mapEntry.getValue(), sorter);
            ArrayList records = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sorted, 10));
            Iterator it3 = sorted.iterator();
            while (it3.hasNext()) {
                records.add(((Entry) it3.next()).toCandidateRecord());
            }
            recordsByInput.put(key, records);
        }
        MemorySnapshot memorySnapshot = snapshot;
        snapshot = new MemorySnapshot(memorySnapshot.version + 1, kotlin.collections.MapsKt.toMap(cache), recordsByInput);
    }

    // Refreshes the index only for the input keys touched by the update or the trim.
    public static void updateIndex(Entry entry, List removed) {
        MemorySnapshot memorySnapshot = snapshot;
        HashMap recordsByInput = new HashMap((Map) memorySnapshot.recordsByInput);
        HashSet affectedKeys = new HashSet();
        Iterator it = removed.iterator();
        while (it.hasNext()) {
            Entry removedEntry = (Entry) it.next();
            affectedKeys.add(new InputKey(removedEntry.schemaId, removedEntry.input));
        }
        affectedKeys.add(new InputKey(entry.schemaId, entry.input));
        Iterator keys = affectedKeys.iterator();
        while (keys.hasNext()) {
            InputKey inputKey = (InputKey) keys.next();
            List records = (List) ((Map) memorySnapshot.recordsByInput).get(inputKey);
            if (records == null) {
                records = O1.A_2.d;
            }
            ArrayList stillCached = new ArrayList();
            Iterator recordIt = records.iterator();
            while (recordIt.hasNext()) {
                Entry cached = (Entry) cache.get(keyOf(inputKey.schemaId, inputKey.input, ((CandidateRecord) recordIt.next()).candidate));
                if (cached != null) {
                    stillCached.add(cached);
                }
            }
            ArrayList current = O1.r_2.X(stillCached);
            if (Intrinsics.areEqual(inputKey.schemaId, entry.schemaId) && inputKey.input.equals(entry.input) && cache.get(keyOf(entry.schemaId, entry.input, entry.candidate)) != null) {
                boolean present = false;
                Iterator currentIt = current.iterator();
                while (currentIt.hasNext()) {
                    if (Intrinsics.areEqual(((Entry) currentIt.next()).candidate, entry.candidate)) {
                        present = true;
                        break;
                    }
                }
                if (!present) {
                    current.add(entry);
                }
            }
            if (current.isEmpty()) {
                recordsByInput.remove(inputKey);
            } else {
                Iterable sorted = kotlin.collections.CollectionsKt.sortedWith(current, sorter);
                ArrayList sortedRecords = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(sorted, 10));
                Iterator sortedIt = sorted.iterator();
                while (sortedIt.hasNext()) {
                    sortedRecords.add(((Entry) sortedIt.next()).toCandidateRecord());
                }
                recordsByInput.put(inputKey, sortedRecords);
            }
        }
        snapshot = new MemorySnapshot(memorySnapshot.version + 1, kotlin.collections.MapsKt.toMap(cache), recordsByInput);
    }

    public static ResolverPair currentSnapshot() {
        MemorySnapshot memorySnapshot = snapshot;
        return new ResolverPair(memorySnapshot.version, new SchemaLookup(0, memorySnapshot), new SchemaLookup(1, memorySnapshot));
    }

    public static List lookup(Context context, String schemaId, String input, int limit) {
        String trimmedSchema = StringsKt.trim(schemaId).toString();
        String normalizedInput = StringsKt.trim(input).toString().toLowerCase(Locale.ROOT);
        if (StringsKt.isBlank(trimmedSchema) || StringsKt.isBlank(normalizedInput) || limit <= 0) {
            return O1.A_2.d;
        }
        // The main thread never waits for the database and reads the current snapshot only.
        if (Intrinsics.areEqual(Looper.myLooper(), Looper.getMainLooper())) {
            return lookupIn(snapshot, trimmedSchema, normalizedInput, limit);
        }
        Context applicationContext = context.getApplicationContext();
        loadFromDisk(applicationContext);
        return lookupIn(snapshot, trimmedSchema, normalizedInput, limit);
    }

    public static List lookupIn(MemorySnapshot memorySnapshot, String schemaId, String input, int limit) {
        List list = (List) ((Map) memorySnapshot.recordsByInput).get(new InputKey(schemaId, input));
        if (list == null) {
            list = O1.A_2.d;
        }
        return list.size() <= limit ? list : kotlin.collections.CollectionsKt.take(list, limit);
    }

    public static void recordSelection(Context context, String schemaId, String input, String candidate, String pinyinLabel) {
        recordChoice(context, schemaId, input, candidate, pinyinLabel, 1, 0);
    }

    public static void recordChoice(Context context, String schemaId, String input, String candidate, String pinyinLabel, int selectionDelta, int dismissDelta) {
        boolean skipLexicon;
        String schema = StringsKt.trim(schemaId).toString();
        String normalizedInput = StringsKt.trim(input).toString().toLowerCase(Locale.ROOT);
        String trimmedCandidate = StringsKt.trim(candidate).toString();
        String label = StringsKt.trim(pinyinLabel).toString().toLowerCase(Locale.ROOT);
        if (StringsKt.isBlank(schema) || StringsKt.isBlank(normalizedInput) || !isValidCandidate(trimmedCandidate)) {
            return;
        }
        Context applicationContext = context.getApplicationContext();
        if (schema.equals("pinyin_t9") || StringsKt.contains(schema, "wubi", false) || StringsKt.contains(schema, "english", false)) {
            skipLexicon = true;
        } else {
            skipLexicon = false;
        }
        if (!skipLexicon) {
            ExecutorService executor = BackgroundExecutor.executor;
            String reading = label.length() == 0 ? normalizedInput : label;
            String current = BackgroundExecutor.current;
            if (current.length() != 0) {
                BackgroundExecutor.executor.execute(new LexiconOutboxUpdater(current, reading, trimmedCandidate, applicationContext, selectionDelta, dismissDelta));
            }
        }
        synchronized (lock) {
            boolean wasLoaded = loaded;
            generation++;
            String key = keyOf(schema, normalizedInput, trimmedCandidate);
            LinkedHashMap entries = cache;
            Entry existing = (Entry) entries.get(key);
            Entry updated;
            if (existing == null) {
                updated = new Entry(schema, normalizedInput, trimmedCandidate, label, selectionDelta, dismissDelta, System.currentTimeMillis(), generation);
            } else {
                String storedLabel = existing.pinyinLabel;
                if (!StringsKt.isBlank(label)) {
                    storedLabel = label;
                }
                int selectionCount = existing.selectionCount + selectionDelta;
                if (selectionCount > 999) {
                    selectionCount = 999;
                }
                int dismissCount = existing.dismissCount + dismissDelta;
                updated = Entry.copy(existing, storedLabel, selectionCount, dismissCount <= 999 ? dismissCount : 999, System.currentTimeMillis(), generation, 7);
            }
            entries.put(key, updated);
            // Until loading is done, the update is also queued so it can be merged with the stored row.
            PendingUpdate pendingUpdate = wasLoaded ? null : new PendingUpdate(updated, selectionDelta, dismissDelta);
            if (pendingUpdate != null) {
                pendingUpdates.add(pendingUpdate);
            }
            List trimmed = trimCache();
            updateIndex(updated, trimmed);
            writer.execute(new PersistTask(applicationContext, pendingUpdate, updated, 3));
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
