package playback

import app.player.PlayerState
import app.player.VideoPlayer
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * The detail player's playback session: the episode playing ([activeIndex]), whether it has
 * prepared, rendered or completed, and the record of the last episode switch, which
 * [watchSwitch] completes with the time of its first frame. [resumeIndex] and [resumePositionMs]
 * name the episode and position the page was opened to resume; [retryIndex] the episode a retry
 * replays.
 */
class PlaybackSession(val scope: CoroutineScope, private val player: VideoPlayer, episodes: () -> List<EpisodeItem>) {
    var phase = PlaybackPhase.IDLE
        private set
    val playlist = Playlist(episodes)
    var resumeIndex = -1
    var resumePositionMs: Long? = null
    var retryIndex = -1
    val switchRecord = SwitchRecord()
    val playerState = InteractionTimes(switchRecord.clock)
    var activeIndex = -1
    var prepared = false
    var rendered = false
    var bufferedMs = 0L
    var seekTargetMs = -1L
    var stallMs = 0L
    var completed = false
    var switchJob: Job? = null

    init {
        player.addPlaybackStateListener { state ->
            when (state) {
                PlayerState.Playing -> {
                    prepared = true
                    rendered = true
                    updatePhase(PlaybackPhase.PLAYING)
                    if (playerState.startTime == null) playerState.startTime = playerState.clock()
                }
                PlayerState.Paused, PlayerState.Buffering -> prepared = true
                PlayerState.Completed -> completed = true
                else -> Unit
            }
        }
    }

    fun updatePhase(phase: PlaybackPhase) {
        this.phase = phase
    }

    fun currentPosition(): Long = player.positionMs

    /** Waits for the switched episode's first frame and stamps it on [switchRecord]. */
    suspend fun watchSwitch() {
        while (!rendered) delay(FRAME_POLL_MS)
        switchRecord.firstFrameAt = switchRecord.clock()
    }

    /** The session's episodes, read from the page when asked. */
    class Playlist(private val episodes: () -> List<EpisodeItem>) {
        fun episodeAt(index: Int): EpisodeItem? = episodes().getOrNull(index)
    }

    /** The last episode switch: where to, how, and when it started and first showed a frame. */
    class SwitchRecord(val clock: () -> Long = { android.os.SystemClock.elapsedRealtime() }) {
        var episodeIndex = -1
        var mode = SwitchMode.DIRECT
        var resumeSaved = false
        var isRetry = false
        var cachedFileMaxBytes = 0L
        var startedAt = 0L
        var firstFrameAt: Long? = null
    }

    /** When playback first started on the page and when the user first interacted after that. */
    class InteractionTimes(val clock: () -> Long) {
        var startTime: Long? = null
        var endTime: Long? = null
    }

    companion object {
        private const val FRAME_POLL_MS = 50L

        /** A watched episode goes back to its saved position only while still before it; others always do. */
        fun switchModeOf(episode: EpisodeItem): SwitchMode =
            if (episode.isWatched) SwitchMode.RESUME_IF_AHEAD else SwitchMode.RESUME
    }
}
