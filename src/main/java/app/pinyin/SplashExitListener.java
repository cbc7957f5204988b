/*
 * Removes the splash screen view as soon as the system hands it over, so no custom exit animation
 * plays.
 */
package app.pinyin;

import android.window.SplashScreen;
import android.window.SplashScreenView;


public final class SplashExitListener implements SplashScreen.OnExitAnimationListener {
    @Override
    public final void onSplashScreenExit(SplashScreenView view) {
        Checks.ParamCheck.checkParameter(view, "splashScreenView");
        view.remove();
    }
}
