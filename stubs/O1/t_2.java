// Stands for kotlin.collections.CollectionsKt.flatten (R8 name O1.t_2; m = flatten), kept because a caller takes its result as an ArrayList.
package O1;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class t_2 {
    private t_2() {}

    public static ArrayList m(Iterable it) { return (ArrayList) CollectionsKt.flatten(it); }
}
