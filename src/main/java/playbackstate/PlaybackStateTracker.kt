package playbackstate

import app.player.PlayerState
import app.playback.error.PlaybackErrorRepository

/**
 * Follows the player's states for the error log: a session starts when a source is prepared, and
 * buffering stalls after playback has started are counted for it.
 */
class PlaybackStateTracker(val repository: PlaybackErrorRepository) {
    val stats = PlaybackStats()

    fun onPlaybackState(state: PlayerState) {
        when (state) {
            PlayerState.Preparing -> {
                stats.cancel()
                stats.session = System.currentTimeMillis()
            }
            PlayerState.Playing -> stats.started = true
            PlayerState.Buffering -> if (stats.started) stats.stallCount++
            else -> Unit
        }
    }
}

/** Start time of the current play session (null: none), and its stalls once playing. */
class PlaybackStats {
    var session: Long? = null
    var started: Boolean = false
    var stallCount: Int = 0

    fun cancel() {
        started = false
        stallCount = 0
    }
}
