package app.history.sync

import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryDao
import javax.inject.Inject

class PlaybackHistoryStore @Inject constructor(
    private val remote: HistoryRemote,
    private val dao: PlaybackHistoryDao,
    private val syncState: SyncStateStore,
    private val pendingOps: PendingOpsStore,
) {
    /**
     * Pushes locally queued deletions for [id] to the server and cleans up the
     * local history once the server has accepted them.
     */
    suspend fun deleteHistory(id: String) {
        // A pending delete-all takes precedence: it also clears the per-video deletes and ends
        // this call.
        if (pendingOps.getDeleteAll(id)) {
            // On server failure the flags stay set, so a later call retries.
            if (!remote.deleteAllHistory()) {
                return
            }
            dao.deleteByUserScope(id)
            pendingOps.clearDeleteAll(id)
            pendingOps.clearAllDeletedVideos(id)
            syncState.setServerTimeMs(id, 0L)
            return
        }

        val deletedVideoIds = pendingOps.getDeletedVideoIds(id)
        if (deletedVideoIds.isNotEmpty()) {
            // The sent video ids are cleared only after the server accepts them; otherwise they
            // stay for the next call, as do ids queued while the request ran.
            if (remote.deleteVideoHistory(deletedVideoIds.toList())) {
                dao.deleteByIds(id, dao.getByVideoIds(id, deletedVideoIds.toList()).map { it.id })
                pendingOps.clearDeletedVideos(id, deletedVideoIds)
            }
        }

        val cached = dao.getPendingOperations(id).filter { it.pendingDelete }
        if (cached.isEmpty()) return

        val remoteIds = cached
            .mapNotNull { it.remoteId?.toLongOrNull() }
        // Rows with a missing or non-numeric remoteId are skipped; if none remain, no request is
        // sent.
        if (remoteIds.isEmpty()) return

        val success = remote.deleteHistoryIds(remoteIds)

        if (success) {
            dao.deleteByIds(id, cached.map { it.id })
        }
    }
}
