/*
 * Runs downloads as coroutines in the given scope, tracking each by id in activeJobs under mutex,
 * with maxConcurrent as the slot limit. The enqueue, cancel, cancelDownload and
 * startPendingDownloads calls only launch a helper job in the scope and return at once. When
 * performDownload ends, finishJob removes the job's map entry and restarts the queue so the freed
 * slot gets used.
 */
package app.download2

import app.network.state.NetworkStateRepository
import app.settings.download.DownloadRequestRef
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

abstract class DownloadManager(
    val dao: DownloadDao,
    repositoryRef: DownloadRequestRef,
    networkState: NetworkStateRepository,
    val scope: CoroutineScope
) : DownloadExecutor {
    val activeJobs = mutableMapOf<String, Job>()
    val mutex = Mutex() // Guards activeJobs and queue state changes
    var enabled: Boolean = false
    var ready: Boolean = false

    var maxConcurrent: Int = 1

    @Volatile
    var closed = false

    init {
        scope.launch {
            DeleteDownloadsJob(this@DownloadManager, repositoryRef, networkState).run()
        }
    }

    abstract suspend fun performDownload(id: String)

    suspend fun finishJob(id: String) {
        // Captured so the finally block removes the entry only if it still maps to this job, not
        // to a newer job started for the same id.
        val currentJob = currentCoroutineContext()[Job]
        try {
            performDownload(id)
        } finally {
            mutex.withLock {
                if (activeJobs[id] === currentJob) {
                    activeJobs.remove(id)
                }
            }
            // Runs even on failure or cancellation, so waiting items can take the freed slot.
            startPendingDownloads()
        }
    }

    suspend fun cancelAllJobs() {
        if (activeJobs.isEmpty()) return
        for ((id, job) in activeJobs) {
            job.cancel()
            // Cancelled items go back to WAITING so a later queue start can pick them up again.
            dao.updateFailure(id, DownloadState.WAITING.rawValue, null)
        }
        activeJobs.clear()
    }

    override fun enqueue(id: String) {
        scope.launch {
            RequeueDownload(this@DownloadManager, id).run()
        }
    }

    override fun cancel(id: String) {
        scope.launch {
            CancelDownloadJob(this@DownloadManager, id).run()
        }
    }

    override fun cancelDownload(id: String) {
        scope.launch {
            PauseDownloadJob(this@DownloadManager, id).run()
        }
    }

    fun startPendingDownloads() {
        scope.launch {
            DownloadQueueStarter(this@DownloadManager).run()
        }
    }
}
