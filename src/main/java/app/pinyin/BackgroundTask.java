/*
 * Runs one of two background jobs for the input method service and reports back by posting to the
 * service's main handler. Mode 0, set by the (boolean, Context, service) constructor, can first
 * open the T9 engine and its Wubi data. It then loads the dictionary index from assets, stores it
 * on the service and posts it on. Mode 1, set by the (service, String, boolean) constructor,
 * processes the text and posts either the result or the exception.
 */
package app.pinyin;

import android.content.Context;
import android.util.Log;

import com.minotec.aiinputmethod.AiInputMethodService;
import com.minotec.aiinputmethod.GlmT9Engine;

import app.engine.DictionaryLoader;
import kotlin.ResultKt;

public final class BackgroundTask implements Runnable {
    public final int mode;
    public final AiInputMethodService service;
    public final Object payload;
    public final boolean flag;

    public BackgroundTask(AiInputMethodService service, String text, boolean flag) {
        this.mode = 1;
        this.service = service;
        this.payload = text;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                boolean warmUpEngine = this.flag;
                Context context = (Context) this.payload;
                AiInputMethodService service = this.service;
                AiInputMethodService current = AiInputMethodService.instance;
                // openWubi is tried only when warm-up is requested and open returns true; the &&
                // order makes open run first.
                if (warmUpEngine && GlmT9Engine.INSTANCE.open(context)) {
                    GlmT9Engine.INSTANCE.openWubi(context);
                }
                Object result;
                try {
                    result = DictionaryLoader.loadDictionary(context.getAssets());
                } catch (Throwable th) {
                    result = ResultKt.createFailure(th);
                }
                Throwable exception = Outcome.ResultExceptions.exceptionOf(result);
                if (exception != null) {
                    Log.w(service.logTag, "Wubi index initialization failed", exception);
                }
                // A failed load leaves wubiIndex null, and that null is also what gets posted.
                CandidateLookup3 index = service.wubiIndex = (CandidateLookup3) (result instanceof kotlin.Result.Failure ? null : result);
                service.mainHandler.post(new Tasks.AiTask(15, service, index));
                return;
            }
            default: {
                AiInputMethodService service = this.service;
                String text = (String) this.payload;
                boolean flag = this.flag;
                try {
                    // processText runs on this background thread; only the delivery of its result
                    // is handed to the main handler.
                    service.mainHandler.post(new ClipboardDeleteTask(1, service, service.processText(text, flag), text));
                    return;
                } catch (Exception e) {
                    service.mainHandler.post(new Errors.ErrorTask(service, e, text, 2));
                    return;
                }
            }
        }
    }

    public BackgroundTask(boolean flag, Context context, AiInputMethodService service) {
        this.mode = 0;
        this.flag = flag;
        this.payload = context;
        this.service = service;
    }
}
