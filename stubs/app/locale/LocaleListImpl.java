// Stands for androidx.core LocaleListPlatformWrapper.
package app.locale;

import android.os.LocaleList;

/**
 * Holds the list, no accessors.
 */
public final class LocaleListImpl {
    public final LocaleList localeList;

    public LocaleListImpl(LocaleList localeList) {
        this.localeList = localeList;
    }
}
