// Stands for appcompat's CascadingMenuPopup (R8 name g.f_2): i = submenu handler, k_2 = showing menus (CascadingMenuInfo).
package g;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public class f_2 {
    public final Handler i = new Handler(Looper.getMainLooper());
    public final List<e_2> k_2 = new ArrayList<>();
}
