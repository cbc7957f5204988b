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
import app.pinyin.KeyboardType;
import app.pinyin.NativeSchemaCall;
import app.pinyin.ResultMapper;
import app.pinyin.RimeSessionCandidate;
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
    private AiInputMethodService service;
    private EditText editor;

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The view of that text in a bar, or null. */
    private static TextView find(Object bar, String text) {
        ViewGroup group = (ViewGroup) bar;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i) instanceof TextView && text.contentEquals(((TextView) group.getChildAt(i)).getText())) {
                return (TextView) group.getChildAt(i);
            }
        }
        return null;
    }

    private void type(String letters) {
        for (char letter : letters.toCharArray()) {
            service.inputRootView.findViewWithTag(String.valueOf(letter)).performClick();
        }
    }

    @Before
    public void start() throws Exception {
        service = Robolectric.buildService(AiInputMethodService.class).create().get();
        editor = KeyboardStart.start(service, InputType.TYPE_CLASS_TEXT, 0);
        com.minotec.aiinputmethod.KeyboardStart.awaitWarmUp(service);
    }

    @Test
    public void fullKeyboardLettersShowLibrimeCandidatesAndATapCommits() throws Exception {
        find(service.toolbarView, KeyboardType.FULL.label).performClick();
        type("nihao");
        await(() -> KeyboardStart.candidate(service, "你好") != null);
        KeyboardStart.tap(service, "你好");
        assertEquals("你好", editor.getText().toString());
        assertEquals("", service.composingText);
        // 时 is in librime's pinyin dictionary only, not in the app's lexicon.
        type("shi");
        await(() -> KeyboardStart.candidate(service, "时") != null);
        KeyboardStart.tap(service, "时");
        assertEquals("你好时", editor.getText().toString());
    }

    @Test
    public void englishCompletionsAndTheTypedLettersJoinTheCandidates() throws Exception {
        find(service.toolbarView, KeyboardType.FULL.label).performClick();
        type("hel");
        // The commoner word ranks first; letters that read as pinyin sink below them.
        await(() -> "hello | help | hel".equals(KeyboardStart.bar(service)));
        KeyboardStart.tap(service, "hello");
        assertEquals("hello", editor.getText().toString());
    }

    @Test
    public void wubiCodeShowsCandidatesAndATapCommits() throws Exception {
        KeyboardStart.tap(service, "⋯");
        KeyboardStart.tap(service, KeyboardType.WUBI.label);
        type("wqvb");
        await(() -> KeyboardStart.candidate(service, "你好") != null);
        // The phrase's code comes from the character codes: 你 wqiy + 好 vbg give wq + vb.
        await(() -> service.wubiIndex != null);
        assertEquals("wqvb", ((WubiCandidateOption) service.wubiSnapshot.options.get("你好")).code);
        KeyboardStart.tap(service, "你好");
        assertEquals("你好", editor.getText().toString());
        // The code's candidates give way to the next-word suggestions.
        await(() -> "朋友 | 吗".equals(KeyboardStart.bar(service)));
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
        await(() -> session.ready);
        service.switchKeyboard(KeyboardType.FULL, false);
        type("nihao");
        assertTrue(service.tryRimeInput());
        await(() -> service.rimeState != null && "nihao".equals(service.rimeState.input));
        int index = -1;
        for (Object candidate : service.rimeState.candidates) {
            if ("你好".equals(((RimeSessionCandidate) candidate).text)) {
                index = ((RimeSessionCandidate) candidate).index;
            }
        }
        // Selecting commits through the session observer into the editor.
        session.dispatch(new ResultMapper(13), new NativeSchemaCall(index, "pinyin"));
        await(() -> "你好".equals(editor.getText().toString()));
        assertEquals("", service.composingText);

        ActionDispatcher.submitInput(session, "woshi", "pinyin");
        await(() -> "woshi".equals(session.state.input));
        ActionDispatcher.flush(session);
        await(() -> session.state.input.isEmpty() && session.state.candidates.isEmpty());
    }
}
