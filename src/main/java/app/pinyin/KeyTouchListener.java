/*
 * Handles touches for three kinds of key, chosen by kind: a repeating key, the space key with its
 * hold-to-talk voice gesture, and keys in a slide selection row. Each branch reads and writes
 * state on the shared AiInputMethodService. The listener keeps no state of its own beyond target,
 * whose type depends on kind: a Ref.ObjectRef holding the pending runnable, an object whose a()
 * runs on a plain space tap, or the key's tag string. The repeat and space branches return true
 * for every event. The slide row returns false for events that arrive from a key other than the
 * one pressed.
 */
package app.pinyin;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;

import app.tasks.AiTask;

import com.minotec.aiinputmethod.AiInputMethodService;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class KeyTouchListener implements View.OnTouchListener {
    /**
     * 0 is a repeating key, 1 the space key, and any other value a slide row key; the cast applied
     * to target follows this value.
     */
    public final int kind;
    public final AiInputMethodService service;
    public final Object target;

    public KeyTouchListener(int kind, AiInputMethodService service, Object target) {
        this.kind = kind;
        this.service = service;
        this.target = target;
    }

    /**
     * Shortcut for a repeating key: kind is fixed at 0 and target is the holder of that key's
     * pending runnable.
     */
    public KeyTouchListener(Ref.ObjectRef target, AiInputMethodService service) {
        this.kind = 0;
        this.target = target;
        this.service = service;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (this.kind) {
            case 0:
                // Repeating key: the holder keeps the pending long-press runnable.
                AiInputMethodService this$0 = this.service;
                Ref.ObjectRef repeatDeadline = (Ref.ObjectRef) this.target;
                // Action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel, 4
                // outside.
                switch (event.getActionMasked()) {
                    case 0:
                        // A runnable left in the holder from an earlier press is removed first, so
                        // it cannot fire alongside the new one.
                        Runnable runnable = (Runnable) repeatDeadline.element;
                        if (runnable != null) {
                            v.removeCallbacks(runnable);
                        }
                        v.setPressed(true);
                        this$0.performKeyFeedback(v, 7);
                        this$0.onRepeatKeyPressed();
                        // The key acts once at once on press. The AiTask built with kind 9 is
                        // posted after the platform long-press timeout and stored in the holder,
                        // so that up or cancel can remove it.
                        AiTask aiTask = new AiTask(9, repeatDeadline, v);
                        v.postDelayed(aiTask, ViewConfiguration.getLongPressTimeout());
                        repeatDeadline.element = aiTask;
                        break;
                    case 1:
                    case 3:
                        // Up and cancel both remove the pending task and clear the holder. Moves
                        // are ignored, and the key stays pressed.
                        Runnable previous = (Runnable) repeatDeadline.element;
                        if (previous != null) {
                            v.removeCallbacks(previous);
                        }
                        repeatDeadline.element = null;
                        v.setPressed(false);
                        break;
                }
                return true;
            case 1:
                // Space key: a long press starts voice input, swiping up selects AI or cancel.
                AiInputMethodService aiInputMethodService = this.service;
                // While voiceProcessing is true, every space touch is consumed and nothing else
                // happens.
                if (!aiInputMethodService.voiceProcessing) {
                    int actionMasked = event.getActionMasked();
                    if (actionMasked == 0) {
                        // Stops parent views from intercepting, so the upward swipe of the voice
                        // gesture keeps reaching this key.
                        ViewParent parent = v.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        // The start Y is the reference for every later swipe distance. The three
                        // voice flags are reset so that leftovers from an earlier gesture don't
                        // count.
                        aiInputMethodService.spaceTouchStartY = event.getRawY();
                        aiInputMethodService.spaceVoiceActive = false;
                        aiInputMethodService.spaceVoiceAiSelected = false;
                        aiInputMethodService.spaceVoiceCancelSelected = false;
                        // The task is stored on the service as spaceLongPressTask before it is
                        // posted on mainHandler after spaceLongPressDelay.
                        AiTask aiTask = new AiTask(12, aiInputMethodService, v);
                        aiInputMethodService.spaceLongPressTask = aiTask;
                        aiInputMethodService.mainHandler.postDelayed(aiTask, aiInputMethodService.spaceLongPressDelay);
                    } else {
                        // Read only on up and move, where it is passed through dp() just like the
                        // fixed 35 threshold.
                        int cancelDistanceDp = aiInputMethodService.voiceCancelDistanceDp;
                        if (actionMasked == 1) {
                            ViewParent parent = v.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                            // If spaceVoiceActive is still false at release, the press is treated
                            // as a tap: pending voice text is submitted, otherwise target's a()
                            // runs.
                            aiInputMethodService.cancelSpaceLongPress();
                            if (!aiInputMethodService.spaceVoiceActive) {
                                aiInputMethodService.spaceVoiceCancelSelected = false;
                                aiInputMethodService.performKeyFeedback(v, 6);
                                if (aiInputMethodService.hasPendingVoiceText()) {
                                    aiInputMethodService.submitVoiceResult();
                                } else {
                                    ((Y1.a_2) this.target).a();
                                }
                            } else {
                                // AI is chosen when the finger ended at least dp(35) above its
                                // start and inside voiceAiTarget. Example: a rise past dp(35) that
                                // ends outside both targets and short of dp(cancelDistanceDp) is
                                // neither AI nor cancel, so a recording is stopped and then
                                // submitted.
                                boolean aiSelected = aiInputMethodService.spaceTouchStartY - event.getRawY() >= aiInputMethodService.dp(35)
                                        && AiInputMethodService.isInsideView(aiInputMethodService.voiceAiTarget, event.getRawX(), event.getRawY());
                                aiInputMethodService.spaceVoiceAiSelected = aiSelected;
                                // Cancel needs AI to be unselected, plus either a rise of at least
                                // dp(cancelDistanceDp) anywhere, or a rise of at least dp(35) that
                                // ends inside voiceCancelTarget.
                                boolean cancel = !aiSelected && (aiInputMethodService.spaceTouchStartY - event.getRawY() >= aiInputMethodService.dp(cancelDistanceDp) || (aiInputMethodService.spaceTouchStartY - event.getRawY() >= aiInputMethodService.dp(35) && AiInputMethodService.isInsideView(aiInputMethodService.voiceCancelTarget, event.getRawX(), event.getRawY())));
                                Log.i(aiInputMethodService.logTag, "space voice release ai=" + aiInputMethodService.spaceVoiceAiSelected + " cancel=" + cancel + " rawX=" + ((int) event.getRawX()) + " rawY=" + ((int) event.getRawY()));
                                aiInputMethodService.spaceVoiceActive = false;
                                aiInputMethodService.spaceVoiceCancelSelected = false;
                                // Without a recording, a panel that is still starting or
                                // processing is stopped with stopVoiceRecognition(true), and
                                // otherwise it is just hidden. With a recording, cancel discards
                                // it and any other release stops and submits it.
                                if (!aiInputMethodService.voiceRecording) {
                                    if (!aiInputMethodService.voiceProcessing && !aiInputMethodService.voiceStarting) {
                                        aiInputMethodService.hideVoicePanel();
                                    } else {
                                        aiInputMethodService.stopVoiceRecognition(true);
                                    }
                                } else if (cancel) {
                                    aiInputMethodService.cancelVoiceInput();
                                } else {
                                    aiInputMethodService.stopVoiceRecognition(true);
                                    aiInputMethodService.submitVoiceResult();
                                }
                            }
                        } else if (actionMasked == 2) {
                            // Moves count only during a voice gesture or a recording. The cancel
                            // distance is written as rawY minus start here, so rawY - startY <=
                            // -dp(cancelDistanceDp) is the same test as the release's startY -
                            // rawY >= dp(cancelDistanceDp).
                            if (aiInputMethodService.spaceVoiceActive || aiInputMethodService.voiceRecording) {
                                boolean movedUp = aiInputMethodService.spaceTouchStartY - event.getRawY() >= aiInputMethodService.dp(35);
                                boolean aiSelected = movedUp && AiInputMethodService.isInsideView(aiInputMethodService.voiceAiTarget, event.getRawX(), event.getRawY());
                                boolean cancelSelected = !aiSelected && ((movedUp && AiInputMethodService.isInsideView(aiInputMethodService.voiceCancelTarget, event.getRawX(), event.getRawY())) || event.getRawY() - aiInputMethodService.spaceTouchStartY <= (-aiInputMethodService.dp(cancelDistanceDp)));
                                // The flags, overlay and hint are updated only when a selection
                                // changes, not on every move; the overlay is updated only while
                                // recording.
                                if (cancelSelected != aiInputMethodService.spaceVoiceCancelSelected || aiSelected != aiInputMethodService.spaceVoiceAiSelected) {
                                    aiInputMethodService.spaceVoiceCancelSelected = cancelSelected;
                                    aiInputMethodService.spaceVoiceAiSelected = aiSelected;
                                    if (aiInputMethodService.voiceRecording) {
                                        aiInputMethodService.updateVoiceOverlay();
                                    }
                                    aiInputMethodService.updateSpaceVoiceHint();
                                }
                            }
                        } else if (actionMasked == 3) {
                            ViewParent parent = v.getParent();
                            if (parent != null) {
                                parent.requestDisallowInterceptTouchEvent(false);
                            }
                            aiInputMethodService.cancelSpaceLongPress();
                            // The active flag is read before the reset. A recording begun by this
                            // gesture is cancelled, while a recording without an active gesture
                            // only has its overlay refreshed.
                            boolean wasVoiceActive = aiInputMethodService.spaceVoiceActive;
                            aiInputMethodService.spaceVoiceActive = false;
                            aiInputMethodService.spaceVoiceAiSelected = false;
                            aiInputMethodService.spaceVoiceCancelSelected = false;
                            if (!aiInputMethodService.voiceRecording) {
                                if (!aiInputMethodService.voiceProcessing && !aiInputMethodService.voiceStarting) {
                                    aiInputMethodService.hideVoicePanel();
                                } else {
                                    aiInputMethodService.stopVoiceRecognition(true);
                                }
                            } else if (wasVoiceActive) {
                                aiInputMethodService.cancelVoiceInput();
                            } else {
                                aiInputMethodService.updateVoiceOverlay();
                            }
                        }
                    }
                }
                return true;
            default:
                // Slide selection row: the target is the tag of the pressed key.
                String slideKey = (String) this.target;
                AiInputMethodService imeService = this.service;
                switch (event.getActionMasked()) {
                    case 0:
                        // Records which key started the slide, so later events from any other key
                        // are refused. The 0.62 alpha and the highlighted background mark the
                        // pressed key.
                        imeService.pressedSlideKey = slideKey;
                        v.setAlpha(0.62f);
                        v.setBackground(imeService.slideKeyBackground(true));
                        ViewParent parent = v.getParent();
                        if (parent != null) {
                            parent.requestDisallowInterceptTouchEvent(true);
                        }
                        return true;
                    case 1:
                        if (!Intrinsics.areEqual(imeService.pressedSlideKey, slideKey)) {
                            return false;
                        }
                        // Up finishes the slide with true and cancel with false, both at the
                        // finger's raw X.
                        imeService.finishSlideSelection(v, event.getRawX(), true);
                        return true;
                    case 2:
                        if (!Intrinsics.areEqual(imeService.pressedSlideKey, slideKey)) {
                            return false;
                        }
                        // The key under the finger is found from raw X, then every tagged sibling
                        // is restyled: the pressed key stays dimmed, and both it and the hovered
                        // key get the highlighted background. A parent that is not a LinearLayout
                        // skips the restyle but still consumes the move.
                        String hitKey = AiInputMethodService.slideKeyAt(v, event.getRawX());
                        ViewParent rowParent = v.getParent();
                        LinearLayout linearLayout = rowParent instanceof LinearLayout ? (LinearLayout) rowParent : null;
                        if (linearLayout == null) {
                            return true;
                        }
                        int childCount = linearLayout.getChildCount();
                        for (int index = 0; index < childCount; index++) {
                            View child = linearLayout.getChildAt(index);
                            Object tag = child.getTag();
                            String childKey = tag instanceof String ? (String) tag : null;
                            if (childKey != null) {
                                child.setAlpha(childKey.equals(imeService.pressedSlideKey) ? 0.62f : 1.0f);
                                child.setBackground(imeService.slideKeyBackground(childKey.equals(hitKey) || childKey.equals(imeService.pressedSlideKey)));
                            }
                        }
                        return true;
                    case 3:
                        if (!Intrinsics.areEqual(imeService.pressedSlideKey, slideKey)) {
                            return false;
                        }
                        imeService.finishSlideSelection(v, event.getRawX(), false);
                        return true;
                    case 4:
                    default:
                        // Outside and any other actions are consumed only for the key that started
                        // the slide.
                        return Intrinsics.areEqual(imeService.pressedSlideKey, slideKey);
                }
        }
    }
}
