/*
 * Cancels one item's active job under the owner's mutex, then has the owner start pending
 * downloads.
 */
package app.download2

import kotlinx.coroutines.sync.withLock

internal class CancelDownloadJob(
    private val owner: DownloadManager,
    private val itemId: String,
) {
    suspend fun run() {
        owner.mutex.withLock {
            owner.activeJobs.remove(itemId)?.cancel()
        }
        owner.startPendingDownloads()
    }
}
