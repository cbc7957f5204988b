/*
 * Drives the keyboard service through its own views under Robolectric, checking the height handle,
 * the one-handed side buttons, the expanded panel and its close controls, the shift long press,
 * and long-press and slide gestures on keys. The field initialisers give each test method a fresh
 * service with an editor already started on it, so every tap is aimed at that editor's keyboard.
 * The helpers find, tap, drag, longPress and touch locate keys by their label and feed them touch
 * events.
 */
package com.minotec.aiinputmethod;

import static com.minotec.aiinputmethod.KeyboardStart.drag;
import static com.minotec.aiinputmethod.KeyboardStart.find;
import static com.minotec.aiinputmethod.KeyboardStart.longPress;
import static com.minotec.aiinputmethod.KeyboardStart.start;
import static com.minotec.aiinputmethod.KeyboardStart.tap;
import static com.minotec.aiinputmethod.KeyboardStart.touch;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import app.pinyin.KeyboardType;
import app.pinyin.ShiftState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The keyboard's surface (K1, K2): height handle, one-handed side, long presses and slides on keys. */
@RunWith(RobolectricTestRunner.class)
public class KeyboardSurfaceTest {
    /**
     * Built and created once per test instance, so no keyboard state carries over between tests
     * except what the service stores itself, as the height test shows.
     */
    private final AiInputMethodService service = Robolectric.buildService(AiInputMethodService.class).create().get();
    /**
     * Has to run after the service field, since start binds a multi-line text editor with no Enter
     * action to that service.
     */
    private final EditText editor = start(service, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, EditorInfo.IME_ACTION_NONE);

    @Test
    public void heightHandleStaysInItsRangeAndTheHeightIsKeptForTheNextStart() {
        // A drag of 2000 is far beyond any bound, so the height is expected to end exactly at
        // heightRange().e and not at the start height plus 2000.
        drag(find(service, "高度"), 2000);
        assertEquals(service.heightRange().e, service.keyboardHeight);
        drag(find(service, "高度"), -2000);
        assertEquals(service.heightRange().d, service.keyboardHeight);
        // A second, newly created service already reads the last height, so the value is stored
        // and read back at creation, not held only by the first instance.
        assertEquals(service.heightRange().d, Robolectric.buildService(AiInputMethodService.class).create().get().keyboardHeight);
    }

    @Test
    public void sideButtonsMoveTheKeysToOneSideAndBack() {
        tap(service, "⋯");
        tap(service, "单手");
        assertEquals("right", service.getInputSide());
        tap(service, "◀");
        assertEquals("left", service.getInputSide());
        // Choosing the left side puts the keyboard view first among its parent's children.
        assertEquals(0, ((ViewGroup) service.keyboardView.getParent()).indexOfChild(service.keyboardView));
        tap(service, "⇔");
        // ⇔ clears the side back to the empty string, the value it had before 单手 was tapped.
        assertEquals("", service.getInputSide());
    }

    @Test
    public void panelButtonsExpandHideAndCloseItAndAnOutsideTouchCollapsesIt() {
        tap(service, "⋯");
        tap(service, "展开");
        assertEquals(service.activeOverlay, service.expandedPanel);
        // An ACTION_OUTSIDE touch at (0, 0) is a touch beyond the panel; it must both drop the
        // panel and clear activePanel.
        touch(service.expandedPanel, SystemClock.uptimeMillis(), MotionEvent.ACTION_OUTSIDE, 0f, 0f);
        assertEquals(null, service.expandedPanel);
        assertEquals("", service.activePanel);
        tap(service, "⋯");
        tap(service, "展开");
        tap(service, "关闭");
        assertEquals(null, service.expandedPanel);
        // The — key toggles the candidate view: the first tap shows it, the second hides it, and
        // the third opens it again before the close-panel button is tried.
        tap(service, "—");
        assertEquals(View.VISIBLE, service.candidateView.getVisibility());
        tap(service, "—");
        assertEquals(View.GONE, service.candidateView.getVisibility());
        tap(service, "—");
        tap(service, "关闭面板");
        assertEquals("", service.activePanel);
        assertEquals(View.GONE, service.panelHeader.getVisibility());
    }

    @Test
    public void shiftLongPressTogglesCapsLock() {
        tap(service, "全键盘");
        tap(service, "中/英");
        // With null as the last argument the long press picks no popup entry, so only the shift
        // key's own long press is tested.
        longPress(service, find(service, "⇧"), null);
        assertEquals(ShiftState.CAPS_LOCK, service.shiftState);
        // Caps lock turns a into A; the long press on ⇪ releases it, so b stays lower case and the
        // text is Ab.
        tap(service, "a");
        longPress(service, find(service, "⇪"), null);
        tap(service, "b");
        assertEquals("Ab", editor.getText().toString());
    }

    @Test
    public void letterPopupCommitsTheLetterOrTheDigitUnderTheFinger() {
        // On the nine-grid keyboard the 4 key's long press offers letters and the digit; sliding
        // to h commits h and sliding to 4 commits 4, so nothing is left composing.
        longPress(service, find(service, "4"), "h");
        longPress(service, find(service, "4"), "4");
        assertEquals("h4", editor.getText().toString());
        assertEquals("", service.composingSequence);
    }

    @Test
    public void symbolRowTypesTheKeyUnderTheFingerAndGoesBack() {
        tap(service, "全键盘");
        tap(service, "符号");
        View from = find(service, "，"), to = find(service, "。");
        int[] at = new int[2];
        // getLocationOnScreen fills at with the target key's x and y, and the move and up events
        // reuse those numbers as the finger position.
        to.getLocationOnScreen(at);
        long down = SystemClock.uptimeMillis();
        touch(from, down, MotionEvent.ACTION_DOWN, 5f, 5f);
        // The finger goes down on ， and slides onto 。 plus 2 pixels, so the key under the lifted
        // finger is typed, not the one first pressed.
        touch(from, down, MotionEvent.ACTION_MOVE, at[0] + 2f, at[1] + 2f);
        touch(from, down, MotionEvent.ACTION_UP, at[0] + 2f, at[1] + 2f);
        assertEquals("。", editor.getText().toString());
        // After one symbol the keyboard goes back to FULL, the layout the symbol row was opened
        // from.
        assertEquals(KeyboardType.FULL, service.keyboardType);
    }
}
