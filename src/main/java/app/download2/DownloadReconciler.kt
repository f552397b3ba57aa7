package app.download2

import kotlinx.coroutines.sync.withLock

/**
 * Applies one settings-and-network snapshot to the manager: the concurrency limit and whether the
 * network lets downloads start change under the lock, running jobs are cancelled when the network
 * holds downloads back, and the waiting queue is offered the slots afterwards.
 */
internal class DownloadReconciler(private val manager: DownloadManager) {
    suspend fun evaluate(config: PageSpan) {
        manager.closed = config.mustYield
        manager.mutex.withLock {
            manager.maxConcurrent = config.maxConcurrent
            manager.ready = config.canStart
            if (config.mustYield) {
                manager.cancelAllJobs()
            }
        }
        manager.startPendingDownloads()
    }
}
