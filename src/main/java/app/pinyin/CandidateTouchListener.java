/*
 * One touch handler serves two controls, chosen by mode. Mode 0 drives a hold key, and any other
 * mode drags to resize the keyboard. Both branches keep their gesture state in fields of the
 * service, so the start values recorded on DOWN are what MOVE, UP and CANCEL later read. For the
 * hold key, DOWN arms a delayed long-press runnable on the main handler. UP and CANCEL remove that
 * runnable and use the saved flags to choose between a tap, a cancel, a finish or a refresh of the
 * hold. For resize, MOVE updates the height and folds layout work into one posted frame, and UP or
 * CANCEL applies the final height.
 */
package app.pinyin;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class CandidateTouchListener implements View.OnTouchListener {
    public final int mode;
    public final AiInputMethodService service;

    public CandidateTouchListener(AiInputMethodService service, int mode) {
        this.mode = mode;
        this.service = service;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.mode) {
            case 0:
                {
                    // Hold key: long press starts holding, swiping up far enough enters the cancel zone.
                    AiInputMethodService service = this.service;
                    // While the hold key is disabled, events change no state, but they are still
                    // consumed because this branch returns true.
                    if (!service.holdKeyDisabled) {
                        int actionMasked = event.getActionMasked();
                        Handler handler = service.mainHandler;
                        if (actionMasked == MotionEvent.ACTION_DOWN) {
                            service.holdDownY = event.getRawY();
                            service.longPressFired = false;
                            // Records whether a hold was already running at touch-down. On release
                            // this decides whether the gesture ends that hold or counts as a tap.
                            boolean activeOnDown = service.holdActiveOnDown = service.holdActive;
                            service.cancelZoneEntered = false;
                            // Only a press made with no hold running arms the timer. The runnable
                            // is stored so that UP or CANCEL can remove it before it fires.
                            if (!activeOnDown) {
                                handler.postDelayed(service.pendingLongPress = new ServiceRunnable(service, 18), service.longPressDelayMs);
                            }
                        } else if (actionMasked == MotionEvent.ACTION_UP) {
                            ServiceRunnable pending = service.pendingLongPress;
                            // Whether the timer was still armed is saved before the field is
                            // cleared. The field is cleared so the next gesture starts without a
                            // stale runnable.
                            boolean hadPending = pending != null;
                            if (pending != null) {
                                handler.removeCallbacks(pending);
                            }
                            service.pendingLongPress = null;
                            boolean activeOnDown = service.holdActiveOnDown;
                            // No hold was running at touch-down and no long press fired, so the
                            // gesture was a short tap.
                            if (!activeOnDown && !service.longPressFired) {
                                service.cancelZoneEntered = false;
                                // If no timer was pending, the tap is not handled and the event is
                                // returned unconsumed.
                                if (!hadPending) {
                                    return false;
                                }
                                service.onHoldKeyTap();
                            } else {
                                // The flags are copied before they are reset, so the choice below
                                // uses this gesture's values while the service is already clean
                                // for the next one.
                                boolean inCancelZone = service.cancelZoneEntered;
                                boolean longPressFired = service.longPressFired;
                                service.longPressFired = false;
                                service.holdActiveOnDown = false;
                                service.cancelZoneEntered = false;
                                if (service.holdActive) {
                                    // Releasing inside the cancel zone cancels the hold, but only
                                    // if the hold existed at touch-down or was started by this
                                    // touch's long press.
                                    if (inCancelZone && (activeOnDown || longPressFired)) {
                                        service.cancelHold();
                                    } else if (!activeOnDown && !longPressFired) {
                                        service.refreshHoldState();
                                    } else {
                                        // Releasing outside the cancel zone finishes the hold.
                                        service.finishHold();
                                    }
                                }
                            }
                        } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                            // Moving up lowers rawY, so the offset is negative. For example, with
                            // holdDownY 800 and toPixels returning 60, any rawY of 740 or less is
                            // in the cancel zone.
                            boolean inCancelZone = event.getRawY() - service.holdDownY <= -service.toPixels(service.cancelSwipeDistance);
                            // Work happens only when the finger crosses the zone boundary, so
                            // repeated MOVE events on the same side do not refresh the hold state
                            // every time.
                            if (inCancelZone != service.cancelZoneEntered) {
                                service.cancelZoneEntered = inCancelZone;
                                if (service.holdActive) {
                                    service.refreshHoldState();
                                }
                            }
                        } else if (actionMasked == MotionEvent.ACTION_CANCEL) {
                            // CANCEL clears the timer just as UP does, but it never counts as a
                            // tap.
                            ServiceRunnable pending = service.pendingLongPress;
                            if (pending != null) {
                                handler.removeCallbacks(pending);
                            }
                            service.pendingLongPress = null;
                            boolean activeOnDown = service.holdActiveOnDown;
                            boolean longPressFired = service.longPressFired;
                            service.longPressFired = false;
                            service.holdActiveOnDown = false;
                            service.cancelZoneEntered = false;
                            boolean holdActive = service.holdActive;
                            // An aborted gesture cancels a hold that existed at touch-down or was
                            // started by its long press. Any other active hold is only refreshed.
                            if (holdActive && (activeOnDown || longPressFired)) {
                                service.cancelHold();
                            } else if (holdActive) {
                                service.refreshHoldState();
                            }
                        }
                    }
                    // Every hold-key event is consumed here. The only unconsumed case is the
                    // unarmed tap above.
                    return true;
                }
            default:
                {
                    // Drag to resize: the height follows the finger, clamped to the allowed range.
                    AiInputMethodService service = this.service;
                    int actionMasked = event.getActionMasked();
                    // The start position and height are saved on DOWN. MOVE and UP compute from
                    // these values rather than from the previous event, so rounding does not build
                    // up over a long drag.
                    if (actionMasked == MotionEvent.ACTION_DOWN) {
                        service.resizeStartY = event.getRawY();
                        service.resizeStartHeight = service.keyboardHeight;
                        return true;
                    }
                    if (actionMasked == MotionEvent.ACTION_MOVE) {
                        // Dragging up shrinks rawY, so the pixel difference is positive. It is
                        // converted by toHeightUnits and added to the start height.
                        int delta = service.toHeightUnits((int) (service.resizeStartY - event.getRawY()));
                        int height = service.resizeStartHeight + delta;
                        c2.d lowerBounds = service.heightRange();
                        c2.d upperBounds = service.heightRange();
                        // The two bounds from heightRange serve as the min and max for coerceIn.
                        // For example, start 300 plus a delta of 50 with bounds 200 and 320 gives
                        // 320.
                        int clamped = kotlin.ranges.RangesKt.coerceIn(height, lowerBounds.d, upperBounds.e);
                        // When the clamped height is unchanged, for example while dragging past a
                        // bound, only the label is refreshed and no frame is scheduled.
                        if (service.keyboardHeight == clamped) {
                            TextView label = service.heightLabel;
                            if (label != null) {
                                label.setText(service.formatHeightLabel());
                            }
                            return true;
                        }
                        service.keyboardHeight = clamped;
                        TextView label = service.heightLabel;
                        if (label != null) {
                            label.setText(service.formatHeightLabel());
                        }
                        // At most one frame runnable is outstanding. Later MOVE events only update
                        // keyboardHeight and the label until the flag is cleared.
                        if (service.resizeFramePending) {
                            return true;
                        }
                        service.resizeFramePending = true;
                        ServiceRunnable applyFrame = new ServiceRunnable(service, 28);
                        View root = service.inputRootView;
                        // A view attached to a window gets the runnable on its next animation
                        // frame. Otherwise the main handler posts it.
                        if (root != null && root.isAttachedToWindow()) {
                            root.postOnAnimation(applyFrame);
                            return true;
                        }
                        service.mainHandler.post(applyFrame);
                        return true;
                    }
                    // Other actions, such as extra-pointer events, are consumed with no effect.
                    if (actionMasked != MotionEvent.ACTION_UP && actionMasked != MotionEvent.ACTION_CANCEL) {
                        return true;
                    }
                    // The final height is recomputed from the release position rather than read
                    // from keyboardHeight, and it is not clamped here before being passed to
                    // applyHeight.
                    int delta = service.toHeightUnits((int) (service.resizeStartY - event.getRawY()));
                    int height = service.resizeStartHeight + delta;
                    // The flag is cleared before applying the height, so the next drag can
                    // schedule frames again even if an earlier frame is still queued.
                    service.resizeFramePending = false;
                    service.applyHeight(height, false);
                    service.finishResize();
                    View root = service.inputRootView;
                    // The layout is rebuilt only when the root is attached, using the alternate
                    // refresh when altLayoutMode is set.
                    if (root != null && root.isAttachedToWindow()) {
                        if (service.altLayoutMode) {
                            service.refreshAltLayout();
                        } else {
                            service.refreshLayout();
                        }
                    }
                    return true;
                }
        }
    }
}
