package app.watchtime

import kotlinx.coroutines.sync.withLock

/** Syncs watch time from on-device storage into the in-memory cache. */
internal class SyncWatchTime(
    private val ledger: WatchTimeLedger,
    private val titleId: Long,
) {
    suspend operator fun invoke() {
        ledger.mutex.withLock {
            val stored = ledger.readWatchTime(titleId)
            val prev = ledger.watchTimes[titleId] ?: 0L
            // Keeps the larger value, so a stale stored read never lowers the cached progress.
            ledger.watchTimes[titleId] = maxOf(prev, stored)
        }
    }
}
