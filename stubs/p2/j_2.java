// Stands for okhttp3.Headers (R8 name p2.j_2), holding the okhttp Headers built unchecked from names and values, as Headers.Builder.build does.
package p2;

import java.util.Arrays;
import okhttp3.Headers;

public final class j_2 {
    public final Headers a;

    public j_2(String[] namesAndValues) {
        Headers.Builder builder = new Headers.Builder();
        builder.getNamesAndValues$okhttp().addAll(Arrays.asList(namesAndValues));
        this.a = builder.build();
    }
}
