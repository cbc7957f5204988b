/*
 * Drives AiInputMethodService under Robolectric as the system would: each test gets a newly
 * created service, starts input on an EditText through KeyboardStart.start, then presses keys by
 * their view tags through KeyboardStart.tap. Assertions read the service's public state (keyboard
 * type, shift state, composing sequence, pinned tools) alongside the editor text. Taps only reach
 * an editor after start has run, which is why tests go through typing() or call start first.
 * Delayed work, such as delete repeat and applying a pending tool, runs only when a test idles the
 * main looper.
 */
package com.minotec.aiinputmethod;

import static com.minotec.aiinputmethod.KeyboardStart.start;
import static com.minotec.aiinputmethod.KeyboardStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.pinyin.ShiftState;
import app.pinyin.KeyboardType;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The keyboard service as Android drives it: K1 (input view, switching), K2 (plain keys), K16 (tools). */
@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * JUnit builds a new test instance per test method, so each test gets its own created service
     * and no state carries over between tests.
     */
    private final ServiceController<AiInputMethodService> controller = Robolectric.buildService(AiInputMethodService.class).create();
    private final AiInputMethodService service = controller.get();
    private static final int MULTI_LINE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;

    /**
     * Starts a multi-line field with no IME action, so Enter inserts a newline, then taps the
     * given key tags in order.
     */
    private EditText typing(String... keys) {
        EditText editor = start(service, MULTI_LINE, EditorInfo.IME_ACTION_NONE);
        for (String key : keys) {
            tap(service, key);
        }
        return editor;
    }

    @Test
    public void keyboardIsShownAndSwitched() {
        // The static instance is set on create and cleared by destroy, as the end of this test
        // checks.
        assertSame(service, AiInputMethodService.instance);
        typing();
        assertEquals(KeyboardType.NINE_GRID, service.keyboardType);
        assertNotNull(service.inputRootView.findViewWithTag("ABC"));
        tap(service, "全键盘");
        assertEquals(KeyboardType.FULL, service.keyboardType);
        assertNotNull(service.inputRootView.findViewWithTag("q"));
        tap(service, "123");
        assertEquals(KeyboardType.NUMBER, service.keyboardType);
        tap(service, "符号");
        assertEquals(KeyboardType.SYMBOL, service.keyboardType);
        tap(service, "返回");
        assertEquals(KeyboardType.FULL, service.keyboardType);
        tap(service, "九宫格");
        assertEquals(KeyboardType.NINE_GRID, service.keyboardType);
        controller.destroy();
        assertNull(AiInputMethodService.instance);
    }

    @Test
    public void plainKeysChangeTheEditorText() {
        // Trace: full layout, switch to English, "hi", space, shift capitalises only the next
        // letter ("A" then "b"), number pad "4" and "2", delete drops the "2", and Enter adds
        // "\n".
        EditText editor = typing("全键盘", "中/英", "h", "i", "空格", "⇧", "a", "b", "123", "4", "2", "⌫", "换行");
        assertEquals("hi Ab4\n", editor.getText().toString());
        tap(service, "清空");
        assertEquals("", editor.getText().toString());
        // Pinyin letters still composing go to the editor once, before the next English letter or on Enter.
        for (String key : new String[] {"返回", "中/英", "n", "i", "中/英", "a", "中/英", "h", "i", "换行"}) {
            tap(service, key);
        }
        // "ni" is committed when English "a" is typed and "hi" is committed on Enter, and that
        // Enter adds no newline.
        assertEquals("niahi", editor.getText().toString());
    }

    @Test
    public void shiftDoubleTapLocksCapsAndATapUnlocks() {
        // Two shift taps in a row lock caps instead of toggling shift back off.
        EditText editor = typing("全键盘", "中/英", "⇧", "⇧");
        assertEquals(ShiftState.CAPS_LOCK, service.shiftState);
        tap(service, "a");
        tap(service, "b");
        assertEquals("AB", editor.getText().toString());
        // While caps is locked the shift key carries the "⇪" tag, and one tap returns to lower
        // case.
        tap(service, "⇪");
        assertEquals(ShiftState.LOWER, service.shiftState);
        tap(service, "c");
        assertEquals("ABc", editor.getText().toString());
    }

    @Test
    public void heldDeleteRepeats() {
        EditText editor = typing("123", "1", "2", "3", "4", "5");
        View delete = service.inputRootView.findViewWithTag("⌫");
        long now = SystemClock.uptimeMillis();
        // The press deletes one character at once, so "12345" becomes "1234" before any repeat.
        delete.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5f, 5f, 0));
        assertEquals("1234", editor.getText().toString());
        // Idling past the long-press timeout lets repeated deletes fire while the key is still
        // held.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 120));
        delete.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5f, 5f, 0));
        String left = editor.getText().toString();
        assertTrue(left, left.length() < 4);
        // After release, a further 500 ms of idle time must leave the text unchanged, proving the
        // repeat stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(left, editor.getText().toString());
    }

    @Test
    public void enterRunsTheEditorActionOfASingleLineField() {
        // A single-line field with a search action makes Enter run the editor action instead of
        // inserting a newline.
        EditText editor = start(service, InputType.TYPE_CLASS_TEXT, EditorInfo.IME_ACTION_SEARCH);
        // A one-element array lets the lambda record the action id it receives.
        int[] action = {-1};
        editor.setOnEditorActionListener((v, id, event) -> {
            action[0] = id;
            return true;
        });
        tap(service, "换行");
        assertEquals(EditorInfo.IME_ACTION_SEARCH, action[0]);
        assertEquals("", editor.getText().toString());
    }

    @Test
    public void nineGridDigitsComposeAndDeleteTakesTheLastOne() {
        // Nine-grid digits stay in the composing sequence and are not written to the editor.
        EditText editor = typing("9", "4");
        assertEquals("94", service.composingSequence);
        tap(service, "⌫");
        assertEquals("9", service.composingSequence);
        tap(service, "⌫");
        // The third delete finds nothing left to compose, and the editor stays empty.
        tap(service, "⌫");
        assertEquals("", editor.getText().toString());
    }

    @Test
    public void pendingToolFromTheAppIsPinnedAndUnpinningKeepsThree() {
        typing();
        // The app side hands over a tool as JSON under this key, and applyPendingKeyboardTool
        // reads and consumes it.
        service.getSharedPreferences("voice_typing_ai_local_store", Context.MODE_PRIVATE).edit()
                .putString("android_pending_app_keyboard_tool",
                        "{\"enabled\":true,\"tool\":\"writer\",\"title\":\"写作助手\",\"mode\":\"\",\"command\":\"write\"}")
                .commit();
        service.applyPendingKeyboardTool(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The writer tool is appended after the four default pins and its command becomes active.
        assertEquals(Arrays.asList("voice", "translate", "clipboard", "phrases", "writer"), service.pinnedTools());
        assertNotNull(service.inputRootView.findViewWithTag("writer"));
        assertEquals("write", service.activeRoleCommand);
        assertFalse(service.getLocalStore().contains("android_pending_app_keyboard_tool"));

        service.savePinnedTools(new java.util.ArrayList<>(Arrays.asList("voice", "translate", "clipboard")));
        // Tapping a pinned tool when only three are pinned leaves the list unchanged.
        new app.pinyin.ImeLambda(28, service, "translate").e(new View(service));
        assertEquals(Arrays.asList("voice", "translate", "clipboard"), service.pinnedTools());
        new app.pinyin.ImeLambda(28, service, "phrases").e(new View(service));
        new app.pinyin.ImeLambda(28, service, "translate").e(new View(service));
        // Adding phrases makes four pins, so removing translate is allowed and the remaining order
        // is kept.
        assertEquals(Arrays.asList("voice", "clipboard", "phrases"), service.pinnedTools());
    }
}
