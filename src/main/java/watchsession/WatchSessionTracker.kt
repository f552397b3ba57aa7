package watchsession

import app.watchtime.SaveWatchTime
import app.watchtime.WatchTimeLedger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Counts the seconds spent on one video's detail page and adds them to the watch-time ledger.
 * The tick loop moves whole seconds from [WatchCounter.tickStart] into pending seconds; pending
 * seconds go to the ledger when they are flushed.
 */
class WatchSessionTracker(val ledger: WatchTimeLedger, val scope: CoroutineScope) {
    var videoId: Int = 0
    var tickJob: Job? = null
    val counter = WatchCounter { seconds -> flush(seconds) }

    suspend fun tick() {
        while (true) {
            delay(1000L)
            val now = System.currentTimeMillis()
            val start = counter.tickStart
            if (start == null) {
                counter.tickStart = now
            } else {
                val seconds = ((now - start) / 1000L).toInt()
                if (seconds >= 1) {
                    counter.pendingSeconds += seconds
                    counter.tickStart = start + seconds * 1000L
                }
            }
        }
    }

    // Flushed seconds are added to what the ledger holds for the current video and stored.
    private fun flush(seconds: Int) {
        val id = videoId.toLong()
        if (id <= 0L) return
        val total = (ledger.watchTimes[id] ?: 0L) + seconds
        ledger.watchTimes[id] = total
        ledger.scope.launch { SaveWatchTime(ledger, id, total.toInt())() }
    }
}

/** Seconds counted but not yet flushed, and the start of the second being counted (null: none). */
class WatchCounter(val onFlush: (Int) -> Unit) {
    var tickStart: Long? = null
    var pendingSeconds: Int = 0
}
