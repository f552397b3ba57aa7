package app.history.sync

import androidx.datastore.preferences.core.doublePreferencesKey
import androidx.datastore.preferences.core.edit
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryDao
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class HistorySyncer @Inject constructor(
    private val remote: HistoryRemote,
    private val dao: PlaybackHistoryDao,
    private val syncState: SyncStateStore,
    private val pendingOps: PendingOpsStore,
) {

    /**
     * 从上次保存的服务端时间开始增量拉取云端历史并写入本地；
     * 处理服务端返回的已删除 id，并请求云端删除本地已删视频对应的记录。
     * 全部拉完后保存服务端时间，作为下次拉取的游标。
     */
    suspend fun sync(userScope: String) {
        val users = syncState.context.historySyncDataStore.data
        // Cursor is stored per user scope in server seconds; 0.0 on first sync pulls from the
        // start.
        var cursor: Double = users.map { t -> t[doublePreferencesKey("${SYNC_CURSOR_KEY_PREFIX}${userScope}")] ?: 0.0}.first()
        val startCursor = cursor
        var pagesFetched = 0
        var finalLastServerTime = 0.0
        // Set only when the server reports the last page; the server time is saved as the cursor
        // only in that case.
        var hasMoreInOrder = false
        // 需要在云端删除的记录 id。
        val pendingDeleteIds = ArrayList<Long>()
        // 本地待删除的视频 id。
        val nowLocalDeleteIds = pendingOps.getDeletedVideoIds(userScope)

        // 最多拉取 50 页，每页 50 条。
        while (pagesFetched < 50) {
            // A null page ends the loop; the stored cursor keeps only the pages already written,
            // so the next sync retries from there.
            val page = remote.pullHistory(cursor, 50) ?: break

            page.list.forEach { row ->
                // 本地已删除的视频：记下其云端 id，稍后请求云端删除。
                if (row.videoId in nowLocalDeleteIds) {
                    // These rows are never written locally.
                    pendingDeleteIds.add(row.id)
                    return@forEach
                }
                val existing = dao.findByUserAndVideo(
                    sourceIndex = row.sourceIndex, episodeIndex = row.episodeIndex,
                    videoId = row.videoId, userScope = userScope,
                )
                // Server times are seconds; 12.3456 s becomes 12345 ms after truncation.
                val remoteUpdatedMs = (row.updatedAt * 1000).toLong()
                // 本地记录待删除或不早于远端时保留本地。
                if (existing != null && (existing.pendingDelete || remoteUpdatedMs <= existing.updatedAt)) return@forEach
                // Reusing id and createdAt makes the upsert replace the local row instead of
                // adding one.
                dao.upsert(
                    PlaybackHistoryEntity(
                        id = existing?.id ?: UUID.randomUUID().toString(),
                        userScope = userScope,
                        remoteId = row.id.toString(),
                        videoId = row.videoId,
                        title = row.title,
                        coverUrl = row.coverUrl,
                        sourceIndex = row.sourceIndex,
                        sourceName = row.sourceName,
                        episodeIndex = row.episodeIndex,
                        episodeName = row.episodeName,
                        totalEpisodeCount = row.totalEpisodeCount,
                        positionMs = (row.positionSeconds * 1000).toLong(),
                        durationMs = (row.totalDurationSeconds * 1000).toLong(),
                        isFinished = row.isFinished,
                        createdAt = existing?.createdAt ?: (row.createdAt * 1000).toLong(),
                        updatedAt = remoteUpdatedMs,
                        deviceId = row.deviceId,
                        deviceName = row.deviceName,
                        pendingDelete = false,
                        pendingSync = false,
                    ),
                )
            }
            // 处理服务端返回的已删除云端 id。
            page.deletedIds.forEach { id ->
                dao.deleteByRemoteId(userScope, id.toString())
            }

            // A non-positive server time keeps the earlier value.
            if (page.serverTime > 0) finalLastServerTime = page.serverTime
            if (!page.hasMore) { hasMoreInOrder = true; break }
            // Stops unless the cursor strictly advances, so an empty page or repeated timestamp
            // cannot loop on the same page.
            cursor = page.list.lastOrNull()?.updatedAt?.takeIf { it > cursor } ?: break
            // At most 50 pages of 50 rows, 2500 rows per call; reaching the cap saves the last row
            // time as the cursor.
            pagesFetched++
        }
        // 请求云端删除本地已删视频对应的记录。
        if (pendingDeleteIds.isNotEmpty()) {
            // Sent even when the loop ended early on a null page or stalled cursor.
            remote.deleteHistoryIds(pendingDeleteIds)
        }
        if (hasMoreInOrder && finalLastServerTime > 0) {
            syncState.context.historySyncDataStore.edit{ p -> p[doublePreferencesKey("${SYNC_CURSOR_KEY_PREFIX}${userScope}")] = finalLastServerTime}
        } else if (!hasMoreInOrder && cursor > startCursor) {
            syncState.context.historySyncDataStore.edit{ p -> p[doublePreferencesKey("${SYNC_CURSOR_KEY_PREFIX}${userScope}")] = cursor}
        }
    }
}
