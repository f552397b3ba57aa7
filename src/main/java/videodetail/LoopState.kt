package videodetail

import app.player.PlayerState

/**
 * What the detail player last reported, for the completion interceptor: the position and
 * duration of the last progress tick, and whether playback last stopped on an error rather than
 * by reaching its end.
 */
class LoopState {
    var position = -1L
    var duration = 0L
    var stoppedUnexpectedly = false

    fun onPlaybackState(state: PlayerState) {
        when (state) {
            PlayerState.Error -> stoppedUnexpectedly = true
            PlayerState.Preparing, PlayerState.Playing -> stoppedUnexpectedly = false
            else -> Unit
        }
    }

    fun onProgress(positionMs: Long, durationMs: Long) {
        position = positionMs
        duration = durationMs
    }
}
