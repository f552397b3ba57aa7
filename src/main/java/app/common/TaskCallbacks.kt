package app.common

import app.dispatch.ApplyPlaybackSpeed
import app.dispatch.OfflinePlayerPresenter
import app.playback4.PlaybackSpeedListener
import kotlinx.coroutines.launch

/**
 * Speed-dialog callbacks of the offline player ([ReadPlaybackSpeed][app.dispatch.ReadPlaybackSpeed]
 * builds it with kind 1): a picked speed goes to the player, a long-press speed is saved.
 */
class TaskCallbacks(
    val presenter: OfflinePlayerPresenter,
    val kind: Int,
) : PlaybackSpeedListener {

    override fun onSpeedChanged(rate: Float) {
        presenter.playerController.controller.player.setSpeedPlaying(rate, true)
    }

    override fun onLongPressSpeedChanged(speed: Float) {
        presenter.scope.launch(block = ApplyPlaybackSpeed(presenter, speed))
    }

    override fun onDismiss() {
        // Opening the dialog changed nothing on the player, so closing it has nothing to undo.
    }
}
