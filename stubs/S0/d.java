// Stands for com.google.firebase.encoders.ObjectEncoder (R8 name S0.d).
package S0;

import java.io.IOException;

public interface d {
    void a(Object value, Object context) throws IOException;
}
