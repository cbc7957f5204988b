/*
 * Callback with one method, onResult, that receives a single result object.
 */
package app.engine;

public interface ReadingResultCallback {
    void onResult(A0.i_2 result);
}
