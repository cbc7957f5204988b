/*
 * Holds one shared NativeLookupGuard, created when the class initializes.
 */
package app.pinyin;

public abstract class Defaults {
    public static final NativeLookupGuard defaults = new NativeLookupGuard();
}
