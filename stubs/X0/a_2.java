// Stands for ML Kit's MlKitException (R8 name X0.a_2).
package X0;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }

    public a_2(String message, Throwable cause) {
        super(message, cause);
    }
}
