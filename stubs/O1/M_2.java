// Stands for kotlin.collections.SetsKt (R8 name O1.M_2).
package O1;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class M_2 {
    private M_2() {}

    public static Set b(Set set, Iterable elements) { return SetsKt.plus(set, elements); }

    public static Set c(Object[] elements) { return SetsKt.setOf(elements); }
}
