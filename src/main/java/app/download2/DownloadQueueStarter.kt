/*
 * Fills free concurrency slots with WAITING downloads while holding the manager's mutex, so slot
 * counting and activeJobs updates do not interleave with other queue changes.
 */
package app.download2

import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/**
 * Starts waiting downloads when manager is enabled/resumed and concurrency slots open.
 */
class DownloadQueueStarter(
    private val manager: DownloadManager
) {
    suspend fun run() {
        manager.mutex.withLock {
            if (!manager.enabled || !manager.ready) return

            // For example, maxConcurrent 3 with 1 active job leaves 2 slots, and nothing starts
            // when the result is zero or negative.
            var available = manager.maxConcurrent - manager.activeJobs.size
            if (available <= 0) return

            val waiting = manager.dao.observeByState(DownloadState.WAITING.rawValue).first()
            for (entity in waiting) {
                if (available <= 0) break
                if (manager.activeJobs.containsKey(entity.id)) continue

                // The item is marked DOWNLOADING and registered in activeJobs right away, so a
                // later run skips it.
                manager.dao.updateFailure(entity.id, DownloadState.DOWNLOADING.rawValue, null)
                manager.activeJobs[entity.id] = manager.scope.launch {
                    DeleteEntityJob(manager, entity).run()
                }
                available--
            }
        }
    }
}
