// Stands for okhttp3.Headers' name/value checks (R8 name K0.V4): a = checkName, b = checkValue, run by okhttp's Headers.Builder.add.
package K0;

import okhttp3.Headers;

public final class V4 {
    private V4() {}

    public static void a(String name) {
        new Headers.Builder().add(name, "");
    }

    public static void b(String value, String name) {
        // This also rejects a bad name, unlike okhttp's checkValue, which looks only at the value.
        new Headers.Builder().add(name, value);
    }
}
