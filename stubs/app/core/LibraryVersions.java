// Stands for ML Kit's LibraryVersion: no ML Kit version properties ship here, so every library is "UNKNOWN".
package app.core;

public final class LibraryVersions {
    public static final LibraryVersions INSTANCE = new LibraryVersions();

    public String versionOf(String libraryName) {
        return "UNKNOWN";
    }
}
