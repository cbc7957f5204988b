// Stands for kotlin.collections.CollectionsKt, Iterables part (R8 name O1.t_2).
package O1;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class t_2 {
    private t_2() {}

    public static int l(Iterable it, int defaultSize) { return CollectionsKt.collectionSizeOrDefault(it, defaultSize); }

    public static ArrayList m(Iterable it) { return (ArrayList) CollectionsKt.flatten(it); }
}
