package watchsession

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import watchtime.WatchTimeReporter

/**
 * Counts the seconds the current source has played and hands them to the watch-time [reporter]
 * once [REPORT_SECONDS] are unreported; the counter is reset whenever the source changes. A tick
 * counts a second when the player's position ([DurationCounter.lastPositionMs], set from the
 * player's progress) moved forward since the tick before, so paused time is not counted.
 */
class PlayDurationTracker(val reporter: WatchTimeReporter, val scope: CoroutineScope) {
    var videoId: Long = 0L
    var tickJob: Job? = null
    val counter = DurationCounter()
    private var sampledPositionMs: Long? = null

    suspend fun tick() {
        while (true) {
            delay(1000L)
            val position = counter.lastPositionMs
            val sampled = sampledPositionMs
            sampledPositionMs = position
            if (position == null || sampled == null || position <= sampled) continue
            if (counter.startedAtMs == null) counter.startedAtMs = System.currentTimeMillis()
            counter.elapsedSeconds++
            val unreported = counter.elapsedSeconds - counter.reportedSeconds
            // Seconds the reporter did not take are sent with the next report. A source change
            // during the report has zeroed the counter, which stays zero.
            if (unreported >= REPORT_SECONDS && reporter.report(videoId, unreported)) {
                counter.reportedSeconds = counter.elapsedSeconds
            }
        }
    }

    companion object {
        const val REPORT_SECONDS = 60
    }
}

/** Played and already reported seconds of one source, with the last player position seen. */
class DurationCounter {
    var startedAtMs: Long? = null
    var elapsedSeconds: Int = 0
    var reportedSeconds: Int = 0
    var lastPositionMs: Long? = null
}
