package callback;

import app.pinyin.KeyboardUpdateInfo;

import com.minotec.aiinputmethod.AiInputMethodService;

/**
 * Result of the keyboard update check (BackgroundTask2 kind 1), run on the service handler: the
 * update offered, or null for none, becomes the pending update shown by the update banner.
 */
public final class UpdateCallback implements Runnable {
    public final KeyboardUpdateInfo info;
    public final AiInputMethodService service;
    public final String checkedVersion;
    public final int kind;

    public UpdateCallback(KeyboardUpdateInfo info, AiInputMethodService service, String checkedVersion, int kind) {
        this.info = info;
        this.service = service;
        this.checkedVersion = checkedVersion;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.service.pendingUpdate = this.info;
        this.service.refreshUpdateUi();
    }
}
