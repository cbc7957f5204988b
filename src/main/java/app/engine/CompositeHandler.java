/*
 * Fans each result event out to every callback in listeners, in list order. The constructor seeds
 * the list with a single ContextResultCallback built from the given context and options.
 */
package app.engine;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeHandler implements ReadingResultCallback {
    public final ArrayList listeners;

    public CompositeHandler(Context context, MlKitLoggingOptions options) {
        this.listeners = new ArrayList();
        listeners.add(new ContextResultCallback(context, options));
    }

    @Override
    public final void onResult(A0.i_2 event) {
        Iterator it = listeners.iterator();
        while (it.hasNext()) {
            ((ReadingResultCallback) it.next()).onResult(event);
        }
    }
}
