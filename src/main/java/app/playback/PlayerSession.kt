package app.playback

import app.player4.SourceKind
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.PlaybackState

/**
 * One play of the detail player as its state listener (EventDispatchAdapter kind 20) sees it:
 * the buffering and first-frame flags, the startup timing it logs once, and the stage it reports.
 */
class PlayerSession(
    val options: SessionOptions,
    val startupTracker: StartupTracker,
    val logger: (String) -> Unit,
    private val isPlaying: () -> Boolean,
    private val onState: (PlaybackState) -> Unit,
) {
    var isBuffering = false
    var firstFrameLogged = false
    var stage = PlaybackState.IDLE
        private set

    /** Reports [state] when it differs from the last one reported. */
    fun setState(state: PlaybackState) {
        if (state == stage) return
        stage = state
        onState(state)
    }

    /** Reports the stage the player is in now: buffering first, then playing or paused. */
    fun refresh() = setState(
        when {
            isBuffering -> PlaybackState.BUFFERING
            isPlaying() -> PlaybackState.PLAYING
            else -> PlaybackState.PAUSED
        },
    )
}

/** What the session reads of the player's set-up: the name of the kernel in use. */
class SessionOptions(val kernelName: () -> String)

/**
 * Times one startup: [startedAt] is set when a play starts and [resolvedAt] when its address is
 * resolved; the first frame reads and clears them.
 */
class StartupTracker(
    val clock: () -> Long,
    val episode: Int,
    val source: SourceKind,
    val preresolved: Boolean,
    val precached: Boolean,
    val startMs: Long,
) {
    var startedAt: Long? = null
    var resolvedAt: Long? = null
}
