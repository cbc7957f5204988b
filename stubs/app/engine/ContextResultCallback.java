// Stands for ML Kit's Firelog log sink; no Firelog transport here, so events are dropped.
package app.engine;

import android.content.Context;

public final class ContextResultCallback implements ReadingResultCallback {
    public final Context context;
    public final MlKitLoggingOptions options;

    public ContextResultCallback(Context context, MlKitLoggingOptions options) {
        this.context = context;
        this.options = options;
    }

    @Override
    public void onResult(A0.i_2 event) {
    }
}
