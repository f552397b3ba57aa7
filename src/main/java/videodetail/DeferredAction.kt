/*
 * Runs deferred steps for FullscreenController. They are posted on the player, so they run after
 * the current layout or configuration pass, and the action number picks the step.
 */
package videodetail

import android.content.pm.ActivityInfo

class DeferredAction(
    val controller: FullscreenController,
    val action: Int,
) : Runnable {
    override fun run() {
        when (action) {
            // Action 0 is autoLandscapeRunnable. It requests sensor landscape again if the
            // fullscreen layout is in place but the requested orientation has moved away from it.
            0 -> if (
                controller.isFullscreen &&
                controller.inFullscreenLayout &&
                controller.activity.requestedOrientation != ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            ) {
                controller.activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            // Actions 1 and 2 hide the system bars and refit the insets, once the player is
            // attached and after a rotation.
            1 -> {
                controller.setSystemUiHidden(true)
                controller.updateSafeInsets()
            }
            2 -> {
                controller.setSystemUiHidden(true)
                controller.updateSafeInsets()
            }
            // Action 3 always calls onFullscreenChanged(true). The other actions, such as
            // exitFullscreen's delayed 4, call it only when the player is not fullscreen.
            3 -> controller.onFullscreenChanged(true)
            else -> if (!controller.isFullscreen) controller.onFullscreenChanged(true)
        }
    }
}
