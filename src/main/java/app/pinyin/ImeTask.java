/*
 * Runs one deferred action chosen by kind, casting owner and payload to the types that action
 * needs. Kind 0 commits a tapped candidate only when the binding recorded for the tap still
 * matches the service's current keyboard, input time and composing state. Kind 1 posts a task
 * built from the payload to the activity's UI thread. Kind 2 returns the result of a Rime input
 * replacement, and any other kind hands a session state to the owner.
 */
package app.pinyin;

import android.os.SystemClock;
import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.MainActivity;
import com.minotec.aiinputmethod.RimeNative;

import java.util.Objects;
import java.util.concurrent.ExecutorService;
import kotlin.Unit;

public final class ImeTask implements Y1.a_2 {

    public final int kind;
    public final Object owner;
    public final Object payload;

    public ImeTask(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final Object a() {
        switch (this.kind) {
            case 0: {
                CandidateView candidateView = (CandidateView) this.owner;
                AiInputMethodService service = (AiInputMethodService) this.payload;
                boolean accessibilityActive = candidateView.accessibilityActive;
                CandidateSessionState touchTracker = candidateView.touchTracker;
                CandidateClickBinding expected;
                // With accessibility active, the primary binding is used and the tracker is reset.
                // Otherwise the oldest queued tap comes first, then the primary binding if nothing
                // is committed yet. Last comes the secondary binding, which is cleared so it is
                // used only once.
                if (accessibilityActive) {
                    expected = touchTracker.primaryCandidate;
                    touchTracker.reset();
                } else {
                    kotlin.collections.ArrayDeque history = touchTracker.history;
                    Object next;
                    if (!history.isEmpty()) {
                        next = ((kotlin.Pair) history.removeFirst()).getSecond();
                    } else if (!touchTracker.committed) {
                        next = touchTracker.primaryCandidate;
                    } else {
                        CandidateClickBinding deferred = touchTracker.secondaryCandidate;
                        touchTracker.secondaryCandidate = null;
                        next = deferred;
                    }
                    expected = (CandidateClickBinding) next;
                }
                // A tap is committed only if the keyboard type and the last input time have not
                // changed since it was recorded. A stale binding is silently ignored.
                if (expected != null && expected.mode == service.keyboardType && expected.editorGeneration == service.lastInputTime) {
                    // On the nine-grid keyboard with composing text, the tap also needs several
                    // checks to pass. It needs an option, the same composing text, and an identity
                    // equal to the key for the current learning snapshot version. The option must
                    // also match the digit sequence of the composing text.
                    if (service.keyboardType == KeyboardType.NINE_GRID && !kotlin.text.StringsKt.isBlank(service.composingText)) {
                        InputOption expectedOption = expected.option;
                        // Without an option, a nine-grid tap is dropped.
                        if (expectedOption != null) {
                            boolean expectedCandidate;
                            if (Objects.equals(expected.language, service.composingText)) {
                                String identityKey = expected.identity;
                                Object lock = CandidateLearning.lock;
                                expectedCandidate = Objects.equals(identityKey, service.keyFor(CandidateLearning.snapshot.version))
                                        && expectedOption.matches(AiInputMethodService.toDigitSequence(service.composingText));
                            } else {
                                expectedCandidate = false;
                            }
                            N1.g_2 traceExecutor = ImeTrace.traceExecutor;
                            long sessionId = service.traceSessionId;
                            int keyIndex = service.traceKeyIndex;
                            String sequence = AiInputMethodService.toDigitSequence(service.composingText);
                            // Level 2 is Android's VERBOSE level; only then is the attempt, with
                            // its outcome and the tap's uptime, handed to the trace executor for
                            // logging.
                            if (Log.isLoggable("AiImeT9Trace", 2)) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                ((ExecutorService) ImeTrace.traceExecutor.a()).execute(new SelectAttemptLogTask(sessionId, keyIndex, sequence, uptimeMillis, expectedOption, expectedCandidate));
                            }
                            if (expectedCandidate) {
                                // pendingOption is set only for the duration of the commit and is
                                // cleared in finally, even if the commit throws.
                                service.pendingOption = expectedOption;
                                try {
                                    service.commitCandidate(expected.candidate, null);
                                } finally {
                                    service.pendingOption = null;
                                }
                            }
                        }
                    } else if (expected.mixedEnglishRequest != null) {
                        CandidateSnapshot snapshot = service.currentSnapshot();
                        if (Objects.equals(snapshot != null ? snapshot.request : null, expected.mixedEnglishRequest)) {
                            service.commitSnapshotCandidate(expected.candidate, null);
                        }
                    } else if (Objects.equals(expected.language, service.composingText) && Objects.equals(expected.fullSegmentRequest, service.currentPinyinRequest())) {
                        service.commitCandidate(expected.candidate, null);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                K.r_2 task = new K.r_2(8, (C1.k) this.payload);
                ((MainActivity) this.owner).runOnUiThread(task);
                return Unit.INSTANCE;
            }
            case 2:
                // owner is the first string argument and payload the second.
                return RimeNative.instance.replaceInput((String) this.owner, (String) this.payload);
            default: {
                ((Y1.l_2) this.owner).e((RimeSessionState) this.payload);
                return Unit.INSTANCE;
            }
        }
    }

}
