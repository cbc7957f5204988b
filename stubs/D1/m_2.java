// Stands for Flutter's MethodChannel.MethodCallHandler: d = onMethodCall.
package D1;

public interface m_2 {
    void d(A0.i_2 call, C1.k result);
}
