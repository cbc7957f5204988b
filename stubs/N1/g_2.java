// Stands for kotlin.SynchronizedLazyImpl, what lazy {} returns (R8 name N1.g_2; a = getValue).
package N1;

public final class g_2 {
    private final kotlin.Lazy lazy;

    public g_2(kotlin.jvm.functions.Function0 initializer) { this.lazy = kotlin.LazyKt.lazy(initializer); }

    public Object a() { return lazy.getValue(); }
}
