/*
 * A deferred playback start. It captures the episode arguments and, when invoked (for example as
 * PlayBrideRex.pendingAction from hideGate), passes them unchanged to playEpisode on the host's
 * controller.
 */
package app.briderex

import app.core.DispatchHolder
import app.playback7.PlaybackController
import app.player.EpisodeTrigger
import app.player.PlayerEpisode

class PlayerStartAction(
    private val host: DispatchHolder,
    private val request: PlayerEpisode,
    private val mode: Int,
    private val item: EpisodeTrigger,
    private val position: Long,
    private val flag: Boolean
) : () -> Unit {
    override fun invoke() {
        (host.playbackController as PlaybackController)
            .playEpisode(request, mode, item, position, flag)
    }
}
