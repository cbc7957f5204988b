/*
 * Runnable that applies the outcome of one translation request to the input method service. It
 * ignores the outcome unless its generation and source text still match the service, and otherwise
 * turns the result into normalized text. A missing or blank text either sets a preview status or,
 * when reportFailure is set, commits the last realtime translation or tears translation down with
 * an error. A usable text is stored as the latest realtime translation and then committed, or
 * written into the editor as composing text, with the service's composing fields tracking where it
 * sits.
 */
package app.pinyin;

import android.util.Log;
import android.view.inputmethod.InputConnection;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.io.Serializable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RealtimeTranslationTask implements Runnable {
    public final int generation;
    public final AiInputMethodService service;
    public final Serializable result;
    public final String sourceText;
    public final String hint;
    public final boolean reportFailure;

    /**
     * All values are captured at creation, while run reads the service fields only when it
     * executes; that difference is what the generation check relies on.
     */
    public RealtimeTranslationTask(int i, AiInputMethodService aiInputMethodService, String str, Serializable serializable, boolean z, String str2) {
        this.generation = i;
        this.service = aiInputMethodService;
        this.sourceText = str;
        this.result = serializable;
        this.reportFailure = z;
        this.hint = str2;
    }

    @Override
    public final void run() {
        int i = this.generation;
        AiInputMethodService aiInputMethodService = this.service;
        String str = this.sourceText;
        Serializable serializable = this.result;
        boolean z = this.reportFailure;
        String str2 = this.hint;
        // Ignore results of requests that are no longer current.
        if (i == aiInputMethodService.translationGeneration && Intrinsics.areEqual(aiInputMethodService.translationSourceText, str)) {
            // A failed result carries no translated text.
            String translated = (String) (serializable instanceof kotlin.Result.Failure ? null : serializable);
            String str3;
            // Normalization can yield null or blank text, and either outcome is handled the same
            // as a failed request.
            if (translated == null || (str3 = AiInputMethodService.normalizeTranslation(translated)) == null || StringsKt.isBlank(str3)) {
                str3 = null;
            }
            if (str3 == null || StringsKt.isBlank(str3)) {
                Throwable e = N1.f_2.a(serializable);
                String message = e != null ? e.getMessage() : null;
                // Without reportFailure only the preview status changes, to the failure message or
                // a fixed default, and the composing text stays as it was.
                if (!z) {
                    String charSequence;
                    if (message == null) {
                        charSequence = "本地翻译暂不可用";
                    } else {
                        charSequence = message;
                    }
                    aiInputMethodService.translationPreviewStatus = charSequence;
                    return;
                }
                String fallback;
                // With reportFailure set, the last non-blank realtime translation is committed
                // instead, so an earlier preview is kept when the final request fails.
                if (!StringsKt.isBlank(aiInputMethodService.realtimeTranslatedText)) {
                    fallback = aiInputMethodService.realtimeTranslatedText;
                } else {
                    fallback = null;
                }
                if (fallback != null) {
                    aiInputMethodService.commitTranslation(fallback, "本地翻译已使用实时译文");
                    return;
                }
                // Nothing to commit: stop and clear all translation state, then show the failure
                // message or a fixed default as both status and last error.
                // finalTranslationPending is cleared only at the end.
                aiInputMethodService.translationRunning = false;
                aiInputMethodService.stopTranslation();
                aiInputMethodService.clearTranslationState();
                aiInputMethodService.clearComposingTranslation();
                aiInputMethodService.updateToolbar();
                if (message == null) {
                    message = "本地翻译失败，请稍后再试";
                }
                aiInputMethodService.statusText = message;
                aiInputMethodService.lastErrorText = message;
                aiInputMethodService.showStatus();
                aiInputMethodService.refreshInputView();
                aiInputMethodService.finalTranslationPending = false;
                return;
            }
            // Stored even when no preview is shown, so a later failing request with reportFailure
            // set can fall back to it.
            aiInputMethodService.realtimeTranslatedText = str3;
            // The preview is updated only while it is shown and no final translation is pending.
            if (!aiInputMethodService.finalTranslationPending && aiInputMethodService.isTranslationPreviewShown()) {
                aiInputMethodService.translationPreviewText = str3;
                aiInputMethodService.translationPreviewStatus = "";
            }
            if (z) {
                aiInputMethodService.commitTranslation(str3, str2);
                return;
            }
            String tag = aiInputMethodService.logTag;
            // Normalized a second time before writing to the editor. The write is skipped when the
            // text is blank or equals what is already composed, so repeated identical results
            // cause no editor calls.
            String composingText = AiInputMethodService.normalizeTranslation(str3);
            if (!(StringsKt.isBlank(composingText) || composingText.equals(aiInputMethodService.translatedComposingText))) {
                InputConnection currentInputConnection = aiInputMethodService.getCurrentInputConnection();
                if (currentInputConnection != null) {
                    // In replace mode the service's own replacement routine handles the editor,
                    // and the composing bookkeeping below is skipped.
                    if (aiInputMethodService.translationReplacesText) {
                        aiInputMethodService.replaceWithTranslation(currentInputConnection, composingText);
                        return;
                    }
                    EditorSelectionSnapshot selection;
                    // The selection is read only when a composing region is starting; while one is
                    // active, its recorded start is kept.
                    if (aiInputMethodService.translatedComposingActive) {
                        selection = null;
                    } else {
                        selection = aiInputMethodService.readSelection(currentInputConnection);
                    }
                    boolean z2 = false;
                    try {
                        // A newCursorPosition of 1 puts the cursor after the new text. An
                        // exception is logged and then handled the same as a rejected call.
                        z2 = currentInputConnection.setComposingText(composingText, 1);
                    } catch (Exception e5) {
                        Log.w(tag, "update realtime translated composing failed", e5);
                    }
                    if (z2) {
                        if (!aiInputMethodService.translatedComposingActive) {
                            int i2;
                            // The region starts at the lower selection end, so a reversed
                            // selection from 12 to 5 gives 5; -1 records that no selection was
                            // read.
                            if (selection != null) {
                                i2 = Math.min(selection.selectionStart, selection.selectionEnd);
                            } else {
                                i2 = -1;
                            }
                            aiInputMethodService.translatedComposingStart = i2;
                        }
                        aiInputMethodService.translatedComposingLength = composingText.length();
                        aiInputMethodService.translatedComposingActive = true;
                        aiInputMethodService.translatedComposingText = composingText;
                        aiInputMethodService.statusText = "正在本地翻译...";
                        // The voice keyboard shows its own panel, which needs a refresh to display
                        // the new status.
                        if (aiInputMethodService.keyboardType == KeyboardType.VOICE) {
                            aiInputMethodService.refreshVoicePanel();
                        }
                        Log.i(tag, "realtime translated composing updated chars=" + composingText.length());
                        return;
                    }
                    Log.w(tag, "realtime translated composing rejected by input connection");
                    return;
                }
                return;
            }
            return;
        }
    }
}
