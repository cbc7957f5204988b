// Stands for kotlin.collections.CollectionsKt.listOf(element) (R8 name K0.k0_2; c = listOf(element)), kept for the listOf(null) calls, where Java would pick the stdlib's vararg listOf.
package K0;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class k0_2 {
    private k0_2() {}

    public static List c(Object element) { return CollectionsKt.listOf(element); }
}
