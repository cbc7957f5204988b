/*
 * Runs a translation request in two stages chosen by kind. The first constructor makes kind 0,
 * which calls service.translate and posts the outcome to service.mainHandler: a kind 1
 * TranslateTask on success or an ImeTask on failure. Kind 1 then applies the result to the service
 * unless the service's translationRequestId has changed.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import R.ImeTask;
import kotlin.text.StringsKt;

public final class TranslateTask implements Runnable {
    public final int kind;
    public final boolean append;
    public final String input;
    public final int requestId;
    public final AiInputMethodService service;

    /**
     * Kind 0 carries the text to translate in input. The second constructor, told apart by taking
     * requestId first, reuses input for the translated text.
     */
    public TranslateTask(AiInputMethodService service, String input, int requestId, boolean append) {
        this.kind = 0;
        this.service = service;
        this.input = input;
        this.requestId = requestId;
        this.append = append;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                AiInputMethodService service = this.service;
                String input = this.input;
                int requestId = this.requestId;
                boolean append = this.append;
                try {
                    // Any failure is posted as an ImeTask with code 3 for PathStateException (not signed in)
                    // and 4 for everything else. The narrower catch must stay first.
                    String translated = service.translate(input);
                    // The translated text travels in the new task's input field, together with the
                    // same requestId and append flag.
                    service.mainHandler.post(new TranslateTask(requestId, service, translated, append));
                    return;
                } catch (PathStateException unauthorized) {
                    service.mainHandler.post(new ImeTask(requestId, service, unauthorized, 3));
                    return;
                } catch (Exception failure) {
                    service.mainHandler.post(new ImeTask(requestId, service, failure, 4));
                    return;
                }
            default:
                int currentRequestId = this.requestId;
                AiInputMethodService currentService = this.service;
                // A result whose requestId no longer matches the service's current one is dropped,
                // and loading state and messages are left alone.
                if (currentRequestId == currentService.translationRequestId) {
                    currentService.translationLoading = false;
                    String result = this.input;
                    currentService.translationResult = result;
                    // A blank result stores a no-result message and shows the empty state. Any
                    // other result clears the message and is shown with the append flag passed on.
                    currentService.translationMessage = StringsKt.isBlank(result) ? "没有翻译结果" : "";
                    if (StringsKt.isBlank(result)) {
                        currentService.showTranslationEmpty();
                        return;
                    } else {
                        currentService.showTranslationResult(this.append);
                        return;
                    }
                }
                return;
        }
    }

    public TranslateTask(int requestId, AiInputMethodService service, String input, boolean append) {
        this.kind = 1;
        this.requestId = requestId;
        this.service = service;
        this.input = input;
        this.append = append;
    }
}
