/*
 * Coroutine task that collects the player's current speed, the stored long-press speed and the
 * selected mode's maximum speed. It then shows a SpeedDialog, and the dialog's results go to
 * TaskCallbacks with code 1.
 */
package app.dispatch

import app.common.TaskCallbacks
import app.playback4.PlaybackSpeedState
import app.playback4.SpeedDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first

/**
 * Reads the current and long-press speeds and shows the speed dialog.
 */
class ReadPlaybackSpeed(
    private val presenter: OfflinePlayerPresenter
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val playbackSpeed = presenter.playerController.controller.player.playbackSpeed
        val longPressSpeed = presenter.speedStore.longPressSpeed.first().toFloat()
        // The dialog's upper limit follows whichever mode presenter.selectedMode holds when this
        // runs.
        val maxSpeed = presenter.selectedMode.maxSpeed
        val state = PlaybackSpeedState(playbackSpeed, longPressSpeed, maxSpeed)
        val callback = TaskCallbacks(presenter, 1)
        val dialog = SpeedDialog(presenter.activity, state, callback)
        presenter.playbackCommands.showDialog(dialog)
    }
}
