/*
 * Translates text through the service on whatever thread runs the task, then posts a
 * RealtimeTranslationTask carrying the outcome to the service's main handler. A thrown error is
 * not propagated: kotlin.ResultKt.createFailure wraps it, and it is posted in place of the
 * translation along with requestId, fromCache and tag.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.io.Serializable;

public final class ResultPostingTask implements Runnable {
  public final AiInputMethodService service;
  public final String text;
  public final int requestId;
  public final boolean fromCache;
  public final String tag;

  public ResultPostingTask(final AiInputMethodService service, final String text, final int requestId, final boolean fromCache, final String tag) {
    this.service = service;
    this.text = text;
    this.requestId = requestId;
    this.fromCache = fromCache;
    this.tag = tag;
  }

  @Override
  public final void run() {
    AiInputMethodService service = this.service;
    String text = this.text;
    Serializable result;
    try {
      result = service.translateText(text);
    } catch (Throwable t) {
      result = (Serializable) kotlin.ResultKt.createFailure(t);
    }
    service.mainHandler.post(new RealtimeTranslationTask(this.requestId, service, text, result, this.fromCache, this.tag));
  }
}
