/*
 * Holds one process-wide NativeLookupGuard, created when this class is initialised.
 */
package app.pinyin;

public abstract class SharedHolder {
    public static final NativeLookupGuard instance = new NativeLookupGuard();

}
