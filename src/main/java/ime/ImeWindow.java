/*
 * Static helper that asks the platform to show this input method's window on API level 28 or
 * later.
 */
package ime;

import android.inputmethodservice.InputMethodService;
import android.os.Build;

/**
 * Window step before the keyboard service shows itself (AiInputMethodTask kinds 15 and 19): asks
 * the system to show the input method, where the platform offers requestShowSelf.
 */
public final class ImeWindow {
    private ImeWindow() {
    }

    public static void prepareShow(InputMethodService service) {
        // requestShowSelf exists only from API 28, so older devices skip the call entirely.
        if (Build.VERSION.SDK_INT >= 28) {
            // Flags of 0 request an ordinary show with no extra options.
            service.requestShowSelf(0);
        }
    }
}
