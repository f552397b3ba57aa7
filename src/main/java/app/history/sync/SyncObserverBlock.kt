package app.history.sync

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged

class SyncObserverBlock(
    private val sync: HistorySyncManager
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // The pending ops are flushed for the first id and again after each change.
        sync.session.quaternaryUserFlow.distinctUntilChanged().collect {
            sync.flushPending()
        }
    }
}
