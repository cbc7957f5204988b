/*
 * Robolectric tests that drive AiInputMethodService only through its views. Before each test,
 * start builds a new service, binds it to a plain-text EditText and waits for warm-up. Each test
 * then picks a keyboard from the toolbar or the ⋯ menu, clicks letter keys found by tag, and taps
 * candidates by label through KeyboardStart. Results that show up after the key that caused them
 * are checked through await. The checks read the editor's text, the service's composing text and
 * candidate state, and the dispatcher's session state. The last test also drives SharedHolder's
 * version counter and ActionDispatcher directly.
 */
package com.minotec.aiinputmethod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import app.pinyin.ActionDispatcher;
import app.pinyin.CandidateOption;
import app.pinyin.KeyboardType;
import app.pinyin.SharedHolder;
import app.pinyin.WubiCandidateOption;

import java.util.concurrent.CancellationException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Full-keyboard pinyin (K4) and Wubi (K5) through the service, then the Rime session rules (E1). */
@RunWith(RobolectricTestRunner.class)
public class RimeKeyboardTest {
    /**
     * A new service is built before each test, so the composing text and the chosen keyboard start
     * afresh every time.
     */
    private AiInputMethodService service;
    /**
     * The EditText that KeyboardStart.start binds to the service; every commit is checked against
     * its text.
     */
    private EditText editor;

    /**
     * Hands the condition to KeyboardStart.waitFor and then asserts it once more, so a wait that
     * gives up with the condition still false fails the test here instead of letting it go on.
     */
    private static void await(BooleanSupplier done) {
        KeyboardStart.waitFor(done);
        assertTrue(done.getAsBoolean());
    }

    /** The view of that text in a bar, or null. */
    private static TextView find(Object bar, String text) {
        // The cast throws ClassCastException if the bar is not a ViewGroup. Only direct children
        // are searched, contentEquals matches any CharSequence with the same characters, and the
        // first matching child is returned.
        ViewGroup group = (ViewGroup) bar;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView && text.contentEquals(((TextView) group.getChildAt(i)).getText())) {
                return (TextView) group.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Each letter's key is the view tagged with that letter as a String. A letter with no such key
     * makes findViewWithTag return null, and the click then throws NullPointerException.
     */
    private void type(String letters) {
        for (char letter : letters.toCharArray()) {
            service.inputRootView.findViewWithTag(String.valueOf(letter)).performClick();
        }
    }

    @Before
    public void start() throws Exception {
        // create() runs the service's onCreate under Robolectric before get() returns the
        // instance.
        service = Robolectric.buildService(AiInputMethodService.class).create().get();
        editor = KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, 0);
        // Every test types only after this returns, so no key is handled before warm-up ends.
        com.minotec.aiinputmethod.KeyboardStart.awaitWarmUp(service);
    }

    @Test
    public void fullKeyboardLettersShowLibrimeCandidatesAndATapCommits() throws Exception {
        // The full keyboard is chosen by clicking the toolbar child whose text is its label; if no
        // such label is shown, find returns null and the click throws.
        find(service.toolbarView, KeyboardType.FULL.label).performClick();
        type("nihao");
        // The candidate is awaited, not checked at once, because its lookup result reaches the bar
        // after the last key is handled.
        await(() -> KeyboardStart.candidate(service, "你好") != null);
        KeyboardStart.tap(service, "你好");
        // librime's candidate is selected in its session, which commits it.
        await(() -> "你好".equals(editor.getText().toString()));
        // After the commit, the dispatcher's session reports the same commit text and the service
        // keeps no composing letters, so shi below starts a new composition.
        assertEquals("你好", service.dispatcher().state.commitText);
        assertEquals("", service.composingText);
        // 时 is in librime's pinyin dictionary only, not in the app's lexicon.
        type("shi");
        await(() -> KeyboardStart.candidate(service, "时") != null);
        KeyboardStart.tap(service, "时");
        await(() -> "你好时".equals(editor.getText().toString()));
    }

    @Test
    public void keysTypedWhileALookupRunsAreKeptAndReplayed() throws Exception {
        find(service.toolbarView, KeyboardType.FULL.label).performClick();
        // A task that waits on this latch is handed to fullLookupExecutor first, so the lookup the
        // keys start stays pending until countDown near the end.
        java.util.concurrent.CountDownLatch lookups = new java.util.concurrent.CountDownLatch(1);
        service.fullLookupExecutor.execute(() -> {
            try {
                lookups.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag so an interrupt of the executor's thread is not
                // lost.
                Thread.currentThread().interrupt();
            }
        });
        type("nihao");
        // Space asks to confirm nihao; the confirm can't finish while the executor is held.
        KeyboardStart.tap(service, "空格");
        type("wox");
        // A delete takes back the last key kept while the confirm waits.
        KeyboardStart.tap(service, "⌫");
        // Worked trace: nihao stays as the composing text, and of the kept keys w, o, x the delete
        // removes x, so the display reads nihao plus wo, giving nihaowo.
        assertEquals("nihao", service.composingText);
        assertEquals("nihaowo", service.composingDisplay());
        // Releasing the latch lets the held task end; then the confirm commits 你好 and the kept wo
        // is replayed as the new composition.
        lookups.countDown();
        // 你好 is committed, then wo composes.
        await(() -> "你好wo".equals(editor.getText().toString()) && "wo".equals(service.composingText));
    }

