/*
 * Starts a sync through the manager's title history sync.
 */
package app.history.sync

class SyncStartBlock(
    private val sync: HistorySyncManager
) {
    suspend operator fun invoke() {
        sync.syncTitleHistory()
    }
}
