// Stands for androidx.window.core.Version (major, minor, patch, description).
package versions;

/**
 * Unlike androidx's Version, equality here is identity.
 */
public final class SemverVersion {
    public final int major;
    public final int minor;
    public final int patch;
    public final String description;

    public SemverVersion(int major, int minor, int patch, String description) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
        this.description = description;
    }
}
