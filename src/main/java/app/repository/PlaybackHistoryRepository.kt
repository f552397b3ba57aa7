/*
 * Keeps playback history per user scope: saveProgress stores samples either in the external title
 * history or as Room rows, and the read methods page, format and look up those rows for display
 * and resume. RuleModeGate picks the store. Saves and single lookups go by whether the video has
 * an external context, while paging and deletes go by whether rule mode is on. The scope from
 * UserScopeProvider selects which Room rows are read or written. The "anon" scope deletes rows
 * outright, while other scopes mark rows deleted and queue their video ids in the pending-ops data
 * store for sync.
 */
package app.repository

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.history.sync.HistoryPageItem
import app.history.sync.HistoryResume
import app.history.sync.PendingOpsStore
import app.history.sync.UserScopeProvider
import app.history.sync.WatchHistoryRecord
import app.history.sync.WatchHistorySample
import app.history.sync.addIds
import app.history.sync.historyPendingOpsDataStore
import app.net.DeviceInfo2
import app.rulemode.RuleModeGate
import app.util3.AppUtils.Companion.formatRelativeDate
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryDao
import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryEntity
import com.pelrarix.bwandroidvideo.externalsource.title.TitleHistoryStore
import dagger.hilt.android.qualifiers.ApplicationContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID
import javax.inject.Inject

/**
 * Most paths resolve the scope again on each call, so a scope change applies to the next call
 * without rebuilding the repository.
 */
