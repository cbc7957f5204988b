// Stands for Flutter's io.flutter.util.TraceSection (trimName = cropSectionName).
package tracing;

import android.os.Trace;

public final class TraceSections {
    public static String trimName(String sectionName) {
        return sectionName.length() < 124 ? sectionName : sectionName.substring(0, 124) + "...";
    }

    public static void begin(String sectionName) {
        Trace.beginSection(trimName(sectionName));
    }
}
