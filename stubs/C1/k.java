// Stands for Flutter's MethodChannel.Result: c = success, a = error, b = notImplemented (also answering under the other recovered Result names).
package C1;

public interface k extends StringFormats.MethodResult, app.common.ResultCallback {
    void c(Object result);

    void a(String errorCode, String errorMessage, Object errorDetails);

    void b();

    @Override
    default void success(Object result) {
        c(result);
    }

    @Override
    default void error(String errorCode, String errorMessage, Object errorDetails) {
        a(errorCode, errorMessage, errorDetails);
    }
}
