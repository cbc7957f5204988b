// Stands for ML Kit's SharedPrefManager (R8 name b1.k): c() = the ML SDK instance id, one per process here.
package b1;

import java.util.UUID;

public class k {
    private static final String INSTANCE_ID = UUID.randomUUID().toString();

    public String c() {
        return INSTANCE_ID;
    }
}
