/*
 * A deferred job that replays the actions of an ActionBatch against the input service, starting at
 * a given index. Before each action it checks the batch's cancellation generation against the
 * service's tracker. It also compares the token, keyboard type and text it was constructed with
 * against the service's current values, and stops at the first mismatch. Each action is dispatched
 * by its type: commit a token, feed a letter key, or confirm Chinese.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.List;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ReplayTask implements Y1.a_2 {
    public final ActionBatch session;
    public final int index;
    public final AiInputMethodService service;
    public final long token;
    public final KeyboardType inputMode;
    public final String text;

    public ReplayTask(ActionBatch session, int index, AiInputMethodService service, long token, KeyboardType inputMode, String text) {
        this.session = session;
        this.index = index;
        this.service = service;
        this.token = token;
        this.inputMode = inputMode;
        this.text = text;
    }

    @Override
    public final Object a() {
        ActionBatch session = this.session;
        // drop skips the first index actions. An index at or past the end yields nothing, so the
        // loop does not run.
        Iterable<TextSource> remaining = (List<TextSource>) kotlin.collections.CollectionsKt.drop(session.actions, this.index);
        long token = this.token;
        KeyboardType inputMode = this.inputMode;
        String text = this.text;
        for (TextSource textSource : remaining) {
            AiInputMethodService service = this.service;
            // Stop replaying as soon as the service state no longer matches the batch.
            if (session.cancellationGeneration != service.cancellationTracker.generation || token != service.sessionToken || inputMode != service.keyboardType || !Intrinsics.areEqual(text, service.activeText)) {
                // The check runs again before every action because each replayed action can change
                // the service state that the next one depends on.
                break;
            }
            if (textSource instanceof DirectToken) {
                service.commitToken(((DirectToken) textSource).text);
            } else if (textSource instanceof ChineseLetter) {
                // Letters are fed with true as the second argument, whereas the traced full-key
                // path in ServiceTask2 passes false.
                service.handleLetterKey(((ChineseLetter) textSource).text, true);
            } else if (Intrinsics.areEqual(textSource, ConfirmChinese.INSTANCE)) {
                service.confirmChinese();
            } else {
                // Any other TextSource type throws, so a new action type needs its own branch
                // here.
                throw new NoWhenBranchMatchedException();
            }
        }
        return Unit.INSTANCE;
    }
}
