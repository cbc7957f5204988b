/*
 * Compares Comparable values in a direction fixed by order. NATURAL and REVERSE are shared
 * instances, and reversed() switches between them instead of wrapping this comparator.
 */
package order;

import kotlin.jvm.internal.Intrinsics;

public final class ComparableOrder implements java.util.Comparator {
    public static final ComparableOrder NATURAL = new ComparableOrder(0);
    public static final ComparableOrder REVERSE = new ComparableOrder(1);
    // 0 compares in natural order, any other value in reverse order
    public final int order;

    public ComparableOrder(int order) {
        this.order = order;
    }

    @Override
    public final int compare(Object o, Object o2) {
        // Swapping the operands reverses the result, so comparing 1 with 2 returns a positive
        // value.
        if (order != 0) {
            Comparable obj = (Comparable) o;
            Comparable obj2 = (Comparable) o2;
            // Null arguments fail at once through Kotlin's parameter check, naming a or b.
            Intrinsics.checkNotNullParameter(obj, "a");
            Intrinsics.checkNotNullParameter(obj2, "b");
            return obj2.compareTo(obj);
        }
        Comparable obj3 = (Comparable) o;
        Comparable obj4 = (Comparable) o2;
        Intrinsics.checkNotNullParameter(obj3, "a");
        Intrinsics.checkNotNullParameter(obj4, "b");
        return obj3.compareTo(obj4);
    }

    @Override
    public final java.util.Comparator reversed() {
        // Any nonzero order, such as 5, reverses to NATURAL.
        if (order != 0) {
            return NATURAL;
        }
        return REVERSE;
    }
}
