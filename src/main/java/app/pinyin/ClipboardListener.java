/*
 * Forwards every change of the primary clipboard to the input method service by calling
 * handleClipboardChange with the held service and the argument 1; it keeps no state of its own.
 */
package app.pinyin;

import android.content.ClipboardManager;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class ClipboardListener implements ClipboardManager.OnPrimaryClipChangedListener {
    public final AiInputMethodService service;

    public ClipboardListener(AiInputMethodService aiInputMethodService) {
        this.service = aiInputMethodService;
    }

    @Override // android.content.ClipboardManager.OnPrimaryClipChangedListener
    public final void onPrimaryClipChanged() {
        AiInputMethodService.handleClipboardChange(this.service, 1);
    }
}
