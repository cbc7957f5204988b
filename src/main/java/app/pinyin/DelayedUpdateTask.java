/*
 * Runs one of three deferred jobs on an AiInputMethodService, chosen by the constructor that built
 * the task. The (service, String, long) form fetches a URL, the (long, service, String) form
 * refreshes remote candidates, and the (service, long, InputConnection) form decides whether to
 * resume voice input. The constructor fixes kind, which picks the branch in run(), and payload is
 * cast back to the matching type. The timestamp is compared with the service's current generation
 * or session number, so a task for an older request does nothing and one for an older editor
 * session cannot resume voice.
 */
package app.pinyin;

import android.os.SystemClock;
import android.util.Log;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.minotec.aiinputmethod.AiInputMethodService;

import check.ParamCheck;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class DelayedUpdateTask implements Runnable {
    public final int kind;
    public final AiInputMethodService service;
    public final long timestamp;
    /**
     * Holds a String (URL or request key) or an InputConnection, depending on kind. run() casts it
     * without checking, which works because each constructor pairs a kind with its payload type.
     */
    public final Object payload;

    public DelayedUpdateTask(long timestamp, AiInputMethodService service, String payload) {
        this.kind = 1;
        this.timestamp = timestamp;
        this.service = service;
        this.payload = payload;
    }

    @Override
    public final void run() {
        boolean freshEditor = true;
        switch (kind) {
            case 0: {
                String url = (String) payload;
                AiInputMethodService requestService = service;
                // The GET result lines are posted to mainHandler inside a CandidateUpdateTask2
                // carrying this task's timestamp, so the update runs on that handler's thread.
                ArrayList lines = requestService.performRequest("GET", url, null);
                requestService.mainHandler.post(new CandidateUpdateTask2(timestamp, requestService, lines, 1));
                return;
            }
            case 1: {
                AiInputMethodService requestService = service;
                // Refreshes only if no newer request has changed remoteRequestGeneration and the
                // key still matches. For example, a task built with generation 4 does nothing once
                // the service is at 5.
                if (timestamp == requestService.remoteRequestGeneration && ParamCheck.areEqual((String) payload, requestService.remoteRequestKey)) {
                    requestService.refreshRemoteCandidates(true);
                }
                return;
            }
            default: {
                AiInputMethodService inputService = service;
                EditorInfo editorInfo = inputService.getCurrentInputEditorInfo();
                long sessionId = inputService.editorSessionId;
                InputConnection connection;
                // freshEditor ends false in any of these cases: the session number or connection
                // changed, the input view or input has not started, the editor is missing,
                // excluded or has input type 0, input is suspended or switching, or voice resume
                // is off or has a blank service key. It only blocks the resume below, not the
                // expiry check.
                if (timestamp != sessionId || (connection = (InputConnection) payload) == null
                        || connection != inputService.getCurrentInputConnection() || !inputService.editorSessionReady
                        || !inputService.getCurrentInputStarted() || !inputService.isInputViewShown() || editorInfo == null
                        || editorInfo.inputType == 0 || AiInputMethodService.isExcludedEditor(editorInfo)
                        || inputService.inputSuspended || inputService.inputSwitching || !inputService.isVoiceResumeEnabled()
                        || StringsKt.isBlank(inputService.voiceServiceKey())) {
                    freshEditor = false;
                }
                PendingRequestHolder pendingRequestHolder = inputService.voiceResumeTracker();
                String packageName = inputService.currentPackageName();
                long currentSessionId = inputService.editorSessionId;
                long now = SystemClock.elapsedRealtime();
                SourceRequest pendingRequest = pendingRequestHolder.pendingRequest;
                if (pendingRequest != null) {
                    // A pending voice request expires after 30 seconds.
                    long age = now - pendingRequest.createdAt;
                    // Boundary example: a request created at 1000 ms is kept at 31000 ms (age
                    // 30000) and dropped at 31001 ms. A negative age, where now is earlier than
                    // createdAt, is dropped too.
                    if (0L <= age && age < 30001L) {
                        // While the current package is blank or equals the holder's owner, the
                        // request is left waiting. A different package that is not the request's
                        // source discards it.
                        if (!StringsKt.isBlank(packageName) && !packageName.equals(pendingRequestHolder.owner)) {
                            if (!packageName.equals(pendingRequest.sourcePackage)) {
                                pendingRequestHolder.pendingRequest = null;
                            } else if (freshEditor && currentSessionId > pendingRequest.generation) {
                                pendingRequestHolder.pendingRequest = null;
                                inputService.previousKeyboardType = null;
                                inputService.keyboardType = KeyboardType.VOICE;
                                inputService.refreshUi();
                                Log.i(inputService.logTag, "resume voice after app return with fresh editor");
                                inputService.startVoiceInput(false);
                            }
                        }
                    } else {
                        pendingRequestHolder.pendingRequest = null;
                    }
                }
                return;
            }
        }
    }

    public DelayedUpdateTask(AiInputMethodService service, long timestamp, InputConnection payload) {
        this.kind = 2;
        this.service = service;
        this.timestamp = timestamp;
        this.payload = payload;
    }

    public DelayedUpdateTask(AiInputMethodService service, String payload, long timestamp) {
        this.kind = 0;
        this.service = service;
        this.payload = payload;
        this.timestamp = timestamp;
    }
}
