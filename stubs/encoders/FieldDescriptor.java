// Stands for com.google.firebase.encoders.FieldDescriptor (shaded copy): a field name and its annotation properties.
package encoders;

import java.util.Map;

/**
 * Compared by identity here; Firebase compares name and properties.
 */
public final class FieldDescriptor {
    public final String name;
    public final Map properties;

    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }
}