    @Test
    public void railReadingsAbbreviationsAndMixedWords() throws Exception {
        find(service.toolbarView, KeyboardType.FULL.label).performClick();
        type("xian");
        // The rail lists the segmentations of the typed letters, and the expected text shows them
        // joined by " | ", so xian gives xian and xi'an.
        ViewGroup rail = service.inputRootView.findViewWithTag("pinyin_rail");
        await(() -> "xian | xi'an".equals(KeyboardStart.texts(rail)));
        // Before a pick the request takes the rail's first segmentation.
        await(() -> service.candidateGroup != null && new CandidateOption(1, 0, 4, "先", "xian").equals(service.candidateGroup.options.get("先")));
        // A tap on a segmentation re-segments the letters.
        find(rail, "xi'an").performClick();
        // The pick writes the apostrophe into the composing text during the click itself, which is
        // why this check has no await.
        assertEquals("xi'an", service.composingText);
        // The words that take the picked segments from the focus on are the request's options.
        await(() -> service.candidateGroup != null && new CandidateOption(2, 0, 4, "西安", "xi'an").equals(service.candidateGroup.options.get("西安")));
        await(() -> KeyboardStart.candidate(service, "西安") != null);
        KeyboardStart.tap(service, "西安");
        await(() -> "西安".equals(editor.getText().toString()));
        type("u");
        await(() -> KeyboardStart.bar(service).startsWith("不"));
        KeyboardStart.tap(service, "⌫");
        // An initial and a syllable: the initials lattice.
        type("nhao");
        await(() -> KeyboardStart.bar(service).startsWith("你好"));
        // A picked initial takes a reading that begins with it.
        find(rail, "n'hao").performClick();
        // Unlike the first request, which took the rail's first segmentation, this one is marked
        // explicit because the reading came from a rail pick.
        await(() -> service.candidateGroup != null && service.candidateGroup.request.explicit
                && new CandidateOption(2, 0, 4, "你好", "ni'hao").equals(service.candidateGroup.options.get("你好")));
        KeyboardStart.tap(service, "你好");
        // Letters that run on from pinyin into an English word are offered as a single mixed
        // candidate.
        type("nihaohello");
        await(() -> KeyboardStart.candidate(service, "你好hello") != null);
        KeyboardStart.tap(service, "你好hello");
        // Chinese words that read only part of the letters rank below an English word of them all.
        type("nice");
        await(() -> "nice | 你 | 泥".equals(KeyboardStart.bar(service)));
    }

    @Test
    public void englishCompletionsAndTheTypedLettersJoinTheCandidates() throws Exception {
        find(service.toolbarView, KeyboardType.FULL.label).performClick();
        type("hel");
        // The commoner word ranks first; letters that read as pinyin sink below them.
        await(() -> "hello | help | hel".equals(KeyboardStart.bar(service)));
        KeyboardStart.tap(service, "hello");
        // Checked without await, so an English candidate's commit reaches the editor within the
        // tap.
        assertEquals("hello", editor.getText().toString());
    }

    @Test
    public void wubiCodeShowsCandidatesAndATapCommits() throws Exception {
        // Wubi is reached through the ⋯ entry and not the toolbar, so both taps are needed, in
        // this order.
        KeyboardStart.tap(service, "⋯");
        KeyboardStart.tap(service, KeyboardType.WUBI.label);
        type("wqvb");
        await(() -> KeyboardStart.candidate(service, "你好") != null);
        // The phrase's code comes from the character codes: 你 wqiy + 好 vbg give wq + vb.
        await(() -> service.wubiIndex != null);
        assertEquals("wqvb", ((WubiCandidateOption) service.wubiSnapshot.options.get("你好")).code);
        KeyboardStart.tap(service, "你好");
        // Unlike the librime commits on the full keyboard, the Wubi tap's commit is asserted at
        // once.
        assertEquals("你好", editor.getText().toString());
        // The code's candidates give way to the next-word suggestions.
        await(() -> "朋友 | 吗".equals(KeyboardStart.bar(service)));
    }

    @Test
    public void wubiOneLetterCodeAndTheListLoadingMorePages() throws Exception {
        KeyboardStart.tap(service, "⋯");
        KeyboardStart.tap(service, KeyboardType.WUBI.label);
        type("g");
        await(() -> KeyboardStart.bar(service).startsWith("一 | "));
        KeyboardStart.tap(service, "候选列表");
        // Opening the list shows 49 candidates; the scroll below must grow the list to 57, eight
        // more from the next page.
        await(() -> service.candidateListView.getAdapter().getItemCount() == 49);
        // Scrolling to the end of the list loads the next page of librime's candidates.
        service.candidateListView.scrollBy(0, 100000);
        await(() -> service.candidateListView.getAdapter().getItemCount() == 57);
    }

    @Test
    public void rimeSessionRules() throws Exception {
        // A lookup superseded by a newer generation is dropped before librime is asked.
        long stale = SharedHolder.instance.nextVersion();
        SharedHolder.instance.nextVersion();
        try {
            SharedHolder.instance.runAsLookup(stale, () -> RimeNative.instance.getCandidateTexts("nihao", "pinyin"));
            fail();
        } catch (CancellationException expected) {
        }

        ActionDispatcher session = service.dispatcher();
        // Input is submitted only once the session reports ready.
        await(() -> session.ready);
        // woshi is sent as pinyin input; the session's input echoes it once it has been handled,
        // which is what the next line awaits.
        ActionDispatcher.submitInput(session, "woshi", "pinyin");
        await(() -> "woshi".equals(session.state.input));
        // flush must empty both the input and the candidate list.
        ActionDispatcher.flush(session);
        await(() -> session.state.input.isEmpty() && session.state.candidates.isEmpty());
    }
}
