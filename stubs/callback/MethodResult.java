// Stands for Flutter's MethodChannel.Result under its plain member names (success, error).
package callback;

/**
 * Declares no notImplemented, unlike Flutter's MethodChannel.Result.
 */
public interface MethodResult {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
