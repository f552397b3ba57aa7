package playbackstate

import app.player.PlayerState
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer

/**
 * Shows the player's cover loading while a source is preparing or buffering and hides it once the
 * player plays, pauses, completes or fails.
 */
class PlaybackUiObserver(val player: BWVideoDetailPlayer) {
    val listener: (PlayerState) -> Unit = ::onPlaybackStateChanged

    fun onPlaybackStateChanged(state: PlayerState) {
        when (state) {
            PlayerState.Preparing, PlayerState.Buffering -> player.showCoverLoading()
            PlayerState.Playing, PlayerState.Paused, PlayerState.Completed, PlayerState.Error -> player.hideCoverLoading()
            else -> Unit
        }
    }

    fun unregister(listener: (PlayerState) -> Unit) {
        player.removePlaybackStateListener(listener)
    }
}
