package app.download2

import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import kotlinx.coroutines.sync.withLock

internal class PauseDownloadJob(
    private val owner: DownloadManager,
    private val itemId: String,
) {
    suspend fun run() {
        owner.mutex.withLock {
            // The job is cancelled whatever the stored state is.
            owner.activeJobs.remove(itemId)?.cancel()
            owner.dao.getById(itemId)?.let { entity ->
                val currentState = entity.state
                val downloadingState = DownloadState.DOWNLOADING.rawValue
                val waitingState = DownloadState.WAITING.rawValue
                // Only DOWNLOADING or WAITING rows become PAUSED, with the reason cleared;
                // other states and a missing row are left as they are.
                val shouldPause = currentState == downloadingState || currentState == waitingState
                if (shouldPause) {
                    owner.dao.updateFailure(
                        id = itemId,
                        state = DownloadState.PAUSED.rawValue,
                        reason = null,
                    )
                }
            }
        }
        owner.startPendingDownloads()
    }
}
