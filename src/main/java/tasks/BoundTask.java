/*
 * Runnable that acts on two bound objects according to kind. Kind 14 installs a word list on the
 * service, and kind 21 passes a dispatcher's state to a callback. Every other kind invokes second
 * as a no-argument task.
 */
package tasks;

import com.minotec.aiinputmethod.AiInputMethodService;

import java.util.List;

/**
 * Runnable bound to two values, selected by kind: 14 applies parsed supplemental lexicon words to
 * the service (first = words, second = service) on the main thread; 20 runs a loader task (second,
 * a Function0) on the loader's worker (first); 21 hands the dispatcher's (first) current Rime state
 * to a render function (second) on the main thread.
 */
public final class BoundTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public BoundTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any kind besides 14 and 21 reaches the final branch, which casts second to Y1.a_2.
        if (this.kind == 14) {
            AiInputMethodService service = (AiInputMethodService) this.second;
            // The same list object is assigned to both fields, so the two fields share one
            // reference.
            service.supplementalWords = (List) this.first;
            service.supplementalLexicon = (List) this.first;
        } else if (this.kind == 21) {
            ((Y1.l_2) this.second).e(((app.pinyin.ActionDispatcher) this.first).state);
        } else {
            ((Y1.a_2) this.second).a();
        }
    }
}
