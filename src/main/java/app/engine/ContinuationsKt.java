package app.engine;

public abstract class ContinuationsKt {
    // Returns the cached intercepted continuation, creating and caching it on first use; the stdlib
    // does this (ContinuationImpl.intercepted()).
    public static kotlin.coroutines.Continuation intercepted(kotlin.coroutines.Continuation continuation) {
        return kotlin.coroutines.intrinsics.IntrinsicsKt.intercepted(continuation);
    }
}
