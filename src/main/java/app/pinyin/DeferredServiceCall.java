/*
 * Captures two flags so that a later run forwards them to the service's applyFlags, letting the
 * call be posted and executed afterwards on whichever thread runs it.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class DeferredServiceCall implements Runnable {
    public final AiInputMethodService service;
    public final boolean flagOne;
    public final boolean flagTwo;

    public DeferredServiceCall(AiInputMethodService service, boolean flagOne, boolean flagTwo) {
        this.service = service;
        this.flagOne = flagOne;
        this.flagTwo = flagTwo;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.service.applyFlags(this.flagOne, this.flagTwo);
    }
}
