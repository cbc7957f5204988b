// Stands for Flutter's io.flutter.plugin.common.MethodCall: e = method, f = arguments, j(name) = argument(name).
package A0;

import java.util.Map;

import org.json.JSONObject;

public final class i_2 {
    public final Object e;
    /**
     * Flutter's arguments field is final; here f can be reassigned.
     */
    public Object f;

    public i_2(Object method, Object arguments) {
        this.e = method;
        this.f = arguments;
    }

    public Object j(String key) {
        if (f == null) {
            return null;
        } else if (f instanceof Map) {
            return ((Map) f).get(key);
        } else if (f instanceof JSONObject) {
            return ((JSONObject) f).opt(key);
        }
        throw new ClassCastException();
    }
}
