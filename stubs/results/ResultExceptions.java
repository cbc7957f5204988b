// Stands for kotlin.Result.exceptionOrNull (kotlin-stdlib).
package results;

public final class ResultExceptions {
    public static Throwable exceptionOrNull(Object result) {
        return result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    }
}
