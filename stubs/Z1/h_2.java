// Stands for kotlin.jvm.internal.Intrinsics (R8 name Z1.h_2).
package Z1;

import kotlin.jvm.internal.Intrinsics;

public final class h_2 {
    private h_2() {}

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void b(Object value) { Intrinsics.checkNotNull(value); }

    public static void d(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void e(Object value, String paramName) { Intrinsics.checkNotNullParameter(value, paramName); }
}
