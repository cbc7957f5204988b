/*
 * Runs one of five deferred actions on the thread that executes it, chosen by kind and applied to
 * a target object with an int index and an argument. Kind 0 passes index and argument to a
 * DelayedTask callback. Kind 1 scrolls a horizontal strip to the selected translation target. Kind
 * 2 stores a suggestion list, kind 3 reports a translation refused with a PathStateException, and
 * any other kind reports a failed translation. Kinds 2 and up act only when index still equals the
 * service's current request id, so results from older requests are dropped.
 */
package R;

import kotlin.collections.CollectionsKt;

import android.widget.HorizontalScrollView;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.io.Serializable;
import java.util.Iterator;
import java.util.List;

import app.pinyin.PathStateException;
import app.pinyin.TranslateTargetOption;
import text.StringUtils;

public final class ImeTask implements Runnable {
    // Selects which action run() performs
    public final int kind;
    /**
     * Holds the target position for kind 1, the request id for kinds 2 and up, and the callback's
     * int value for kind 0.
     */
    public final int index;
    /**
     * Cast in run() to DelayedTask for kind 0 and to AiInputMethodService for every other kind, so
     * it must match the kind.
     */
    public final Object target;
    /**
     * Holds the scroll view, suggestion list, exception or serialized result, depending on kind.
     */
    public final Object argument;

    /**
     * Takes index before target, so the two constructors store the same fields from a different
     * parameter order.
     */
    public ImeTask(int i, AiInputMethodService service, Object obj, int kind) {
        this.kind = kind;
        this.index = i;
        this.target = service;
        this.argument = obj;
    }

    public ImeTask(Object obj, int i, Object obj2, int kind) {
        this.kind = kind;
        this.target = obj;
        this.index = i;
        this.argument = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        // Translation failed; only the latest request updates the status
                        AiInputMethodService aiInputMethodService = (AiInputMethodService) this.target;
                        // A mismatch means a newer translation request holds the id, so this
                        // failure leaves the service state untouched.
                        if (this.index == aiInputMethodService.translationRequestId) {
                            aiInputMethodService.translationLoading = false;
                            String message = ((Exception) this.argument).getMessage();
                            if (message == null) {
                                // Exceptions without a message still produce a readable status.
                                message = "请稍后重试";
                            }
                            aiInputMethodService.translationStatus = "翻译失败：".concat(message);
                            // The status is set before both refresh calls so they show the new
                            // text.
                            aiInputMethodService.updateTranslationBar();
                            aiInputMethodService.refreshCandidates();
                            return;
                        }
                        return;
                    }
                    // Translation rejected because the user is not logged in
                    AiInputMethodService aiInputMethodService2 = (AiInputMethodService) this.target;
                    // Same stale-request check as the failure branch.
                    if (this.index == aiInputMethodService2.translationRequestId) {
                        aiInputMethodService2.translationLoading = false;
                        String message2 = ((PathStateException) this.argument).getMessage();
                        if (message2 == null) {
                            message2 = "登录后可使用翻译";
                        }
                        aiInputMethodService2.translationStatus = message2;
                        aiInputMethodService2.updateTranslationBar();
                        aiInputMethodService2.refreshCandidates();
                        return;
                    }
                    return;
                }
                // Suggestions arrived; drop them if the request is stale or the query is empty
                int i2 = this.index;
                AiInputMethodService aiInputMethodService3 = (AiInputMethodService) this.target;
                List<String> list = (List) this.argument;
                // Both checks must pass, so a list for the current id is still discarded once the
                // query has gone blank.
                if (i2 == aiInputMethodService3.suggestionRequestId && StringUtils.isNotBlank(aiInputMethodService3.suggestionQuery)) {
                    aiInputMethodService3.suggestions = list;
                    aiInputMethodService3.refreshCandidates();
                    return;
                }
                return;
            }
            // Scroll so that the selected translation target is centered
            AiInputMethodService aiInputMethodService4 = (AiInputMethodService) this.target;
            List<TranslateTargetOption> list2 = aiInputMethodService4.translateTargets;
            int i3 = this.index;
            // Only the options before the selected one count toward its left offset.
            List<TranslateTargetOption> S = CollectionsKt.take(list2, i3);
            Iterator<TranslateTargetOption> it = S.iterator();
            int i4 = 0;
            while (it.hasNext()) {
                // Each earlier option adds its width plus a gap of 6, so widths 40 and 50 give 46
                // + 56 = 102.
                i4 += AiInputMethodService.targetWidthDp(it.next()) + 6;
            }
            // get(i3) throws if index is outside translateTargets.
            int K1 = aiInputMethodService4.dp(AiInputMethodService.targetWidthDp(aiInputMethodService4.translateTargets.get(i3)));
            // Adds one more gap of 6 ahead of the first option to reach the selected option's left
            // edge.
            int K12 = aiInputMethodService4.dp(i4 + 6);
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) this.argument;
            // Subtracts half the space left beside the option so it sits in the middle, e.g. 108 -
            // (300 - 40) / 2 = -22.
            int width = K12 - ((horizontalScrollView.getWidth() - K1) / 2);
            // Negative results, as for options near the start, are clamped to the left edge.
            if (width < 0) {
                width = 0;
            }
            horizontalScrollView.scrollTo(width, 0);
            return;
        }
        ((DelayedTask) this.target).callback.onResult(this.index, (Serializable) this.argument);
    }
}
