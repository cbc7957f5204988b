/*
 * Handles touches on one key of the nine-key pad, sharing per-pointer state with the input method
 * service. A press records the pointer in the service's touchPointers map, shows feedback and runs
 * onPress. For a lone pointer it also schedules a long-press letter popup. Moving beyond a small
 * slop cancels that pending popup. Releasing while the popup is open applies the chosen letter in
 * place of the tapped digit, and a cancel event drops the affected records. The service's
 * activePointerId and longPressTask link the press, move and release steps.
 */
package app.pinyin;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;

import kotlin.collections.CollectionsKt;
import collections.ListOps;
import kotlin.ranges.RangesKt;
import formats.TextFormat;
import functions.Callable2;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntProgressionIterator;
import runtime.ParamCheck;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public final class T9TouchListener implements View.OnTouchListener {
    public final AiInputMethodService service;
    public final String keyLabel;
    public final Callable2 onPress;
    public final Callable2 onRelease;

    public T9TouchListener(AiInputMethodService service, String keyLabel, Callable2 onPress, Callable2 onRelease) {
        this.service = service;
        this.keyLabel = keyLabel;
        this.onPress = onPress;
        this.onRelease = onRelease;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        ParamCheck.checkNotNull(view);
        ParamCheck.checkNotNull(motionEvent);
        AiInputMethodService ime = this.service;
        ime.getClass();
        int actionMasked = motionEvent.getActionMasked();
        LinkedHashMap linkedHashMap = ime.touchPointers;
        Handler handler = ime.mainHandler;
        // Action 0 is the first finger going down. Its record keeps the composing text as it was
        // before this tap, so a later popup choice can undo the digit.
        if (actionMasked == 0) {
            int pointerId = motionEvent.getPointerId(motionEvent.getActionIndex());
            String composingBefore = ime.composingSequence;
            String label = this.keyLabel;
            int indexOf = ime.keySequence.indexOf(label);
            // keys are numbered from digit 2 upwards
            String digit;
            // Index 0 gives "2" and index 3 gives "5". A label that is not found leaves the digit
            // null.
            if (indexOf < 0) {
                digit = null;
            } else {
                digit = String.valueOf(indexOf + 2);
            }
            TapDigitRecord tapDigitRecord = new TapDigitRecord(pointerId, view, label, this.onPress, this.onRelease, composingBefore, digit);
            linkedHashMap.put(pointerId, tapDigitRecord);
            // Timing is logged only when debug logging is enabled for this tag.
            if (Log.isLoggable("AiImeTypingPerf", 3)) {
                Log.d("AiImeTypingPerf", "t9Touch eventMs=" + motionEvent.getEventTime() + " receivedMs=" + SystemClock.uptimeMillis() + " keysBefore=" + ime.composingSequence.length());
            }
            ime.showKeyFeedback(view, 5);
            this.onPress.invoke();
            ime.dismissPopup();
            // The raw press position is kept for the slop test in the move branch.
            ime.touchDownX = motionEvent.getRawX();
            ime.touchDownY = motionEvent.getRawY();
            // The size check runs after the put, so the long press is scheduled only when this
            // pointer is the only one tracked.
            if (linkedHashMap.size() <= 1) {
                ime.activePointerId = Integer.valueOf(pointerId);
                NineGridPopupTask popupTask = new NineGridPopupTask(ime, pointerId, tapDigitRecord, view, label);
                ime.longPressTask = popupTask;
                handler.postDelayed(popupTask, ime.longPressDelay);
            }
        } else if (actionMasked == 1) {
            int releasedId = motionEvent.getPointerId(motionEvent.getActionIndex());
            TapDigitRecord released = (TapDigitRecord) linkedHashMap.remove(Integer.valueOf(releasedId));
            if (released != null) {
                Integer activeId = ime.activePointerId;
                // Releasing the active pointer cancels any long press that has not fired yet.
                if (activeId != null && activeId.intValue() == releasedId) {
                    NineGridPopupTask pendingTask = ime.longPressTask;
                    if (pendingTask != null) {
                        handler.removeCallbacks(pendingTask);
                    }
                    ime.longPressTask = null;
                }
                Integer currentId = ime.activePointerId;
                if (currentId != null && currentId.intValue() == releasedId) {
                    // An open popup means the long press fired. The final x position picks the
                    // letter, and then the selection is reset.
                    if (ime.letterPopup != null) {
                        ime.moveTouchPopup(view, motionEvent.getRawX());
                        String selected = (String) ListOps.elementAtOrNull(ime.selectedIndex, (List) ime.popupLetters);
                        ime.resetSelection();
                        // A blank or missing selection inserts nothing. Choosing the tapped digit
                        // itself reruns the record's onDigit action; any other letter is passed to
                        // a ServiceTask2 that carries the letter.
                        if (!(selected == null || StringsKt.isBlank(selected))) {
                            // The digit is null for labels outside keySequence. In that case no
                            // undo happens, and the letter always goes to the service task because
                            // it cannot equal null.
                            String tappedDigit = released.text;
                            if (tappedDigit != null) {
                                StringBuilder sb = new StringBuilder();
                                String composingBefore = released.composingBeforeTap;
                                String combined = TextFormat.combine(sb, composingBefore, tappedDigit);
                                // undo the digit this tap appended before the popup choice is applied
                                if (ime.keyboardType == KeyboardType.NINE_GRID && ParamCheck.areEqual(ime.composingSequence, combined)) {
                                    // Restoring the pre-tap text, clearing pendingSuffix and
                                    // refreshing the view and candidates all happen before the
                                    // chosen letter is applied.
                                    ime.composingSequence = composingBefore;
                                    ime.pendingSuffix = "";
                                    ime.updateComposing();
                                    ime.refreshCandidates();
                                }
                            }
                            (selected.equals(tappedDigit) ? released.onDigit : new ServiceTask2(6, ime, selected)).invoke();
                        }
                    }
                }
                // activePointerId is cleared after any tracked pointer is released, whether or not
                // it was the active one.
                ime.activePointerId = null;
            }
        } else if (actionMasked != 2) {
            // Action 3 is a cancel. It closes the popup and removes the map entries that
            // removeCancelled matches, given the event's pointer ids and this view.
            if (actionMasked == 3) {
                ime.dismissPopup();
                IntProgression pointerIndices = RangesKt.until(0, motionEvent.getPointerCount());
                ArrayList<Number> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(pointerIndices, 10));
                Iterator it = pointerIndices.iterator();
                while (true) {
                    IntProgressionIterator intProgressionIterator = (IntProgressionIterator) it;
                    if (!intProgressionIterator.hasNext()) {
                        break;
                    }
                    arrayList.add(Integer.valueOf(motionEvent.getPointerId(intProgressionIterator.nextInt())));
                }
                Set pointerIds = ListOps.toSet(arrayList);
                Set entries = linkedHashMap.entrySet();
                LambdaDispatcher removeCancelled = new LambdaDispatcher(6, pointerIds, view);
                ParamCheck.checkNotNullParameter(entries, "<this>");
                CollectionsKt.removeAll(entries, removeCancelled);
            }
        } else {
            // Only the event's first pointer is compared with the active pointer.
            int movedId = motionEvent.getPointerId(0);
            Integer activeId = ime.activePointerId;
            // While the popup is open, movement slides the highlighted letter instead of testing
            // the slop.
            if (activeId != null && activeId.intValue() == movedId && ime.letterPopup != null) {
                ime.moveTouchPopup(view, motionEvent.getRawX());
            } else {
                Integer currentId = ime.activePointerId;
                if (currentId != null && currentId.intValue() == movedId) {
                    // Squared distances avoid a square root. If dp(12) is 36 px, a move of 30 px
                    // right and 20 px down gives 900 + 400 = 1300 ≥ 1296 and cancels the long
                    // press.
                    float rawX = motionEvent.getRawX() - ime.touchDownX;
                    float rawY = motionEvent.getRawY() - ime.touchDownY;
                    float dpToPx = ime.dp(12);
                    // moving farther than the slop cancels the pending long press
                    if ((rawY * rawY) + (rawX * rawX) >= dpToPx * dpToPx) {
                        NineGridPopupTask pendingTask = ime.longPressTask;
                        if (pendingTask != null) {
                            handler.removeCallbacks(pendingTask);
                        }
                        ime.longPressTask = null;
                    }
                }
            }
        }
        // Every event is reported as consumed, so the view's own touch handling never receives
        // these touches.
        return true;
    }
}
