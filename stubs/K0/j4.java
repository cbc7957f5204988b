// Stands for kotlin.comparisons.ComparisonsKt.compareValues (R8 name K0.j4).
package K0;

public final class j4 {
    private j4() {}

    public static int a(Comparable first, Comparable second) { return kotlin.comparisons.ComparisonsKt.compareValues(first, second); }
}
