/*
 * Adapts a StringOps.Comparison, whose compare returns a Number, to java.util.Comparator by
 * returning that number's int value.
 */
package app.pinyin;

import java.util.Comparator;

public final class ComparatorAdapter implements Comparator {
    public final StringOps.Comparison comparator;

    public ComparatorAdapter(StringOps.Comparison comparison) {
        this.comparator = comparison;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return ((Number) this.comparator.compare(obj, obj2)).intValue();
    }
}
