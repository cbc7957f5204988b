// Stands for kotlin.ResultKt (kotlin-stdlib): failures are kotlin.Result.Failure values.
package app.engine;

import kotlin.ResultKt;

public final class ResultUtils {
    public static Object createFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object failure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object failureOf(Throwable exception) {
        return ResultKt.createFailure(exception);
    }

    public static Object reportFailure(Throwable exception) {
        return ResultKt.createFailure(exception);
    }
}
