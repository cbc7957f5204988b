/*
 * Publishes a finished T9 lookup on the service, but only if nothing it was computed for has
 * changed since it was scheduled. run compares the captured request id, digits, text before the
 * cursor, selection signature, selection bounds and extras with the service's current values, and
 * asks isT9ResultCurrent about the result. On a full match it installs the captured state with the
 * result's version, then calls publishCandidates and refreshKeyboard. The two mode branches do the
 * same work and differ only in their performance log label.
 */
package app.pinyin;

import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class TypingPublishTask implements Runnable {
    /**
     * 0 selects the "t9Composed" log label; any other value uses "t9ValidatedRime".
     */
    public final int mode;
    public final int requestId;
    public final AiInputMethodService service;
    public final String digits;
    public final String textBeforeCursor;
    public final Integer selectionSignature;
    public final int selectionStart;
    public final int selectionEnd;
    public final Map extras;
    public final T9LookupState state;
    public final ResolverPair result;
    /**
     * Only its size is used, in the log line.
     */
    public final List rows;
    /**
     * Value of System.nanoTime at scheduling; it only has meaning as a difference against a later
     * nanoTime.
     */
    public final long scheduledAtNanos;

    public TypingPublishTask(int requestId, AiInputMethodService service, String digits, String textBeforeCursor,
            Integer selectionSignature, int selectionStart, int selectionEnd, Map extras, T9LookupState state,
            ResolverPair result, List rows, long scheduledAtNanos, int mode) {
        this.mode = mode;
        this.requestId = requestId;
        this.service = service;
        this.digits = digits;
        this.textBeforeCursor = textBeforeCursor;
        this.selectionSignature = selectionSignature;
        this.selectionStart = selectionStart;
        this.selectionEnd = selectionEnd;
        this.extras = extras;
        this.state = state;
        this.result = result;
        this.rows = rows;
        this.scheduledAtNanos = scheduledAtNanos;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                AiInputMethodService service = this.service;
                // Any mismatch means the service's T9 inputs changed after scheduling, so the
                // result is stale and is dropped without publishing or logging. The selection end
                // is read through currentSelectionEnd() rather than a stored field.
                if (requestId == service.t9RequestId
                        && AiInputMethodService.isT9ResultCurrent(result, service, digits, requestId)
                        && Intrinsics.areEqual(service.t9Digits, digits) && service.keyboardType == KeyboardType.NINE_GRID
                        && Intrinsics.areEqual(service.t9TextBeforeCursor, textBeforeCursor)
                        && Intrinsics.areEqual(service.t9SelectionSignature, selectionSignature)
                        && service.t9SelectionStart == selectionStart && service.currentSelectionEnd() == selectionEnd
                        && Intrinsics.areEqual(service.t9Extras, extras)) {
                    // The learning version comes from result, and everything else comes from the state
                    // captured with this task.
                    service.lookupState = T9LookupState.copy(state, null, 0, 0, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, false, null, result.version, null, false, null, null, null, null, null, null,
                            null, false, -1, 2147483643);
                    // lookupState is assigned before publishCandidates and refreshKeyboard run, so
                    // both see the new state.
                    service.publishCandidates();
                    service.refreshKeyboard();
                    // Level 3 is Log.DEBUG; elapsed nanoseconds are divided by 1,000,000 with
                    // integer division, so 12,500,000 ns logs as 12.
                    if (Log.isLoggable("AiImeTypingPerf", 3)) {
                        Log.d("AiImeTypingPerf",
                                "t9Composed keys=" + digits.length() + " rows=" + rows.size() + " scheduledToPublishMs="
                                + (System.nanoTime() - scheduledAtNanos) / 1000000);
                    }
                }
                return;
            }
            default: {
                AiInputMethodService service = this.service;
                if (requestId == service.t9RequestId
                        && AiInputMethodService.isT9ResultCurrent(result, service, digits, requestId)
                        && Intrinsics.areEqual(service.t9Digits, digits) && service.keyboardType == KeyboardType.NINE_GRID
                        && Intrinsics.areEqual(service.t9TextBeforeCursor, textBeforeCursor)
                        && Intrinsics.areEqual(service.t9SelectionSignature, selectionSignature)
                        && service.t9SelectionStart == selectionStart && service.currentSelectionEnd() == selectionEnd
                        && Intrinsics.areEqual(service.t9Extras, extras)) {
                    // Same state update as in mode 0; only the log label that follows differs.
                    service.lookupState = T9LookupState.copy(state, null, 0, 0, null, null, null, null, null,
                            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                            null, false, null, result.version, null, false, null, null, null, null, null, null,
                            null, false, -1, 2147483643);
                    service.publishCandidates();
                    service.refreshKeyboard();
                    if (Log.isLoggable("AiImeTypingPerf", 3)) {
                        Log.d("AiImeTypingPerf",
                                "t9ValidatedRime keys=" + digits.length() + " rows=" + rows.size()
                                + " scheduledToPublishMs=" + (System.nanoTime() - scheduledAtNanos) / 1000000);
                    }
                }
                return;
            }
        }
    }
}
