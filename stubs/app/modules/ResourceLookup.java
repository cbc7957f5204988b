// Stands for GMS DynamiteModule.getRemoteVersion: no Play services modules here, so 0.
package app.modules;

import android.content.Context;

public final class ResourceLookup {
    private ResourceLookup() {}

    public static int lookup(Context context, String moduleId) {
        return 0;
    }
}
