// Stands for Play services' Task (R8 name P0.r_2): c = getException, d = getResult.
package P0;

public class r_2 {
    public Exception exception;
    public Object result;

    public Exception c() {
        return exception;
    }

    public Object d() {
        return result;
    }
}
