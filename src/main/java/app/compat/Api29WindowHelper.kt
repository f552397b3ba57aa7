package app.compat

import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

/**
 * Window calls that exist from Android 10 (API 29) on.
 */
@RequiresApi(Build.VERSION_CODES.Q)
object Api29WindowHelper {
    /** Stops the system from drawing a scrim behind the status bar icons. */
    fun disableStatusBarContrast(window: Window) {
        window.isStatusBarContrastEnforced = false
    }

    /** Stops the system from drawing a scrim behind the navigation bar. */
    fun disableNavigationBarContrast(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}
