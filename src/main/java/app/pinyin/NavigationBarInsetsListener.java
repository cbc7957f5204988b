/*
 * Keeps the service's navigationBarInset in step with window insets: it reads the bottom
 * navigation-bar inset, derives a height, and calls applyInsets only when that height changed. The
 * insets are always returned unchanged.
 */
package app.pinyin;

import android.os.Build;
import android.view.View;
import android.view.WindowInsets;

import com.minotec.aiinputmethod.AiInputMethodService;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationBarInsetsListener implements View.OnApplyWindowInsetsListener {
    public final AiInputMethodService service;

    public NavigationBarInsetsListener(AiInputMethodService aiInputMethodService) {
        this.service = aiInputMethodService;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        int i;
        int i2;
        Intrinsics.checkNotNullParameter(view, "<unused var>");
        Intrinsics.checkNotNullParameter(windowInsets, "insets");
        AiInputMethodService aiInputMethodService2 = this.service;
        // API 30 and later read the navigation-bar inset type; older versions fall back to the
        // system window bottom inset.
        if (Build.VERSION.SDK_INT >= 30) {
            i2 = windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom;
        } else {
            i2 = windowInsets.getSystemWindowInsetBottom();
        }
        if (i2 > 0) {
            // A positive inset is converted, raised to at least the default height and capped at
            // maxInset; for example convertInset 20, default 48 and maxInset 40 give coerceIn(48,
            // 0, 40) = 40.
            i = kotlin.ranges.RangesKt.coerceIn(Math.max(aiInputMethodService2.convertInset(i2), aiInputMethodService2.getDefaultInsetHeight()), 0, aiInputMethodService2.maxInset);
        } else {
            i = aiInputMethodService2.getDefaultInsetHeight();
        }
        // Returning early on an unchanged value keeps applyInsets from running on each repeated
        // inset callback.
        if (aiInputMethodService2.navigationBarInset == i) {
            return windowInsets;
        }
        aiInputMethodService2.navigationBarInset = i;
        aiInputMethodService2.applyInsets();
        return windowInsets;
    }
}
