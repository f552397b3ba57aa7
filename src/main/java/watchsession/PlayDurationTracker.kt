package watchsession

import frequency.FrequencyGuard
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

/**
 * Counts how long the current source has been on screen, in whole seconds from
 * [DurationCounter.startedAtMs]; the counter is reset whenever the source changes.
 */
class PlayDurationTracker(val guard: FrequencyGuard, val scope: CoroutineScope) {
    var tickJob: Job? = null
    val counter = DurationCounter()

    suspend fun tick() {
        while (true) {
            delay(1000L)
            val now = System.currentTimeMillis()
            val started = counter.startedAtMs ?: now.also { counter.startedAtMs = it }
            counter.elapsedSeconds = ((now - started) / 1000L).toInt()
        }
    }
}

/** Elapsed and already reported seconds of one source, with the last player position seen. */
class DurationCounter {
    var startedAtMs: Long? = null
    var elapsedSeconds: Int = 0
    var reportedSeconds: Int = 0
    var lastPositionMs: Long? = null
}
