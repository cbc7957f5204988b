// Stands for ML Kit's log sink as ModelManager calls it (a raw event or a built request).
package app.engine;

import app.core.MethodCall;

public interface ModelListener {
    void onResult(A0.i_2 event);

    void send(MethodCall call);
}
