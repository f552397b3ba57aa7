/*
 * Under the owner's mutex, moves rows stuck in DOWNLOADING back to WAITING and then enables the
 * owner. After that, it runs DownloadReconciler on each change of the concurrent-download count or
 * the network state.
 */
package app.download2

import app.network.state.NetworkStateRepository
import app.settings.download.DownloadRequestRef
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.sync.withLock

internal class DeleteDownloadsJob(
    private val owner: DownloadManager,
    private val settingsStore: DownloadRequestRef,
    private val networkMonitor: NetworkStateRepository,
) {
    suspend fun run() {
        owner.mutex.withLock {
            // Rows left DOWNLOADING by an earlier process have no job; they go back to WAITING.
            for (entity in owner.dao.observeByState(DownloadState.DOWNLOADING.rawValue).first()) {
                owner.dao.updateFailure(entity.id, DownloadState.WAITING.rawValue, null)
            }
            owner.enabled = true
        }
        // combine waits until both flows have emitted, then emits again on each change of either;
        // collect keeps run suspended while the flows are active and builds a fresh reconciler for
        // each config.
        settingsStore.concurrentDownloads
            .combine(networkMonitor.state) { count, networkState ->
                PageSpan(count, networkState.value, networkState.enabled)
            }
            .collect { config -> DownloadReconciler(owner).evaluate(config) }
    }
}
