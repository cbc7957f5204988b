/*
 * Maps an integer kind to one keyboard action or factory on the input method service, so a single
 * class can serve as many no-argument callbacks. Most kinds change service state (keyboard type,
 * shift state, overlays, target, field contents) and return Unit. Kinds 5 to 10 and 25 instead
 * build and return an object: an encoder, an OkHttp client, a request holder, an AudioManager, a
 * vibrator, a dispatcher and panel content. Any kind not listed switches to the number keyboard.
 */
package app.pinyin

import android.media.AudioManager
import android.os.Build
import android.os.SystemClock
import android.os.Vibrator
import android.os.VibratorManager
import android.util.Log
import android.view.inputmethod.ExtractedTextRequest
import app.engine.WubiEncoderLoader
import com.minotec.aiinputmethod.AiInputMethodService
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class KeyActionHandler(
    val service: AiInputMethodService,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                service.switchKeyboard(service.defaultKeyboardType, false);
            }
            1 -> {
                service.handlePrimaryKey();
            }
            2 -> {
                service.handleSecondaryKey();
            }
            3 -> {
                // Kind 3 clears at one of three depths. In translation mode with any translation
                // input, result, preview, pending or in-flight work, or composing text, the whole
                // translation state and its bars are reset. Otherwise, if only composing text
                // exists, just that is cleared. Failing both, the editor field itself is emptied.
                if (service.translationMode && (service.translationInput.length > 0 || !service.translationResult.isBlank() || !service.translationPreview.isBlank() || service.translationPending || service.translationInFlight || service.composingText.length > 0)) {
                    service.cancelTranslation();
                    service.clearTranslationCallbacks();
                    service.clearTranslationCache();
                    service.clearTranslationHistory();
                    service.translationGeneration += 1;
                    service.translationInput = "";
                    service.translationResult = "";
                    service.translationPreview = "";
                    service.translationPending = false;
                    service.updateTranslationBar();
                    // The streaming and completion flags are reset after updateTranslationBar, so
                    // that bar refreshes while they still hold their old values.
                    service.translationStreaming = false;
                    service.translationComplete = false;
                    service.composingText = "";
                    service.updateComposingView();
                    service.clearCandidates();
                    service.candidateQuery = "";
                    service.updateCandidateBar();
                    service.updateTranslationPanel();
                    service.clearSuggestions();
                    service.statusMessage = "已清空翻译输入";
                    service.refreshKeyboard();
                } else if (service.composingText.length > 0) {
                    service.clearComposingText();
                } else {
                    service.clearCandidates();
                    val ic = service.getCurrentInputConnection();
                    if (ic != null) {
                        if (service.translationMode) {
                            service.lastFieldText = "";
                        }
                        // The field length comes from the extracted text; a null result or any
                        // exception gives 0, which sends the clear straight to the fallback
                        // delete.
                        var length = try {
                            val extractedText = ic.getExtractedText(ExtractedTextRequest(), 0);
                            extractedText?.text?.length ?: 0;
                        } catch (ignored: Exception) {
                            0;
                        };
                        // The batch groups finish-composing, select and delete into one editor
                        // change; endBatchEdit sits in finally so a throwing step still closes the
                        // batch.
                        ic.beginBatchEdit();
                        try {
                            service.finishComposing(ic);
                            // Select and replace the whole field; fall back to deleting around the cursor
                            if (length <= 0 || !ic.setSelection(0, length) || !ic.commitText("", 1)) {
                                // The fallback removes at most 50000 characters on each side of
                                // the cursor, so a longer field is only partly cleared.
                                ic.deleteSurroundingText(50000, 50000);
                            };
                            service.resetAfterClear();
                        } finally {
                            ic.endBatchEdit();
                        };
                        // The cached field text is reset only after the batch has ended and the
                        // editor has been cleared.
                        service.cachedFieldText = "";
                        service.statusMessage = "已清空当前输入框";
                        service.refreshKeyboard();
                    };
                };
            }
            4 -> {
                service.handleToolbarKey();
            }
            5 -> {
                // The asset stream is closed by use even when loading throws; a failure is logged
                // and the branch returns null instead of propagating.
                val result = runCatching {
                    service.getAssets().open("rime/minimal/wubi_character_codes.tsv").use { stream ->
                        WubiEncoderLoader.load(stream)
                    }
                };
                val exceptionOrNull = result.exceptionOrNull();
                if (exceptionOrNull != null) {
                    Log.w(service.logTag, "Wubi runtime phrase encoder unavailable", exceptionOrNull);
                };
                var encoder = result.getOrNull() as T9TextConverter?;
                return encoder;
            }
            6 -> {
                val builder = OkHttpClient.Builder();
                val timeUnit = TimeUnit.MILLISECONDS;
                builder.connectTimeout(service.connectTimeoutMs, timeUnit);
                // A read timeout of 0 means OkHttp never times out a read; liveness is checked
                // instead by pings every 20 seconds, which OkHttp sends on HTTP/2 and web socket
                // connections.
                builder.readTimeout(0L, timeUnit);
                builder.pingInterval(20L, TimeUnit.SECONDS);
                return builder.build();
            }
            7 -> {
                return PendingRequestHolder(service.getPackageName());
            }
            8 -> {
                return service.getSystemService("audio") as AudioManager;
            }
            9 -> {
                // VibratorManager exists from API 31; older versions look up the vibrator service
                // directly. Either branch yields null if the service is absent or of another type.
                return if (Build.VERSION.SDK_INT >= 31) {
                    (service.getSystemService("vibrator_manager") as? VibratorManager)?.defaultVibrator;
                } else {
                    service.getSystemService("vibrator") as? Vibrator;
                };
            }
            10 -> {
                return ActionDispatcher(coroutine.FunctionAdapter(1, service, AiInputMethodService::class.java, "handleRimeSessionState", "handleRimeSessionState(Lapp/pinyin/RimeSessionState;)V", 0, 8));
            }
            11 -> {
                service.handlePrimaryKey();
            }
            12 -> {
                service.handleSecondaryKey();
            }
            13 -> {
                service.handlePanelKey();
            }
            14 -> {
                AiInputMethodService.handleShortcutKey(service);
            }
            15 -> {
                val target = service.defaultTarget;
                service.selectedTarget = target;
                service.applyTarget(service.resolveTarget(target), service.targetMode);
                service.saveTarget();
            }
            16 -> {
                service.handleToggleKey(false);
            }
            17 -> {
                service.handleToggleKey(true);
            }
            18 -> {
                service.switchKeyboard(KeyboardType.SYMBOL, false);
            }
            19 -> {
                service.switchKeyboard(KeyboardType.SYMBOL, false);
            }
            20 -> {
                service.switchKeyboard(service.defaultKeyboardType, false);
            }
            21 -> {
                service.switchKeyboard(KeyboardType.FULL, false);
            }
            22 -> {
                // The previous mode name is captured before applyEditorInfo and the switch, so the
                // logged change pairs the old name with the new one.
                var previousMode = service.lastModeName;
                service.applyEditorInfo(service.getCurrentInputEditorInfo());
                service.switchKeyboard(KeyboardType.NINE_GRID, true);
                service.logModeChange("open_auth", previousMode, service.currentModeName());
            }
            23 -> {
                service.activeOverlay = null;
                service.refreshKeyboard();
            }
            24 -> {
                service.updatePreviewTexts("", "", "");
            }
            25 -> {
                return service.createPanelContent();
            }
            26 -> {
                service.dismissPopups("outsideTouch");
            }
            27 -> {
                // Kind 27 toggles caps lock directly: CAPS_LOCK goes to LOWER and any other state
                // goes to CAPS_LOCK. Zeroing the tap time stops the next shift tap from counting
                // as a double tap.
                service.lastShiftTapTime = 0L;
                val currentState = service.shiftState;
                val capsLock = ShiftState.CAPS_LOCK;
                val nextCapsState = if (currentState === capsLock) {
                    ShiftState.LOWER;
                } else {
                    capsLock;
                };
                service.shiftState = nextCapsState;
                service.refreshKeyboard();
            }
            28 -> {
                val now = SystemClock.uptimeMillis();
                val lastTap = service.lastShiftTapTime;
                // A second tap within 350 ms locks caps
                val isDoubleTap = if (lastTap > 0L && now - lastTap <= 350L) {
                    true;
                } else {
                    false;
                };
                val oldState = service.shiftState;
                val capsLock = ShiftState.CAPS_LOCK;
                val lower = ShiftState.LOWER;
                // CAPS_LOCK always drops to LOWER. From any other state, a double tap locks caps,
                // LOWER becomes SHIFTED, and any remaining state returns to LOWER.
                val newState = if (oldState === capsLock) {
                    lower;
                } else {
                    if (isDoubleTap) {
                        capsLock;
                    } else if (oldState === lower) {
                        ShiftState.SHIFTED;
                    } else {
                        lower;
                    };
                };
                service.shiftState = newState;
                // The tap time is kept only after a single tap that left the keyboard SHIFTED.
                // Example: a tap at 1000 ms from LOWER gives SHIFTED and stores 1000. A tap at
                // 1200 ms counts as a double tap, giving CAPS_LOCK and storing 0. A tap at 1500 ms
                // would instead return to LOWER.
                service.lastShiftTapTime = if (!isDoubleTap && newState !== lower) {
                    now;
                } else {
                    0L;
                };
                service.refreshKeyboard();
            }
            else -> {
                // Any kind not matched above falls through to here.
                service.switchKeyboard(KeyboardType.NUMBER, false);
            }
        };
        return Unit;
    }
}
