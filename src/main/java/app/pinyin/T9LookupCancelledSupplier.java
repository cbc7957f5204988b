/*
 * Function-reference wrapper whose a() calls isT9LookupCancelled on the bound receiver and returns
 * the result boxed as an Object.
 */
package app.pinyin;

import com.minotec.aiinputmethod.AiInputMethodService;

public final class T9LookupCancelledSupplier extends kotlin.jvm.internal.FunctionReferenceImpl implements Y1.a_2 {
    public final int variant;

    /**
     * The general form records variant 0. Both variants make the same call, so the receiver must
     * be an AiInputMethodService or a() throws ClassCastException.
     */
    public T9LookupCancelledSupplier(int i, Object obj, Class owner, String name, String signature, int flags) {
        super(i, obj, owner, name, signature, flags);
        this.variant = 0;
    }

    @Override
    public final Object a() {
        switch (this.variant) {
            case 0:
                return ((AiInputMethodService) this.receiver).isT9LookupCancelled();
            default:
                return ((AiInputMethodService) this.receiver).isT9LookupCancelled();
        }
    }

    /**
     * Binds the given service as receiver, with zero parameters and the isT9LookupCancelled()Z
     * signature.
     */
    public T9LookupCancelledSupplier(AiInputMethodService service) {
        super(0, service, AiInputMethodService.class, "isT9LookupCancelled", "isT9LookupCancelled()Z", 0);
        this.variant = 1;
    }
}
