package playbackstate

import android.os.SystemClock
import app.player.PlayerState
import app.player.VideoPlayer

/**
 * Buffering stalls of the episode playing: each stall after playback has started is an event
 * (its length in ms). [onFlush] is handed the [pendingReport]; whoever flushes clears the events.
 */
class BufferingTracker(player: VideoPlayer, val onFlush: (BufferingReport) -> Unit) {
    val events = mutableListOf<Long>()
    var eventCount = 0
    private var started = false
    private var stallStartedAt = -1L

    val pendingReport: BufferingReport get() = BufferingReport(events.toList(), eventCount)

    init {
        player.addPlaybackStateListener { state ->
            when (state) {
                PlayerState.Preparing -> { started = false; stallStartedAt = -1L }
                PlayerState.Buffering -> if (started && stallStartedAt < 0L) stallStartedAt = SystemClock.elapsedRealtime()
                PlayerState.Playing -> {
                    started = true
                    if (stallStartedAt >= 0L) {
                        events += SystemClock.elapsedRealtime() - stallStartedAt
                        eventCount++
                        stallStartedAt = -1L
                    }
                }
                else -> Unit
            }
        }
    }
}

/** The stalls of one episode: their lengths in ms and how many there were. */
data class BufferingReport(val stallsMs: List<Long>, val count: Int)
