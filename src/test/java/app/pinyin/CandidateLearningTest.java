/*
 * Exercises the candidate-learning store under Robolectric. Recorded selections and dismissals
 * reorder candidates in published snapshots and survive a reload from the database. Invalid input
 * is rejected, and a legacy SharedPreferences JSON value migrates into the database exactly once.
 * Updates recorded before loading merge with stored rows, and the cache trims to 5000 entries.
 * CandidateLearning keeps all of this in static fields, so reset clears them before each test, and
 * reload pairs that reset with loadFromDisk to see only what was persisted.
 */
package app.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.database.Cursor;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CandidateLearningTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void freshStore() throws Exception {
        // Runs before every test because the store's static state outlives each test instance.
        reset();
    }

    /** Empties the learning store's memory, so each test starts from its own (fresh) database. */
    static void reset() throws Exception {
        // The empty task is submitted to writer and awaited before the database is closed, so work
        // already handed to writer gets its turn first.
        CandidateLearning.writer.submit(() -> { }).get();
        if (CandidateLearning.database != null) {
            CandidateLearning.database.close();
        }
        // The flags and maps are cleared while holding CandidateLearning.lock, the same lock the
        // cache test holds around trimCache. rebuildIndex is called only after the cache is
        // emptied.
        synchronized (CandidateLearning.lock) {
            CandidateLearning.loaded = false;
            CandidateLearning.database = null;
            CandidateLearning.cache.clear();
            CandidateLearning.pendingUpdates.clear();
            CandidateLearning.rebuildIndex();
        }
    }

    /**
     * Memory is dropped and then refilled only from disk, which is how the tests check what a
     * restart would keep.
     */
    private void reload() throws Exception {
        freshStore();
        CandidateLearning.loadFromDisk(context);
    }

    /**
     * Takes a raw List, casts each element to CandidateRecord and collects the candidate text in
     * order, so rankings compare as plain strings.
     */
    private static List<String> texts(List records) {
        List<String> texts = new java.util.ArrayList<>();
        for (Object record : records) {
            texts.add(((CandidateRecord) record).candidate);
        }
        return texts;
    }

    @Test
    public void chosenCandidateRanksFirstAndSurvivesReload() throws Exception {
        CandidateLearning.loadFromDisk(context);
        // The version captured before any selection lets the test prove that recording publishes a
        // new snapshot.
        long version = CandidateLearning.currentSnapshot().version;
        CandidateLearning.recordSelection(context, "pinyin_t9", "64426", "你好", "ni'hao");
        CandidateLearning.recordSelection(context, "pinyin_t9", "64426", "泥好", "ni'hao");
        CandidateLearning.recordSelection(context, "pinyin_t9", "64426", "泥好", "ni'hao");
        ResolverPair learned = CandidateLearning.currentSnapshot();
        assertFalse(version == learned.version);
        // The key " 64426 " has spaces around it yet resolves the same records, so surrounding
        // whitespace does not split keys. 泥好, chosen twice, ranks above 你好, chosen once.
        assertEquals(List.of("泥好", "你好"), texts(learned.resolveList("pinyin_t9", " 64426 ", 8)));
        assertEquals(2, learned.resolveSingle("pinyin_t9", "64426", "泥好").selectionCount);
        // A dismissal counts against the candidate.
        CandidateLearning.recordDismiss(context, "pinyin_t9", "64426", "泥好", "ni'hao");
        // After two selections and two dismissals of 泥好, it is expected to fall below 你好 with one
        // selection.
        CandidateLearning.recordDismiss(context, "pinyin_t9", "64426", "泥好", "ni'hao");
        reload();
        assertEquals(List.of("你好", "泥好"), texts(CandidateLearning.lookup(context, "pinyin_t9", "64426", 8)));
        CandidateRecord record = CandidateLearning.currentSnapshot().resolveSingle("pinyin_t9", "64426", "泥好");
        // Both counters come back from disk separately (2 and 2) rather than being netted into one
        // value.
        assertEquals(2, record.selectionCount);
        assertEquals(2, record.dismissCount);
    }

    @Test
    public void invalidCandidatesAreNotStored() {
        CandidateLearning.loadFromDisk(context);
        // Three rejected inputs: a candidate containing a newline, a blank schema, and a candidate
        // 65 characters long. None of them may reach the cache.
        CandidateLearning.recordSelection(context, "pinyin_t9", "64426", "你\n好", "");
        CandidateLearning.recordSelection(context, " ", "64426", "你好", "");
        CandidateLearning.recordSelection(context, "pinyin_t9", "64426", "好".repeat(65), "");
        assertEquals(0, CandidateLearning.cache.size());
    }

    @Test
    public void legacyPrefsMigrateOnceAndCountsClamp() throws Exception {
        // The first legacy entry has mixed-case input and pinyin and a score of 5000. The second
        // has an empty schema.
        context.getSharedPreferences("ai_ime_candidate_learning", 0).edit().putString("candidate_learning_v1",
                "[{\"schema\":\"pinyin\",\"input\":\"NiHao\",\"candidate\":\"你好\",\"pinyin\":\"Ni'Hao\",\"score\":5000,\"order\":3},"
                + "{\"schema\":\"\",\"input\":\"x\",\"candidate\":\"无\"}]").commit();
        CandidateLearning.loadFromDisk(context);
        // The lookup uses "nihao" for the stored "NiHao", so input is lowercased on migration. The
        // score of 5000 arrives as selectionCount 999, and the pinyin label is lowercased too.
        CandidateRecord record = CandidateLearning.currentSnapshot().resolveSingle("pinyin", "nihao", "你好");
        assertEquals(999, record.selectionCount);
        assertEquals("ni'hao", record.pinyinLabel);
        // Only one row results: the empty-schema entry is not migrated.
        assertEquals(1, CandidateLearning.cache.size());
        // Migration removes the legacy key from preferences and writes legacy_v1_migrated = "1"
        // into the metadata table.
        assertFalse(context.getSharedPreferences("ai_ime_candidate_learning", 0).contains("candidate_learning_v1"));
        try (Cursor c = CandidateLearning.database.getReadableDatabase().rawQuery(
                "SELECT value FROM candidate_learning_metadata WHERE key=?", new String[]{"legacy_v1_migrated"})) {
            c.moveToFirst();
            assertEquals("1", c.getString(0));
        }
        // Once marked, a new legacy value is not migrated again.
        context.getSharedPreferences("ai_ime_candidate_learning", 0).edit().putString("candidate_learning_v1",
                "[{\"schema\":\"pinyin\",\"input\":\"wo\",\"candidate\":\"我\"}]").commit();
        reload();
        assertNull(CandidateLearning.currentSnapshot().resolveSingle("pinyin", "wo", "我"));
    }

    @Test
    public void updateBeforeLoadIsAddedToStoredRow() throws Exception {
        CandidateLearning.loadFromDisk(context);
        // Two selections are stored. freshStore then drops memory without loading, so the third
        // selection lands in an unloaded store.
        CandidateLearning.recordSelection(context, "pinyin_t9", "94664", "中", "zhong");
        CandidateLearning.recordSelection(context, "pinyin_t9", "94664", "中", "zhong");
        freshStore();
        CandidateLearning.recordSelection(context, "pinyin_t9", "94664", "中", "zhong");
        // Before loading, the snapshot shows only the single pending update.
        assertEquals(1, CandidateLearning.currentSnapshot().resolveSingle("pinyin_t9", "94664", "中").selectionCount);
        CandidateLearning.loadFromDisk(context);
        // Loading adds the pending 1 to the stored 2, giving 3. The reload after it confirms that
        // the sum was written back.
        assertEquals(3, CandidateLearning.currentSnapshot().resolveSingle("pinyin_t9", "94664", "中").selectionCount);
        reload();
        assertEquals(3, CandidateLearning.currentSnapshot().resolveSingle("pinyin_t9", "94664", "中").selectionCount);
    }

    @Test
    public void cacheKeepsTheBest5000() {
        // The cache is filled directly under the lock, because trimCache is called here with it
        // held.
        synchronized (CandidateLearning.lock) {
            for (int i = 0; i < 5000; i++) {
                CandidateLearning.cache.put(CandidateLearning.keyOf("pinyin_t9", "2", "字" + i), new Entry("pinyin_t9", "2", "字" + i, "", 2, 1, i, i));
            }
            Entry worst = new Entry("pinyin_t9", "2", "差", "", 3, 3, 9999, 9999);
            CandidateLearning.cache.put(CandidateLearning.keyOf("pinyin_t9", "2", "差"), worst);
            // The lowest balance goes first, however recent.
            List removed = CandidateLearning.trimCache();
            // The 5001st entry puts the cache one over its limit, so exactly one entry is removed
            // and returned, leaving 5000.
            assertEquals(1, removed.size());
            assertEquals(worst, removed.get(0));
            assertEquals(5000, CandidateLearning.cache.size());
        }
    }
}
