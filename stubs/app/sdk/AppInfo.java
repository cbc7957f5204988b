// Stands for ML Kit's CommonUtils: the app's version name, and the shared logger.
package app.sdk;

import android.content.Context;
import android.content.pm.PackageManager;

import app.core.Logger;

public final class AppInfo {
    public static final Logger logger = new Logger("CommonUtils");

    private AppInfo() {}

    public static String digest(Context context) {
        try {
            String version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return version == null ? "" : version;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
