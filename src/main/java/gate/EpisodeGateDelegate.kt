package gate

import app.briderex.PlayBrideRex
import app.briderex.PlayerStartAction
import app.briderex.playGateCoroutine
import app.core.DispatchHolder
import app.player.EpisodePlaybackDelegate
import app.player.EpisodeTrigger
import app.player.PlayerEpisode
import app.playback7.PlaybackController
import kotlinx.coroutines.launch

/**
 * Puts the play gate in front of every episode start: the start is held as the gate's pending
 * action, and the gate runs it at once when it stays open or after the reward ad when it asks for
 * one. The episode address is the text the gate remembers as passed.
 */
internal class EpisodeGateDelegate(
    val playback: PlaybackController,
    val gate: PlayBrideRex,
) : EpisodePlaybackDelegate {
    override fun playEpisode(
        episode: PlayerEpisode,
        index: Int,
        episodeTrigger: EpisodeTrigger,
        startPositionMs: Long,
        autoPlay: Boolean,
    ) {
        if (gate.isDestroyed) return
        gate.currentText = episode.url
        gate.pendingAction = PlayerStartAction(DispatchHolder(playback), episode, index, episodeTrigger, startPositionMs, autoPlay)
        gate.scope.launch { gate.playGateCoroutine(episode.url) }
    }
}
