// Stands for kotlin.jvm.functions.Function2 (kotlin-stdlib); implementors define invoke or merge.
package callbacks;

public interface BiFunction extends kotlin.jvm.functions.Function2 {
    @Override
    default Object invoke(Object p1, Object p2) {
        return merge(p1, p2);
    }

    default Object merge(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
