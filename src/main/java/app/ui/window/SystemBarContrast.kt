package app.ui.window

import android.os.Build
import android.view.Window
import androidx.annotation.RequiresApi

/** Turns off the scrim the system draws behind transparent system bars (API 29+). */
@RequiresApi(Build.VERSION_CODES.Q)
object SystemBarContrast {
    fun disableForStatusBar(window: Window) {
        window.isStatusBarContrastEnforced = false
    }

    fun disableForNavigationBar(window: Window) {
        window.isNavigationBarContrastEnforced = false
    }
}
