/*
 * Opens the speed dialog seeded with the player's current speed, the stored long-press speed and
 * the active kernel's maximum speed, then shows it on the overlay.
 */
package videodetail

import app.util.DanmakuSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import app.playback4.SpeedDialog
import app.playback4.PlaybackSpeedState

class SpeedChangeEmitter(
    private val controller: PlayerControls,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val currentSpeed = controller.host.controller.player.getPlaybackSpeed()
        // first() suspends until the long-press speed flow yields a value; later changes do not
        // reach the open dialog.
        val globalSpeed = controller.speedStore.longPressSpeed.first()
        val params = PlaybackSpeedState(
            currentSpeed,
            globalSpeed,
            controller.currentKernel.maxSpeed,
        )
        val dialog = SpeedDialog(
            controller.activity,
            params,
            DanmakuSource(controller, 10),
        )
        controller.overlay.showDialog(dialog)
    }
}
