package app.playersync

import app.elvonix.ElvoNix
import app.player.PlayerState

/**
 * Listener registered on the player for [source]: kind 0 forwards playback states, any other kind
 * forwards seek positions.
 */
class PlayerEventForwarder(private val source: ElvoNix, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> source.dispatchPlaybackState(value as PlayerState)
            else -> source.dispatchSeek(value as Long)
        }
    }
}
