// Stands for kotlin.Result, boxed (R8 name N1.f_2; field d = the value or a Result.Failure; a = exceptionOrNull).
package N1;

/**
 * There is no equals or hashCode by value here, unlike kotlin.Result.
 */
public final class f_2 implements java.io.Serializable {
    public final Object d;

    public f_2(Object value) { this.d = value; }

    public static Throwable a(Object value) {
        return value instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) value).exception : null;
    }
}