class PlaybackHistoryRepository @Inject constructor(
    val dao: PlaybackHistoryDao,
    val scopeProvider: UserScopeProvider,
    private val deviceInfo: DeviceInfo2,
    private val pendingOps: PendingOpsStore,
    @ApplicationContext internal val context: Context,
    val externalSource: RuleModeGate,
    val titleHistory: TitleHistoryStore
) {
    /**
     * The external-context check runs first, so external videos skip the negative-id and
     * under-one-second filters and never reach Room.
     */
    suspend fun saveProgress(sample: WatchHistorySample) {
        // 1. 外源上下文中的视频：历史记录写入外源标题历史（不进入本地 Room 历史库）。
        if (externalSource.hasContext(sample.videoId)) {
            titleHistory.recordPlayback(sample)
            return
        }
        
        // 2. 负数 ID 的视频：直接忽略保存请求。
        if (RuleModeGate.isNegativeId(sample.videoId)) {
            return
        }
        
        // 3. 过滤无效数据：进度小于 1 秒的不计入。
        if (sample.positionMs < 1000L) return

        // 4. 解析当前 Scope（用户或匿名）。
        val scope = scopeProvider.resolveScope()
        // One timestamp serves createdAt for a new row and updatedAt, so a freshly inserted row
        // has both equal.
        val now = System.currentTimeMillis()
        
        // 5. 非匿名用户：从待同步队列中移除这部影片的删除标记。
        if (scope != "anon") {
            // A video watched again after being deleted is taken out of the scope's pending delete
            // set, so a later sync does not remove it.
            pendingOps.clearDeletedVideos(scope, setOf(sample.videoId))
        }

        // 6. 获取已有记录：沿用其 ID、远端 ID 与创建时间。
        val existing = dao.findByUserAndVideo(sample.sourceIndex, sample.episodeIndex, sample.videoId, scope)

        // 7. 构造最新的 Room 数据模型：包含播放位置、完播状态及同步模式。
        val entity = PlaybackHistoryEntity(
            id = existing?.id ?: UUID.randomUUID().toString(),
            userScope = scope,
            remoteId = existing?.remoteId,
            videoId = sample.videoId,
            title = sample.title,
            coverUrl = sample.coverUrl,
            sourceIndex = sample.sourceIndex,
            sourceName = sample.sourceName,
            episodeIndex = sample.episodeIndex,
            episodeName = sample.episodeName,
            totalEpisodeCount = sample.totalEpisodeCount,
            positionMs = sample.positionMs,
            durationMs = sample.durationMs,
            isFinished = sample.durationMs > 0 &&
                sample.positionMs.toDouble() / sample.durationMs >= 0.95,
            createdAt = existing?.createdAt ?: now,
            updatedAt = now,
            deviceId = deviceInfo.androidId,
            deviceName = deviceInfo.deviceName,
            pendingSync = scope.startsWith("user:"),
            pendingDelete = false
        )
        // The id is reused from the row matching scope, video, source and episode, so upsert
        // overwrites that row instead of adding one. isFinished needs durationMs > 0: 57 000 of 60
        // 000 ms gives 0.95 and counts as finished. pendingSync is set only for scopes starting
        // with "user:".
        dao.upsert(entity)
    }

    /** 获取历史记录（分页，页码从 1 开始） */
    suspend fun getHistoryPage(page: Int, pageSize: Int): List<WatchHistoryRecord> {
        val scope = scopeProvider.resolveScope()
        // Page 1 or less maps to offset 0; page 3 with pageSize 20 skips 40 records.
        val safePage = if (page - 1 < 0) 0 else page - 1

        // 1. 识别当前查询源：普通源走 DB；外源（Rule）模式走 titleHistory。
        return if (!externalSource.isRuleModeEnabled()) {
            // Outside rule mode the DAO pages the rows. In rule mode, below, all scope entities
            // are loaded and then sliced in memory.
            dao.getByUserScope(scope, pageSize, safePage * pageSize).map { it.toRecord() }
        } else {
            // 从 titleHistory 查询当前 Scope 的 entities
            titleHistory.loadEntities(scope)
                .drop(safePage * pageSize)
                .take(pageSize)
                .map { it.toRecord() }
        }
    }

    suspend fun getDisplayItems(page: Int, pageSize: Int, now: Long): List<HistoryPageItem> {
        val currentDeviceId = deviceInfo.androidId
        return getHistoryPage(page, pageSize).map { item ->
            val relativeDate = formatRelativeDate(context, item.updatedAt, now)
            // The formatter is created per item and uses the device's default locale.
            val timeStr = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(item.updatedAt))
            // Records from this device, or with no device name, show the shared resource label
            // instead of a device name.
            val deviceName = if (item.deviceId == currentDeviceId || item.deviceName.isBlank()) {
                context.getString(R.string.settings_clear_all_device)
            } else {
                item.deviceName
            }
            // A count of zero or less leaves the total-episode text empty.
            val episodeNumberText = if (item.totalEpisodeCount > 0) {
                context.getString(R.string.playback_history_episode_count, item.totalEpisodeCount)
            } else {
                ""
            }
            HistoryPageItem(
                localId = item.id,
                videoId = item.videoId,
                title = item.title,
                coverUrl = item.coverUrl,
                watchInfoText = formatWatchProgress(context, item.episodeName, item.positionMs, item.durationMs),
                deviceTimeText = "$deviceName $relativeDate $timeStr",
                totalEpisodeText = episodeNumberText,
                updatedAt = item.updatedAt
            )
        }
    }

    suspend fun getHistoryItem(id: Long): WatchHistoryRecord? {
        // The store is picked by the video's external context, not by rule mode as in
        // getHistoryPage.
        return if (!externalSource.hasContext(id)) {
            dao.findByVideoId(id, scopeProvider.resolveScope())?.toRecord()
        } else {
            titleHistory.findEntry(id)?.toRecord()
        }
    }

    /** 删除历史：同步更新 Room、外源标题历史与待同步队列。 */
    suspend fun replaceHistory(ids: List<String>) {
        if (ids.isEmpty()) return
        if (externalSource.isRuleModeEnabled()) {
            // Ids are parsed with toLong, so a non-numeric id throws NumberFormatException before
            // anything is deleted.
            titleHistory.deleteEntries(ids.map { it.toLong() })
            return
        }

        val scope = scopeProvider.resolveScope()
        // The ids are video ids (as the pending video-delete queue keeps them); the rows are found by them.
        val rowIds = dao.getByVideoIds(scope, ids.map { it.toLong() }).map { it.id }
        // Anonymous history is never synced, so its rows are removed at once rather than marked.
        if (scope == "anon") {
            dao.deleteByIds(scope, rowIds)
            return
        }

        // Signed-in scopes keep the rows as soft deletes and add the video ids to the pending
        // delete queue, so the deletion can be synced.
        dao.markDeleted(rowIds, System.currentTimeMillis())
        if (ids.isNotEmpty()) {
            pendingOps.context.historyPendingOpsDataStore.edit { it.addIds(pendingOps, scope, ids) }
        }
    }

    /** 获取断点续播位置；无历史时使用传入的源与集数 */
    suspend fun getResumePosition(
        videoId: Long,
        fallbackSourceIdx: Int?,
        fallbackEpisodeIdx: Int?
    ): HistoryResume? {
        val history = getHistoryItem(videoId)
        return if (history != null) {
            // A finished episode, or a position of one second or less, restarts at 0 but keeps the
            // stored source and episode.
            val progressMs = if (!history.isFinished && history.positionMs > 1000L) {
                history.positionMs
            } else 0L
            HistoryResume(history.sourceIndex, history.episodeIndex, progressMs)
        } else if (fallbackSourceIdx != null && fallbackEpisodeIdx != null) {
            // The fallback is used only when both indexes are given; otherwise no resume is
            // returned.
            HistoryResume(fallbackSourceIdx, fallbackEpisodeIdx, 0L)
        } else null
    }
}

/**
 * Field-for-field copy from the Room entity to the sync record shape.
 */
private fun PlaybackHistoryEntity.toRecord() = WatchHistoryRecord(
    id = id,
    userScope = userScope,
    remoteId = remoteId,
    videoId = videoId,
    title = title,
    coverUrl = coverUrl,
    sourceIndex = sourceIndex,
    sourceName = sourceName,
    episodeIndex = episodeIndex,
    episodeName = episodeName,
    totalEpisodeCount = totalEpisodeCount,
    positionMs = positionMs,
    durationMs = durationMs,
    isFinished = isFinished,
    createdAt = createdAt,
    updatedAt = updatedAt,
    deviceId = deviceId,
    deviceName = deviceName,
    pendingSync = pendingSync,
    pendingDelete = pendingDelete
)
