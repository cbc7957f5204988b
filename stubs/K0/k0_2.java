// Stands for kotlin.collections.CollectionsKt list builders (R8 name K0.k0_2; a = build, b = createListBuilder, c = listOf(element)).
package K0;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class k0_2 {
    private k0_2() {}

    public static List a(P1.c_2 builder) { return CollectionsKt.build(builder.list); }

    public static P1.c_2 b() { return new P1.c_2(CollectionsKt.createListBuilder()); }

    public static List c(Object element) { return CollectionsKt.listOf(element); }
}
