// Stands for kotlin.jvm.functions.Function0 (kotlin-stdlib), as the R8-named Y1.a_2; implementors define invoke or get.
package app.cache;

/**
 * Unlike Function0, whose invoke is abstract, all three methods here have defaults.
 */
public interface CacheConfig extends Y1.a_2 {
    // Each default calls the next (invoke, get, a); implementors override any one of them.
    @Override
    default Object invoke() {
        return get();
    }

    default Object get() {
        return a();
    }

    @Override
    default Object a() {
        return invoke();
    }
}
