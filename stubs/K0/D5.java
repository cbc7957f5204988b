// Stands for androidx.core's Preconditions (R8 name K0.D5): a = checkNotNull(reference, message).
package K0;

import java.util.Objects;

public final class D5 {
    private D5() {}

    public static Object a(Object reference, Object message) {
        return Objects.requireNonNull(reference, String.valueOf(message));
    }
}
