/*
 * Click listener for the player's back and fullscreen buttons: action 0 is back, and any other
 * value is fullscreen. In fullscreen both buttons exit it. Otherwise back runs onBackClicked, and
 * fullscreen manually locks sensor landscape.
 */
package videodetail

import android.content.pm.ActivityInfo
import android.view.View

class ClickHandler(
    val controller: FullscreenController,
    val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            // Back button
            0 -> if (controller.isFullscreen) {
                controller.exitFullscreen()
            } else {
                controller.onBackClicked?.invoke()
            }
            // Fullscreen button
            else -> if (controller.isFullscreen) {
                controller.exitFullscreen()
            } else {
                controller.lockOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, false)
            }
        }
    }
}
