/*
 * Checks learning and next-word prediction through the service. A chosen candidate leads the next
 * time its input is typed, and a long press with "上" forgets it. With lexicon sync enabled, chosen
 * and forgotten words are queued in an outbox. Recent choices are ranked, and committing a word
 * brings up follow-up suggestions. The shared learning store is reset before and after each test
 * through CandidateLearningTest.reset. Each test starts on a warmed-up keyboard switched to the
 * nine-grid layout.
 */
package app.pinyin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.KeyboardStart;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Learning (K7) and next-word prediction (K8) through the service on the nine-grid keyboard. */
@RunWith(RobolectricTestRunner.class)
public class LearningAndPredictionTest {
    private AiInputMethodService service;
    private EditText editor;

    private static void await(BooleanSupplier done) {
        KeyboardStart.waitFor(done);
        assertTrue(done.getAsBoolean());
    }

    /**
     * Picks each label by digit - '2', so '2' maps to index 0 and "94664" to indices 7, 2, 4, 4,
     * 2. Each key then gets a real DOWN at (5, 5) followed 20 ms later by UP, rather than
     * performClick.
     */
    private void type(String digits) {
        for (char digit : digits.toCharArray()) {
            View key = service.inputRootView.findViewWithTag(AiInputMethodService.NINE_GRID_LABELS[digit - '2']);
            long now = SystemClock.uptimeMillis();
            key.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
            key.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 5f, 5f, 0));
        }
    }

    private TextView bar(String text) {
        return KeyboardStart.candidate(service, text);
    }


    @Before
    public void startKeyboard() throws Exception {
        // Resetting before the service is built keeps earlier tests' choices out of the ranking.
        CandidateLearningTest.reset();
        service = Robolectric.buildService(AiInputMethodService.class).create().get();
        editor = KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, 0);
        com.minotec.aiinputmethod.KeyboardStart.awaitWarmUp(service);
        service.switchKeyboard(KeyboardType.NINE_GRID, false);
    }

    @After
    public void forgetChoices() throws Exception {
        CandidateLearningTest.reset();
    }

    @Test
    public void chosenCandidateRanksHigherNextTime() throws Exception {
        type("94664");
        // Before learning, 中 leads for 94664. Tapping 种 records the choice, so typing the same
        // digits again puts 种 first.
        await(() -> bar("种") != null && "中".equals(service.lookupState.displayCandidates.get(0)));
        KeyboardStart.tap(service, "种");
        assertEquals("种", editor.getText().toString());
        type("94664");
        await(() -> bar("种") != null && "种".equals(service.lookupState.displayCandidates.get(0)));
    }

    /**
     * Requires the candidate's view to be shown and the candidate to head candidateList.
     */
    private boolean first(String text) {
        return bar(text) != null && text.equals(service.candidateList.get(0));
    }

    @Test
    public void candidateLiftedAboveTheStripIsForgotten() throws Exception {
        service.switchKeyboard(KeyboardType.FULL, false);
        for (String letter : "zhong".split("")) KeyboardStart.tap(service, letter);
        await(() -> bar("种") != null && first("中"));
        KeyboardStart.tap(service, "种");
        for (String letter : "zhong".split("")) KeyboardStart.tap(service, letter);
        await(() -> first("种"));
        // A long press on 种 with "上" forgets the learned choice, and 中 leads again.
        KeyboardStart.longPress(service, bar("种"), "上");
        await(() -> first("中"));
    }

    @Test
    public void chosenAndForgottenWordsQueueInTheLexiconOutbox() throws Exception {
        // lexicon.config enables the lexicon for user 7 and loadSettings reads it in. The outbox
        // key then ends in 7.
        service.getLocalStore().edit().putString("lexicon.config", "{\"enabled\":true,\"user_id\":7}").commit();
        service.loadSettings();
        service.switchKeyboard(KeyboardType.FULL, false);
        for (String letter : "nihao".split("")) KeyboardStart.tap(service, letter);
        await(() -> bar("你好") != null);
        KeyboardStart.tap(service, "你好");
        for (String letter : "nihao".split("")) KeyboardStart.tap(service, letter);
        // The editor holds the committed 你好 followed by the letters still being typed.
        await(() -> "你好nihao".equals(editor.getText().toString()) && first("你好"));
        KeyboardStart.longPress(service, bar("你好"), "上");
        // Waits on an empty BackgroundExecutor task so the outbox write queued before it is done
        // when read.
        BackgroundExecutor.executor.submit(() -> { }).get();
        org.json.JSONObject entry = new org.json.JSONArray(service.getLocalStore().getString("lexicon.outbox.7", "")).getJSONObject(0);
        // One entry carries both events: uses 1 for the choice and corrections 1 for the forget.
        assertEquals("你好 ni'hao 1 1", entry.get("term") + " " + entry.get("reading") + " " + entry.get("uses") + " " + entry.get("corrections"));
    }

    @Test
    public void recentChoicesRankByUsesThenLatest() {
        CandidateLearningSnapshot zhong = new CandidateLearningSnapshot(KeyboardType.NINE_GRID, "pinyin_t9", "94664", "94664", "zhong");
        // applyCandidateLearning is called directly with snapshots: 中 under 94664 and under 9466,
        // then 种 twice under 94664.
        service.applyCandidateLearning(zhong, "中");
        service.applyCandidateLearning(new CandidateLearningSnapshot(KeyboardType.NINE_GRID, "pinyin_t9", "9466", "9466", "zhong"), "中");
        service.applyCandidateLearning(zhong, "种");
        service.applyCandidateLearning(zhong, "种");
        assertEquals(java.util.List.of("中", "种"), service.recentCandidates(8));
        // A limit of 1 keeps only the leading 中.
        assertEquals(java.util.List.of("中"), service.recentCandidates(1));
        // Same pinyin scores at least 1439. Other pinyin scores 0 unless the last flag is true.
        assertTrue(AiInputMethodService.recencyScore(service, "种", "zhong", false) >= 1439);
        assertEquals(0, AiInputMethodService.recencyScore(service, "种", "chong", false));
        assertTrue(AiInputMethodService.recencyScore(service, "种", "chong", true) >= 1439);
        assertTrue(UsageStore.INSTANCE.usageTimeOf(service, "种") >= UsageStore.INSTANCE.usageTimeOf(service, "中"));
        // A character never chosen has no usage time.
        assertEquals(null, UsageStore.INSTANCE.usageTimeOf(service, "重"));
    }

    @Test
    public void commitShowsNextWordSuggestionsAndTapCommitsOne() throws Exception {
        // Committing 你好 offers the follow-ups 朋友 and 吗, and tapping 朋友 appends it.
        type("64426");
        await(() -> bar("你好") != null);
        KeyboardStart.tap(service, "你好");
        await(() -> bar("朋友") != null && bar("吗") != null);
        KeyboardStart.tap(service, "朋友");
        assertEquals("你好朋友", editor.getText().toString());
    }
}
