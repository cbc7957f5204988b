// Stands for androidx.core R.styleable (R8 name o.a_2): a = ColorStateListItem (color, android:alpha, android:lStar, alpha, lStar).
package o;

import com.minotec.aiinputmethod.R;

public final class a_2 {
    public static final int[] a = {android.R.attr.color, android.R.attr.alpha, android.R.attr.lStar, R.attr.alpha, R.attr.lStar};
}
