/*
 * Adapts a no-argument callback into a view click transformer. Every kind runs the same steps: it
 * rejects a null view, invokes the callback once and returns Unit, so the kind value changes
 * nothing in the behaviour shown.
 */
package app.pinyin;

import android.view.View;

import kotlin.Unit;
import functions.Callable2;
import functions.Transformer;
import kotlin.jvm.internal.Intrinsics;
import com.minotec.aiinputmethod.AiInputMethodService;

/** Click handler. */
public final class ClickHandler implements Transformer {
    public final int kind;
    public final Callable2 callback;

    /**
     * The callback comes first and the kind second in this constructor, the reverse of the field
     * order.
     */
    public ClickHandler(Callable2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object transform(Object rawArg) {
        switch (this.kind) {
            case 0: {
                View view = (View) rawArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                // The view is only checked for null; the callback never receives it.
                Intrinsics.checkNotNullParameter(view, "it");
                this.callback.call();
                return Unit.INSTANCE;
            }
            case 1: {
                View view = (View) rawArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(view, "it");
                this.callback.call();
                return Unit.INSTANCE;
            }
            case 2: {
                View view = (View) rawArg;
                AiInputMethodService serviceInstance = AiInputMethodService.instance;
                Intrinsics.checkNotNullParameter(view, "it");
                this.callback.call();
                return Unit.INSTANCE;
            }
            // Any kind outside 0 to 2 lands here with the same behaviour.
            default: {
                View view = (View) rawArg;
                Intrinsics.checkNotNullParameter(view, "it");
                this.callback.call();
                return Unit.INSTANCE;
            }
        }
    }
}
