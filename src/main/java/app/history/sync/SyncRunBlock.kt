/*
 * Runs one history sync pass. It pulls for the resolved user key when there is one, then syncs
 * title history when rule mode is on, and then calls the completion callback on the main
 * dispatcher.
 */
package app.history.sync

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SyncRunBlock(
    private val sync: HistorySyncManager,
    private val onDone: () -> Unit
) {
    suspend operator fun invoke() {
        // Failures are ignored so that the completion callback always runs.
        runCatching {
            val scope = sync.resolveUserKey()
            if (scope != null) {
                sync.pullCoordinator.sync(scope)
            }
        }

        if (sync.externalSource.isRuleModeEnabled()) {
            runCatching {
                sync.titleHistory.syncHistory(true)
            }
        }

        withContext(Dispatchers.Main) {
            onDone()
        }
    }
}
