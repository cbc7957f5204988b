// Stands for the holder of defaults read by Firebase's DefaultsXmlParser (R8 name L0.y8): a = context, g = defaults.
package L0;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public final class y8 {
    public final Context a;
    public final Map<String, String> g = new HashMap<>();

    public y8(Context context) {
        this.a = context;
    }
}
