// Stands for androidx.core LocaleListCompat.
package app.locale;

/**
 * Holds the implementation only.
 */
public final class LocaleListWrapper {
    public final LocaleListImpl impl;

    public LocaleListWrapper(LocaleListImpl impl) {
        this.impl = impl;
    }
}
