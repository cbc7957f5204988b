// Stands for androidx.tracing.Trace's helpers below API 29 (label truncation, the reflected asyncTraceEnd, its failure log).
package app.engine;

import android.util.Log;

import java.lang.reflect.Method;

public final class BaseComparator {
    public static long traceTag;
    public static Method asyncTraceEndMethod;

    public static String sanitizeName(String labelName) {
        return labelName.length() <= 127 ? labelName : labelName.substring(0, 127);
    }

    /**
     * Only logs. androidx.tracing rethrows the cause of an InvocationTargetException.
     */
    public static void logReflectionFailure(String methodName, Exception exception) {
        Log.v("Trace", "Unable to call " + methodName + " via reflection", exception);
    }
}
