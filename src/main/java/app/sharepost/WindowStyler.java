/*
 * Used on a window before it is shown. It clears the background, size, animation and dimming, lets
 * content draw under transparent system bars, and applies extra styling and cutout handling only
 * on API levels that support them. Icons on the bars are set to light, and the bars can be hidden
 * behind a swipe.
 */
package app.sharepost;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import app.tellato.WindowLayoutHelper;
import app.window.SystemBarHelper;

/**
 * Makes a window a full-screen, transparent, edge-to-edge container with light-content
 * system bars, optionally hiding the system bars.
 */
public abstract class WindowStyler {

    public static void styleTransparentWindow(android.view.Window win, boolean hideSystemBars) {
        win.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // -1 is MATCH_PARENT, so the window fills the screen in both width and height.
        win.setLayout(-1, -1);
        win.setWindowAnimations(0);
        win.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        win.addFlags(-2147483648);
        win.setStatusBarColor(Color.TRANSPARENT);
        win.setNavigationBarColor(Color.TRANSPARENT);
        // Content then lays out behind the status and navigation bars instead of being inset by
        // them.
        WindowCompat.setDecorFitsSystemWindows(win, false);
        if (Build.VERSION.SDK_INT >= 29) {
            SystemBarHelper.styleStatusBar(win);
            SystemBarHelper.styleNavigationBar(win);
        }
        if (Build.VERSION.SDK_INT >= 28) {
            // Layout attributes are read, changed and written back, because edits to the returned
            // params take effect only through setAttributes.
            WindowManager.LayoutParams params = win.getAttributes();
            WindowLayoutHelper.applyCutoutMode(params);
            win.setAttributes(params);
        }
        WindowInsetsControllerCompat insets = WindowCompat.getInsetsController(win, win.getDecorView());
        // False selects light icons, which show against the dark content drawn behind the
        // transparent bars.
        insets.setAppearanceLightStatusBars(false);
        insets.setAppearanceLightNavigationBars(false);
        if (hideSystemBars) {
            // Hide the status and navigation bars; a swipe shows them temporarily.
            insets.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            insets.hide(WindowInsetsCompat.Type.systemBars());
        }
    }
}
