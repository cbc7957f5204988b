// Stands for ML Kit's LibraryVersion singleton (R8 name A0.g_2, instance c, getVersion = a).
package A0;

import app.core.LibraryVersions;

public final class g_2 {
    public static final g_2 c = new g_2();

    public String a(String libraryName) {
        return LibraryVersions.INSTANCE.versionOf(libraryName);
    }
}
