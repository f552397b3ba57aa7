package app.download2

import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import kotlinx.coroutines.sync.withLock

/**
 * Re-queues a pausable/failed item when user resumes it.
 */
class RequeueDownload(
    private val manager: DownloadManager,
    private val id: String
) {
    suspend fun run() {
        manager.mutex.withLock {
            val entity = manager.dao.getById(id) ?: return@withLock
            // Completed items are never reset.
            if (entity.state == DownloadState.COMPLETED.rawValue) return@withLock

            // Items already running or already WAITING are left unchanged.
            if (!manager.activeJobs.containsKey(id) && entity.state != DownloadState.WAITING.rawValue) {
                manager.dao.updateFailure(id, DownloadState.WAITING.rawValue, null)
            }
        }

        // Always re-run the queue starter, which handles the actual resumption
        manager.startPendingDownloads()
    }
}
