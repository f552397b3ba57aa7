package playsession

import app.player.PlayerState
import app.playback.error.PlayFailureReporter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import watch.HeartbeatSender
import watch.WatchRepositoryImpl

/**
 * The play session of the detail player: while the video plays, the seconds played (from the
 * player's position) are added up and sent with the video id as a watch heartbeat every
 * [HEARTBEAT_MS], and once more when playback stops or the session ends. Seconds whose heartbeat
 * failed are sent with the next one.
 */
class PlaySessionTracker(
    val scope: CoroutineScope,
    val failureReporter: PlayFailureReporter,
    val heartbeat: WatchRepositoryImpl,
) {
    var videoId: Long = 0L
    var lastEpisodeIndex: Int = -1
    var finishJob: Job? = null
    private var heartbeatJob: Job? = null
    private var playing = false
    private var lastPositionMs: Long = -1L
    private var playedMs: Long = 0L

    fun onPlaybackState(state: PlayerState) {
        when (state) {
            PlayerState.Playing -> {
                finishJob?.cancel()
                finishJob = null
                playing = true
                if (heartbeatJob == null) {
                    heartbeatJob = scope.launch {
                        while (isActive) {
                            delay(HEARTBEAT_MS)
                            send()
                        }
                    }
                }
            }
            PlayerState.Paused, PlayerState.Completed, PlayerState.Error -> {
                stopTicking()
                finishJob = scope.launch { send() }
            }
            else -> playing = false
        }
    }

    /** Counts forward progress of at most a few seconds as played; seeks are not counted. */
    fun onPositionChanged(positionMs: Long, durationMs: Long) {
        val last = lastPositionMs
        lastPositionMs = positionMs
        if (!playing || last < 0L) return
        val delta = positionMs - last
        if (delta in 1..MAX_STEP_MS) playedMs += delta
    }

    /** Starts counting afresh: no last position, nothing played. */
    fun resetCounters() {
        lastPositionMs = -1L
        playedMs = 0L
    }

    fun end(reason: SessionEndReason) {
        stopTicking()
        lastPositionMs = -1L
        scope.launch { send() }
    }

    private fun stopTicking() {
        playing = false
        heartbeatJob?.cancel()
        heartbeatJob = null
    }

    private suspend fun send() {
        val id = videoId
        val seconds = (playedMs / 1000L).toInt()
        if (id <= 0L || seconds < 1) return
        playedMs -= seconds * 1000L
        if (!HeartbeatSender(heartbeat, id, seconds).send()) playedMs += seconds * 1000L
    }

    companion object {
        const val HEARTBEAT_MS = 30_000L
        const val MAX_STEP_MS = 5_000L
    }
}
