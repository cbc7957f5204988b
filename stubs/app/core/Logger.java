// Stands for GMS GmsLogger: log lines go to android.util.Log.
package app.core;

import android.util.Log;

public final class Logger {
    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    public void log(String where, String message) {
        // Logs without the Log.isLoggable check that GmsLogger makes.
        Log.d(tag, where + ": " + message);
    }
}
