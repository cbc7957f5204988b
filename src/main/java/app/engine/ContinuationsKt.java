package app.engine;

public abstract class ContinuationsKt {
    // Returns the cached intercepted continuation, creating and caching it on first use.
    public static R1.d intercepted(R1.d continuation) {
        Z1.h_2.e(continuation, "<this>");
        // Continuations of any other type are returned unchanged and nothing is cached.
        T1.c_2 impl = continuation instanceof T1.c_2 ? (T1.c_2) continuation : null;
        if (impl != null) {
            continuation = impl.f;
            if (continuation == null) {
                R1.f_2 interceptor = (R1.f_2) impl.getContext().d(R1.e_2.d);
                R1.d interceptedContinuation;
                if (interceptor != null) {
                    interceptedContinuation = new l2.h_2((g2.s_2) interceptor, impl);
                } else {
                    // With no interceptor, impl itself is cached, so later calls skip the context
                    // lookup.
                    interceptedContinuation = impl;
                }
                impl.f = interceptedContinuation;
                return interceptedContinuation;
            }
        }
        return continuation;
    }
}
