package app.history.sync

import app.repository.PlaybackHistoryRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Both properties are public so syncAfterPush can reach the repository and sync manager.
 */
class HistoryRepositoryImpl @Inject constructor(
    val repository: PlaybackHistoryRepository,
    val syncer: HistorySyncManager
) : HistoryCache {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
