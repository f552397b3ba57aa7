package app.watchtime

import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import kotlinx.coroutines.sync.withLock

/** Records furthest-watched progress and caches the max value locally. */
internal class SaveWatchTime(
    private val ledger: WatchTimeLedger,
    private val titleId: Long,
    private val position: Int,
) {
    suspend operator fun invoke() {
        // Holds the ledger mutex for the whole update, so the stored value and the cache change
        // together with no SyncWatchTime in between.
        ledger.mutex.withLock {
            val key = longPreferencesKey("watched_$titleId")
            // Value actually stored by the edit, used for the in-memory cache below
            var furthest = 0L
            ledger.context.watchTimeLedgerDataStore.edit {
                // The maximum is taken inside the edit, so a lower position never overwrites
                // progress: stored 300, position 120 keeps 300.
                furthest = maxOf(it[key] ?: 0L, position.toLong())
                it[key] = furthest
            }
            val prev = ledger.watchTimes[titleId] ?: 0L
            // The cache only grows.
            ledger.watchTimes[titleId] = maxOf(prev, furthest)
        }
    }
}
