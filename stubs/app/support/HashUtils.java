// Stand-in for R8-outlined helpers of Kotlin data classes (hashCode/toString steps) and stdlib calls; forwards to the JDK and kotlin-stdlib.
package app.support;

import android.content.Context;
import android.widget.LinearLayout;
import java.util.Locale;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

public final class HashUtils {
    public static String appendAndClose(StringBuilder builder, Object value, char close) {
        builder.append(value);
        builder.append(close);
        return builder.toString();
    }

    /**
     * Null-checks locale, then lowers text with lowerLocale.
     */
    public static String lowerCase(Locale locale, String localeName, String text, Locale lowerLocale, String resultName) {
        Intrinsics.checkNotNullExpressionValue(locale, localeName);
        String lower = text.toLowerCase(lowerLocale);
        Intrinsics.checkNotNullExpressionValue(lower, resultName);
        return lower;
    }

    /**
     * Every mix method gives (hash + hashCode(value)) * multiplier; null adds 0, so (1, 31, null)
     * gives 31.
     */
    public static int mixHash(int hash, int multiplier, Object value) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    public static int mixInt(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    public static int mixIntHash(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    public static int mixLong(Object value, int hash, int multiplier) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    public static int mixString(int hash, int multiplier, Object value) {
        return (hash + Objects.hashCode(value)) * multiplier;
    }

    public static LinearLayout newLinearLayout(Context context, int orientation, int gravity) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(orientation);
        layout.setGravity(gravity);
        return layout;
    }
}
