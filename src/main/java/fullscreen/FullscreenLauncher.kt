package fullscreen

import android.app.Activity
import android.app.Dialog
import android.content.pm.ActivityInfo
import android.view.Gravity
import android.view.View

/**
 * The detail screen's fullscreen button ([root]'s fullscreen_launcher view). Opening fullscreen
 * turns the screen to landscape; any panel or sheet opened over the portrait page is closed first,
 * as it would not fit the rotated layout.
 */
class FullscreenLauncher(val activity: Activity, val root: View) {
    /** The bottom sheet shown over the portrait page. */
    val sheetDialog: Dialog by lazy { Dialog(activity).apply { window?.setGravity(Gravity.BOTTOM) } }

    /** The side panel shown over the landscape player. */
    val panel: Dialog by lazy { Dialog(activity).apply { window?.setGravity(Gravity.END) } }

    init {
        root.findViewById<View>(2131362334)?.setOnClickListener { openFullscreen() }
    }

    fun openFullscreen() {
        sheetDialog.dismiss()
        panel.dismiss()
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
    }
}
