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
 * One play session of the detail player: it starts at the first Playing state, sends a watch
 * heartbeat with the position in seconds every [HEARTBEAT_MS] while playing, and sends a last one
 * when playback stops or the session ends.
 */
class PlaySessionTracker(
    val scope: CoroutineScope,
    val failureReporter: PlayFailureReporter,
    val heartbeat: WatchRepositoryImpl,
) {
    var lastEpisodeIndex: Int = -1
    var finishJob: Job? = null
    private var heartbeatJob: Job? = null
    private var sessionId: Long = 0L
    private var positionMs: Long = 0L

    fun onPlaybackState(state: PlayerState) {
        when (state) {
            PlayerState.Playing -> {
                finishJob?.cancel()
                finishJob = null
                if (sessionId == 0L) sessionId = System.currentTimeMillis() / 1000L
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
                heartbeatJob?.cancel()
                heartbeatJob = null
                if (sessionId != 0L) finishJob = scope.launch { send() }
            }
            else -> Unit
        }
    }

    fun onPositionChanged(positionMs: Long, durationMs: Long) {
        this.positionMs = positionMs
    }

    /** Ends the session for [reason]; a session that never played sends nothing. */
    fun end(reason: SessionEndReason) {
        heartbeatJob?.cancel()
        heartbeatJob = null
        if (sessionId == 0L) return
        val id = sessionId
        val position = (positionMs / 1000L).toInt()
        sessionId = 0L
        scope.launch { HeartbeatSender(heartbeat, id, position).send() }
    }

    private suspend fun send() {
        if (sessionId != 0L) HeartbeatSender(heartbeat, sessionId, (positionMs / 1000L).toInt()).send()
    }

    companion object {
        const val HEARTBEAT_MS = 30_000L
    }
}
