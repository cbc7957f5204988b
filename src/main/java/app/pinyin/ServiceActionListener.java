/*
 * Adapts an input-method service and a KeyboardUpdateInfo into a View callback. Variants 0 and 1
 * both hand the update info to handleUpdate. Any other variant snoozes that update: it stores the
 * full version and an expiry time, clears the pending update and refreshes the update UI.
 */
package app.pinyin;

import android.view.View;

import com.minotec.aiinputmethod.AiInputMethodService;

import checks.ParamCheck;
import functions.Transformer;
import kotlin.Unit;

public final class ServiceActionListener implements Transformer {
    // selects which action invoke() performs
    public final int variant;
    public final AiInputMethodService service;
    public final KeyboardUpdateInfo source;

    public ServiceActionListener(AiInputMethodService aiInputMethodService, KeyboardUpdateInfo keyboardUpdateInfo, int i) {
        this.variant = i;
        this.service = aiInputMethodService;
        this.source = keyboardUpdateInfo;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.variant;
        View view = (View) obj;
        switch (i) {
            case 0:
                ParamCheck.checkParameter(view, "it");
                this.service.handleUpdate(this.source);
                return Unit.INSTANCE;
            case 1:
                ParamCheck.checkParameter(view, "it");
                this.service.handleUpdate(this.source);
                return Unit.INSTANCE;
            default:
                ParamCheck.checkParameter(view, "it");
                AiInputMethodService aiInputMethodService4 = this.service;
                // Expiry is the current wall-clock milliseconds plus dismissDurationMs. apply()
                // changes the in-memory preferences at once and writes them to disk
                // asynchronously.
                aiInputMethodService4.getPrefs().edit().putString(aiInputMethodService4.dismissedVersionKey, this.source.getFullVersion()).putLong(aiInputMethodService4.dismissedUntilKey, System.currentTimeMillis() + aiInputMethodService4.dismissDurationMs).apply();
                // Cleared before refreshUpdateUi runs, so the refresh sees no pending update.
                aiInputMethodService4.pendingUpdate = null;
                aiInputMethodService4.refreshUpdateUi();
                return Unit.INSTANCE;
        }
    }
}
