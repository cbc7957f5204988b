/*
 * A deferred action for the input service whose behaviour is chosen by mode. Every branch acts on
 * the stored text and returns Unit. Modes 0, 2, 4 and 5 commit the text, and mode 0 also leaves
 * the symbol keyboard afterwards. Mode 1 inserts the text, and mode 3 feeds it as a letter key
 * inside a trace section with optional timing logs. Mode 6 and every other value commit it as a
 * token.
 */
package app.pinyin;

import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;

import kotlin.Unit;
import org.json.JSONException;
import org.json.JSONObject;

public final class ServiceTask2 implements Y1.a_2 {
    public final int mode;
    public final AiInputMethodService service;
    public final String text;

    public ServiceTask2(int mode, AiInputMethodService service, String text) {
        this.mode = mode;
        this.service = service;
        this.text = text;
    }

    @Override
    public final Object a() {
        switch (this.mode) {
            case 0:
                AiInputMethodService service = this.service;
                KeyboardType restoreType = service.previousKeyboardType;
                KeyboardType symbolType = KeyboardType.SYMBOL;
                // The symbol keyboard is never a restore target. A previous type of SYMBOL or null
                // both fall back to FULL.
                if (restoreType == symbolType) {
                    restoreType = null;
                }
                if (restoreType == null) {
                    restoreType = KeyboardType.FULL;
                }
                service.commitText(this.text);
                // The target type is worked out before the commit. The switch happens only if the
                // keyboard is still SYMBOL after committing.
                if (service.keyboardType == symbolType) {
                    service.switchKeyboard(restoreType, false);
                }
                return Unit.INSTANCE;
            case 1:
                this.service.insertText(this.text, null);
                return Unit.INSTANCE;
            case 2:
                this.service.commitText(this.text);
                return Unit.INSTANCE;
            case 3:
                String keyId = this.text;
                AiInputMethodService tracedService = this.service;
                // This trace section is closed in the finally block, so it ends even when
                // handleLetterKey throws.
                Trace.beginSection("IME/fullKey");
                long startNanos = SystemClock.elapsedRealtimeNanos();
                // The counter goes up by one for each traced key, and it is what gets logged under
                // keyId, not the key text.
                tracedService.keyTraceCounter++;
                try {
                    tracedService.handleLetterKey(keyId, false);
                    return Unit.INSTANCE;
                } finally {
                    long keyCount = tracedService.keyTraceCounter;
                    // These values are read after the key was handled, so the logged input is the
                    // composing input as it stands after this key.
                    String input = tracedService.composingInput;
                    long elapsedUs = (SystemClock.elapsedRealtimeNanos() - startNanos) / 1000;
                    // The JSON is built only when verbose logging for this tag is enabled, so the
                    // normal path does not pay for it.
                    if (Log.isLoggable("AiImeFullTrace", Log.VERBOSE)) {
                        try {
                            Log.v("AiImeFullTrace",
                                    new JSONObject().put("event", "key").put("keyId", keyCount).put("input", input)
                                    .put("uptimeMs", SystemClock.uptimeMillis()).put("elapsedUs", elapsedUs).toString());
                        } catch (JSONException exception) {
                            // JSONObject.put declares a checked JSONException. Rethrowing it
                            // unchecked lets a() keep its signature without a throws clause.
                            throw sneakyThrow(exception);
                        }
                    }
                    if (Log.isLoggable("AiImeTypingPerf", Log.DEBUG)) {
                        // The time is measured again here, so this figure also includes the time
                        // spent writing the verbose trace log.
                        long perfElapsedUs = (SystemClock.elapsedRealtimeNanos() - startNanos) / 1000;
                        Log.d("AiImeTypingPerf", "key length=" + tracedService.composingInput.length() + " elapsedUs=" + perfElapsedUs);
                    }
                    Trace.endSection();
                }
            case 4:
                this.service.commitText(this.text);
                return Unit.INSTANCE;
            case 5:
                this.service.commitText(this.text);
                return Unit.INSTANCE;
            case 6:
                this.service.commitToken(this.text);
                return Unit.INSTANCE;
            default:
                // Mode 6 and every other unlisted mode commit the text as a token.
                this.service.commitToken(this.text);
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked because of type erasure, so the original exception object reaches
        // the caller and no return value is ever produced.
        throw (T) thrown;
    }
}
