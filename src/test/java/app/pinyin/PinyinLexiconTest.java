/*
 * Robolectric tests of the pinyin lexicon: digit and pinyin lookups against the shipped database,
 * replacement of a stale on-disk copy, the spelling and segmentation helpers, and cancellation of
 * lookups. PinyinLexicon keeps static state shared by all tests, so each test that queries the
 * database first calls openDatabase, and the stale-copy test resets that state itself.
 */
package app.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.CancellationSignal;
import android.os.OperationCanceledException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PinyinLexiconTest {
    @Test
    public void shippedLexiconAnswersDigitsWithRankedWords() {
        PinyinLexicon.INSTANCE.openDatabase(RuntimeEnvironment.getApplication());
        assertTrue(PinyinLexicon.isReady());
        // Each letter maps to its keypad digit, n6 i4 h4 a2 o6, so 64426 yields the one reading
        // ni'hao.
        assertEquals(Arrays.asList("ni'hao"), PinyinLexicon.lookupByDigits("64426"));
        List<T9PrefixCandidate> zhong = PinyinLexicon.INSTANCE.queryT9Candidates(8, RuntimeEnvironment.getApplication(), "94664");
        assertEquals("中", zhong.get(0).text);
        assertEquals(5, zhong.size());
        assertEquals("你好", PinyinLexicon.lookupWordsByPinyin("ni'hao").get(0).text);
        assertEquals(Arrays.asList("你好"), PinyinLexicon.INSTANCE.findByPinyin(RuntimeEnvironment.getApplication(), "nh"));
        // The predicate accepts every label; 6442 spells only ni plus the start of hao, so the top
        // candidate carries the partial label ni'ha with one finished syllable.
        T9PrefixCandidate prefix = PinyinLexicon.queryCandidates("6442", label -> Boolean.TRUE).get(0);
        assertEquals("你好", prefix.text);
        assertEquals("ni'ha", prefix.label);
        assertEquals(1, prefix.completedSyllables);
        assertEquals(790, PinyinLexicon.weightOf("你"));
        // A text of the same length but more weight in the lexicon sorts first.
        assertEquals(Arrays.asList("你", "泥"), kotlin.collections.CollectionsKt.sortedWith(Arrays.asList("泥", "你"), new SortKeyComparator((a, b) -> 0, 5)));
    }

    @Test
    public void staleDatabaseCopyOfTheSameSizeIsReplacedPerTheManifest() throws Exception {
        java.io.File copy = new java.io.File(RuntimeEnvironment.getApplication().getNoBackupFilesDir(), "t9_lexicon.db");
        copy.getParentFile().mkdirs();
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(copy)) {
            // Fills the copy at the lexicon's path with zero bytes so that a file exists there
            // whose contents are not the shipped database.
            out.write(new byte[16384]);
        }
        // Replaces the shared state so openDatabase does not reuse a database opened by an earlier
        // test and must check the file on disk.
        PinyinLexicon.state = new LexiconState(null, null, 0L, 0L, null, 0L, 63);
        PinyinLexicon.INSTANCE.openDatabase(RuntimeEnvironment.getApplication());
        assertEquals(LoadState.READY, PinyinLexicon.state.status);
        assertEquals(81, PinyinLexicon.state.actualEntryCount);
        assertEquals("你好", PinyinLexicon.lookupWordsByPinyin("ni'hao").get(0).text);
        // Lines starting with # and a line with an empty key are skipped; with no entry count
        // given, the manifest reports -1.
        FullLexiconManifest manifest = PinyinLexicon.readManifest("# header\nversion=v1\npath_format=2\n=skipped\n");
        assertEquals("v1", manifest.version);
        assertEquals(2, manifest.pathFormat);
        assertEquals(-1L, manifest.entryCount);
    }

    @Test
    public void spellingRules() {
        assertEquals("64426", PinyinLexicon.toDigits("Ni'hao"));
        // Syllable lengths 2 and 3 split nihao into ni and hao; a count of 3, or lengths that do
        // not add up to 5, give null.
        assertEquals("ni'hao", PinyinLexicon.decodeWord("nihao", new byte[]{2, 3}, 2));
        assertNull(PinyinLexicon.decodeWord("nihao", new byte[]{2, 3}, 3));
        assertNull(PinyinLexicon.decodeWord("nihao", new byte[]{2, 2}, 2));
        assertNull(PinyinLexicon.normalizePinyin("ni3hao"));
        // Whitespace is trimmed, case lowered, doubled separators merged and a trailing one
        // dropped.
        assertEquals("xi'an", PinyinLexicon.normalizePinyin(" Xi''an' "));
        assertTrue(PinyinLexicon.isValidPinyin("zhong'guo"));
        assertFalse(PinyinLexicon.isValidPinyin("nihao"));
        assertTrue(PinyinLexicon.isAbbreviation("n'zh"));
        assertTrue(PinyinLexicon.canSegment(0, "64426", new LinkedHashMap()));
        assertFalse(PinyinLexicon.canSegment(0, "1", new LinkedHashMap()));
        // Digits of zong are among the variants of zhong, so a z reading also matches zh.
        assertTrue(PinyinLexicon.digitVariants("zhong").contains(PinyinLexicon.toDigits("zong")));
        assertEquals(Arrays.asList("ni", "hao"), PinyinLexicon.segment(0, 8, "nihao", new LinkedHashMap()).parts);
        // xian stays one syllable instead of being split into xi and an.
        assertEquals(Arrays.asList("xian"), PinyinLexicon.segment(0, 8, "xian", new LinkedHashMap()).parts);
        assertNull(PinyinLexicon.segment(0, 8, "nihv", new LinkedHashMap()));
    }

    @Test
    public void cancelledSignalStopsTheLookupAndIsRemovedAfterwards() throws Exception {
        CancellationSignal signal = new CancellationSignal();
        signal.cancel();
        try {
            PinyinLexicon.runWithCancellationSignal(signal, () -> "ran");
            fail();
        } catch (OperationCanceledException expected) {
        }
        // The signal is removed from the thread even though the block threw, so later lookups on
        // this thread do not see it.
        assertNull(PinyinLexicon.cancelSignal.get());
        assertEquals("ran", PinyinLexicon.runWithCancellationSignal(new CancellationSignal(), () -> "ran"));
        // A block whose decoding an interrupt stops is not cached as empty.
        FullLexiconReader digits = app.engine.T9PathIndexReader.readIndex(PinyinLexicon.readAll(
                RuntimeEnvironment.getApplication().getAssets().open(PinyinLexicon.DIGIT_INDEX_ASSET)));
        // With the interrupt flag set, decoding the block stops and comes back empty.
        Thread.currentThread().interrupt();
        assertTrue(digits.loadBlock(0).isEmpty());
        Thread.interrupted();
        // Once the flag is cleared, the same block loads its entries, so the empty result was not
        // cached.
        assertFalse(digits.loadBlock(0).isEmpty());
    }
}
