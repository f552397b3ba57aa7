package stats

import android.os.SystemClock
import app.playback.error.Attempt
import app.playback.error.PlayFailureSummary
import java.util.UUID

/**
 * The playback record of one feed card: the series, episode and source now playing, the failed
 * attempts on them and the time spent waiting. A record ending in [PlayerEvent.ERROR] hands its
 * attempts (the failure chain) to [onFailureChain].
 */
class PlaybackTracker(private val onFailureChain: (List<Attempt>, String) -> Unit) {
    var vodId = 0
    var episodeIndex = 0
    var playFrom: String? = null
    var url: String? = null
    val attempts = ArrayList<Attempt>()
    var lastErrorCode = 0
    var lastErrorMessage: String? = null
    /** Id of the record under way; null before the first source of a bind and after finish. */
    var session: String? = null
    var pendingSummary: PlayFailureSummary? = null
    var buffering = false
        private set
    var firstFrameShown = false
    var waitedMs = 0L
    private var timingSinceMs = -1L

    /** Records the source now playing; the first call of a record starts it and its timing. */
    fun updateSource(vodId: Int, episodeIndex: Int, playFrom: String?, url: String?) {
        this.vodId = vodId
        this.episodeIndex = episodeIndex
        this.playFrom = playFrom
        this.url = url
        if (session == null) {
            session = UUID.randomUUID().toString()
            timingSinceMs = SystemClock.elapsedRealtime()
        }
    }

    fun setBuffering(buffering: Boolean) {
        this.buffering = buffering
    }

    fun markBuffering(buffering: Boolean) = setBuffering(buffering)

    fun markFirstFrame() {
        firstFrameShown = true
        buffering = false
        stopTiming()
    }

    fun stopTiming() {
        if (timingSinceMs >= 0L) waitedMs += SystemClock.elapsedRealtime() - timingSinceMs
        timingSinceMs = -1L
    }

    fun reset() {
        session = null
        attempts.clear()
        lastErrorCode = 0
        lastErrorMessage = null
        buffering = false
        firstFrameShown = false
        waitedMs = 0L
        timingSinceMs = -1L
    }

    /** Ends the record; an error hands the attempts so far on, with [detail] or the last error message. */
    fun finish(event: PlayerEvent, detail: String) {
        stopTiming()
        if (event == PlayerEvent.ERROR) {
            onFailureChain(attempts.toList(), detail.ifEmpty { lastErrorMessage.orEmpty() })
        }
        session = null
    }
}
