package app.window;

import android.view.Window;

/**
 * System bar styling for windows drawn edge to edge (API 29 and newer): the system adds no
 * contrast scrim behind a transparent bar.
 */
public final class SystemBarHelper {
    private SystemBarHelper() {
    }

    public static void styleStatusBar(Window window) {
        window.setStatusBarContrastEnforced(false);
    }

    public static void styleNavigationBar(Window window) {
        window.setNavigationBarContrastEnforced(false);
    }
}
