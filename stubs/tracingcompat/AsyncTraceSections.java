// Stands for androidx.tracing's TraceApi29Impl.endAsyncSection.
package tracingcompat;

import android.os.Trace;

public final class AsyncTraceSections {
    /**
     * The cookie comes first, the reverse of androidx's argument order.
     */
    public static void endAsyncSection(int cookie, String methodName) {
        Trace.endAsyncSection(methodName, cookie);
    }
}
