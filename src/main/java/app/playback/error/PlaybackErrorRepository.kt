/*
 * Adds and clears playback error records in PlaybackErrorStore. Each edit is launched on this
 * class's own IO scope, so the calls return as soon as the edit starts.
 */
package app.playback.error

import com.pelrarix.bwandroidvideo.core.model.playerror.PlaybackErrorRecord
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import javax.inject.Inject

/** 播放内核失败记录仓库。 */
class PlaybackErrorRepository @Inject constructor(
    internal val store: PlaybackErrorStore
) {
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    suspend fun addRecord(record: PlaybackErrorRecord) {
        scope.launch {
            // The new record goes in front, keeping the list newest first.
            store.editRecords { records -> listOf(record) + records }
        }
    }

    suspend fun clearAll(enabled: Boolean) {
        scope.launch {
            // Records are cleared only when enabled is true; otherwise they are written back
            // unchanged.
            store.editRecords { records -> if (enabled) emptyList() else records }
        }
    }
}
