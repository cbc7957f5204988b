// Stands for kotlin.text.StringsKt.getIndices (R8 name f2.f_2.v); only v is left here, as its caller casts the iterator to the c2.e_2 stand-in. Callers name the other StringsKt members.
package f2;

import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

public final class f_2 {
    private f_2() {}

    public static c2.f_2 v(CharSequence text) {
        IntRange indices = StringsKt.getIndices(text);
        return new c2.f_2(indices.getFirst(), indices.getLast(), 1);
    }
}
