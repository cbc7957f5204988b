// Stands for a Function2 comparison (kotlin-stdlib), under the name app.pinyin uses; its kotlin.text.StringsKt / Charsets parts went, callers name those.
package app.pinyin;

public final class StringOps {
    public interface Comparison extends Y1.p_2 {
        @Override
        default Object invoke(Object first, Object second) {
            return compare(first, second);
        }

        default Object compare(Object first, Object second) {
            return c(first, second);
        }

        @Override
        default Object c(Object first, Object second) {
            return invoke(first, second);
        }
    }
}
