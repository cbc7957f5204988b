/*
 * Callback that receives source digits with a T9CandidateResult and publishes candidates on the
 * main thread if the result still applies. It checks that the digits equal
 * AiInputMethodService.digitsOf(sourceText) and that input is not stopped, builds a list from the
 * result's originProofs, asks the service to build a candidate session, then posts a
 * TypingPublishTask carrying that list, the new session and the captured parameters to the
 * service's mainHandler. Any failed check ends the call with Unit and nothing posted.
 */
package app.pinyin;

import android.os.Handler;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;

public final class SourceDigitsHandler implements Y1.p_2 {
    /**
     * All fields are captured when the handler is built and passed unchanged into
     * TypingPublishTask, except session, which only seeds buildCandidateSession and is replaced by
     * its result.
     */
    public final AiInputMethodService service;
    public final long timestamp;
    public final String sourceText;
    public final T9LookupState session;
    public final androidx.lifecycle.F_2 lifecycle;
    public final int limit;
    public final String label;
    public final Integer tag;
    public final int pageSize;
    public final int maxCandidates;
    public final Map options;
    public final ResolverPair callbacks;

    public SourceDigitsHandler(int limit, int pageSize, int maxCandidates, long timestamp, androidx.lifecycle.F_2 lifecycle, AiInputMethodService service, Integer tag, String sourceText, String label, Map options, T9LookupState session, ResolverPair callbacks) {
        this.service = service;
        this.sourceText = sourceText;
        this.session = session;
        this.lifecycle = lifecycle;
        this.limit = limit;
        this.label = label;
        this.tag = tag;
        this.pageSize = pageSize;
        this.maxCandidates = maxCandidates;
        this.options = options;
        this.callbacks = callbacks;
        this.timestamp = timestamp;
    }

    @Override
    public final Object c(Object arg1, Object arg2) {
        String argument = (String) arg1;
        T9CandidateResult result = (T9CandidateResult) arg2;
        Intrinsics.checkNotNullParameter(argument, "sourceDigits");
        Intrinsics.checkNotNullParameter(result, "result");
        AiInputMethodService service3 = this.service;
        String str = this.sourceText;
        service3.getClass();
        // Only publish while the digits still match the source text and input is running.
        if (argument.equals(AiInputMethodService.digitsOf(str)) && !service3.isInputStopped()) {
            String str2 = this.sourceText;
            // originProofs are filtered and mapped lazily as a sequence, then collected once, so
            // the same list feeds both the session build and the posted task.
            List list2 = SequencesKt.toList(SequencesKt.map(SequencesKt.filter(O1.r_2.s(result.originProofs), new O1.a_2(5, result)), new e2.m_2(17)));
            AiInputMethodService service4 = this.service;
            T9LookupState session2 = service4.buildCandidateSession(this.session, list2, str2, this.lifecycle);
            // A null session means nothing is published.
            if (session2 != null) {
                // Input is checked again after the session build, so a stop that happens during
                // the build still prevents the post.
                if (!service4.isInputStopped()) {
                    Handler handler = service4.mainHandler;
                    int limit2 = this.limit;
                    String sourceText2 = this.sourceText;
                    String label2 = this.label;
                    Integer tag2 = this.tag;
                    int pageSize2 = this.pageSize;
                    int maxCandidates2 = this.maxCandidates;
                    Map options2 = this.options;
                    ResolverPair callbacks2 = this.callbacks;
                    long timestamp2 = this.timestamp;
                    handler.post(new TypingPublishTask(limit2, service4, sourceText2, label2, tag2, pageSize2, maxCandidates2, options2, session2, callbacks2, list2, timestamp2, 1));
                    return Unit.INSTANCE;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
