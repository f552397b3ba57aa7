package app.history.sync

import app.repository.PlaybackHistoryRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Both properties are public so syncAfterPush can reach the repository and sync manager.
 */
class HistoryRepositoryImpl @Inject constructor(
    val repository: PlaybackHistoryRepository,
    val syncer: HistorySyncManager
) : HistoryDeleteCommitter {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Runs in the background; the caller does not wait for the delete or the flush. */
    override fun queueDeleteVideoIds(ids: List<Long>) {
        scope.launch { syncAfterPush(this@HistoryRepositoryImpl, ids.map { it.toString() }) }
    }
}
