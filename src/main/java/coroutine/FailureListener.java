/*
 * Callback contract for reporting a failure, receiving the thrown error.
 */
package coroutine;

/** Told of a failure (FunctionAdapter kind 0). */
public interface FailureListener {
    void onFailure(Throwable error);
}
