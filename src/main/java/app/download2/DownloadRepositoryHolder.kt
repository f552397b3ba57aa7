/*
 * Gives callers the download repository together with a long-lived coroutine scope on the IO
 * dispatcher.
 */
package app.download2

import app.repository.DownloadRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class DownloadRepositoryHolder @Inject constructor(
    val repository: DownloadRepository,
) {

    /**
     * SupervisorJob lets one child fail without cancelling its siblings; nothing here cancels the
     * scope.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /** Saves the playback position of the download [id]. */
    suspend fun updatePosition(id: String, positionMs: Long) =
        repository.updatePlaybackProgress(id, positionMs)
}
