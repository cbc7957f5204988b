/*
 * Forwards an asynchronous result onto the activity's UI thread. The mode chosen at construction
 * decides whether the incoming object is cast to N1.f_2 or to a String message. Either way it is
 * wrapped with the callback in a Tasks.AiTask, posted through runOnUiThread, and Unit is returned.
 */
package app.pinyin;

import android.app.Activity;

import com.minotec.aiinputmethod.MainActivity;

public final class ActivityCallback implements Functions.Transformer {
    public final int mode;
    public final MainActivity activity;
    public final StringFormats.MethodResult callback;

    public ActivityCallback(MainActivity activity, StringFormats.MethodResult callback, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object apply(Object obj) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        Activity activity = this.activity;
        StringFormats.MethodResult callback = this.callback;
        // Mode 0 handles a result object; every other mode treats the input as a string message.
        switch (this.mode) {
            case 0: {
                N1.f_2 result = (N1.f_2) obj;
                int flags = MainActivity.NO_FLAGS;
                activity.runOnUiThread(new Tasks.AiTask(19, result, callback));
                return unit;
            }
            default: {
                String message = (String) obj;
                activity.runOnUiThread(new Tasks.AiTask(17, callback, message));
                return unit;
            }
        }
    }
}
