/*
 * Function object that validates a RimeSessionCandidate. It passes the candidate, together with
 * the captured map, service and composing text, to AiInputMethodService.validatedEntry and returns
 * that call's result. The superclass constructor records that method's arity, owner, name and JVM
 * signature as a function reference.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.LinkedHashMap;

public final class WholeInputCandidateTask extends Checks.FunctionReference implements Functions.Transformer {
    public final LinkedHashMap validatedEntries;
    public final AiInputMethodService service;
    public final String composingText;

    public WholeInputCandidateTask(LinkedHashMap validatedEntries, AiInputMethodService service, String composingText) {
        super(1, AiInputMethodService.class, "validatedEntry", "rimeT9WholeInputCandidateResult$validatedEntry(Ljava/util/Map;Lcom/minotec/aiinputmethod/AiInputMethodService;Ljava/lang/String;Lcom/minotec/aiinputmethod/RimeSessionCandidate;)Lkotlin/Pair;", 0);
        this.validatedEntries = validatedEntries;
        this.service = service;
        this.composingText = composingText;
    }

    @Override
    public final Object apply(Object obj) {
        RimeSessionCandidate candidate = (RimeSessionCandidate) obj;
        // A null candidate is rejected before validatedEntry is called.
        Checks.ParamCheck.checkNotNullParameter(candidate, "p0");
        return AiInputMethodService.validatedEntry(this.validatedEntries, this.service, this.composingText, candidate);
    }
}
