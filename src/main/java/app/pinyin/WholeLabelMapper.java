/*
 * Function reference of arity 1 that binds a service and an input string, then maps each label
 * string passed to e through AiInputMethodService.wholeLabel with the service, the input and that
 * label.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class WholeLabelMapper extends kotlin.jvm.internal.FunctionReferenceImpl implements Y1.l_2 {
    public final AiInputMethodService service;
    public final String input;

    public WholeLabelMapper(AiInputMethodService aiInputMethodService, String str) {
        super(1, kotlin.jvm.internal.Intrinsics.Kotlin.class, "wholeLabel", "rimeT9WholeInputCandidateResult$wholeLabel(Lcom/minotec/aiinputmethod/AiInputMethodService;Ljava/lang/String;Ljava/lang/String;)Ljava/lang/String;", 0);
        this.service = aiInputMethodService;
        this.input = str;
    }

    @Override
    public final Object e(Object obj) {
        String p02 = (String) obj;
        // A null argument fails here, and one that is not a String fails at the cast above.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(p02, "p0");
        String str = this.input;
        return AiInputMethodService.wholeLabel(this.service, str, p02);
    }
}
