/*
 * Queues settings writes and runs them one at a time on an IO coroutine, so edits apply in the
 * order they were sent. Each setter wraps its value in a command object that holds this repository
 * and sends it into an unbounded channel. The single loop started in init invokes each command and
 * logs any failure instead of stopping. The commands reach the DataStore through the store
 * property.
 */
package app.settings.download

import android.util.Log
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

class DownloadSettingsRepository @Inject constructor(val store: DownloadRequestRef) {
    private val scope: CoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.IO)
    /**
     * With unlimited capacity, send never waits for room, so a setter returns once its command is
     * queued, not once the value is written.
     */
    val updates = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        // 設定の更新を一件ずつ順番に実行する
        scope.launch {
            for (update in updates) {
                try {
                    update()
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so the loop ends with its scope instead of being
                    // logged as a failed update.
                    throw e
                } catch (error: Throwable) {
                    // Other errors are only logged, so one failed write doesn't block the updates
                    // queued after it.
                    Log.e("DownloadSettings", "settings update failed", error)
                }
            }
        }
    }

    suspend fun SetPreventAutoLockOnDownload(value: Boolean) {
        updates.send(SetPreventAutoLockOnDownload(this, value))
    }

    suspend fun SetConcurrentDownloadCount(value: ConcurrentDownloadCount) {
        updates.send(SetConcurrentDownloadCount(this, value))
    }

    suspend fun SetAllowCellularDownload(value: Boolean) {
        updates.send(SetAllowCellularDownload(this, value))
    }

    suspend fun SetAllowCellularBackgroundDownload(value: Boolean) {
        updates.send(SetAllowCellularBackgroundDownload(this, value))
    }

    suspend fun SetAllowCellularUpload(value: Boolean) {
        updates.send(SetAllowCellularUpload(this, value))
    }
}
