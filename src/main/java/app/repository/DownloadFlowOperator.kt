/*
 * Adapts one upstream flow value at a time into the shape one downstream consumer needs, picked by
 * the fixed kind given at construction. Download lists are filtered, mapped from database
 * entities, grouped per video, or summed up into a queue snapshot. Other kinds pull out a single
 * setting or flag, build a user key, or drop null or false values. Each emit call forwards at most
 * one value, so the adapter keeps no state between values.
 */
package app.repository

import app.download2.toDownloadItem
import app.download2.DownloadQueueSnapshot
import app.network.state.BooleanState
import app.playback3.PlaybackPreferences
import app.settings.download.DownloadSettings
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.model.download.DownloadVideoGroup
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import kotlinx.coroutines.flow.FlowCollector

class DownloadFlowOperator(
    val downstream: FlowCollector<Any?>,
    val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Each branch casts the value without a check, so upstream must emit the type that branch
        // expects or emit throws ClassCastException; any kind outside 0–12 falls to the else
        // branch, which expects a DownloadQueueSnapshot.
        when (kind) {
            0 -> downstream.emit((value as List<DownloadItem>).filter { it.state != DownloadState.COMPLETED })
            1 -> {
                val items = (value as List<DownloadEntity>).map { it.toDownloadItem() }
                downstream.emit(items)
            }
            2 -> {
                val items = (value as List<DownloadEntity>).map { it.toDownloadItem() }
                downstream.emit(items)
            }
            3 -> {
                // Completed downloads grouped per video; mode 1 orders items in a group, mode 0 orders the groups
                val groups = (value as List<DownloadItem>)
                    .filter { it.state == DownloadState.COMPLETED }
                    .groupBy { it.videoId }
                    .map { (videoId, items) ->
                        val sorted = items.sortedWith(SortComparator(1))
                        // Taking first() is safe because groupBy never yields an empty group; the
                        // title and cover come from the first item in mode-1 order.
                        DownloadVideoGroup(videoId, sorted.first().videoTitle, sorted.first().coverUrl, sorted)
                    }
                    .sortedWith(SortComparator(0))
                downstream.emit(groups)
            }
            4 -> {
                // A null profile is replaced by a default UserProfile(), so downstream never
                // receives null here.
                val profile = (value as UserProfile?) ?: UserProfile()
                downstream.emit(profile)
            }
            5 -> {
                val entities = value as List<DownloadEntity>
                val downloading = entities.filter { it.state == DownloadState.DOWNLOADING.rawValue }
                val waiting = entities.filter { it.state == DownloadState.WAITING.rawValue }
                // The earliest running download, or else the earliest waiting one
                val current = downloading.minByOrNull { it.createdAt } ?: waiting.minByOrNull { it.createdAt }
                val label = current?.let { "${it.videoTitle}(${it.episodeName})" }
                // Progress is clamped and then truncated, e.g. 0.456 gives 45, 1.3 gives 100, and
                // no current download gives 0.
                val progress = ((current?.progress ?: 0.0f).coerceIn(0.0f, 1.0f) * 100).toInt()
                // The second count covers both states, e.g. 2 downloading and 3 waiting gives (2,
                // 5, …).
                val snapshot = DownloadQueueSnapshot(downloading.size, waiting.size + downloading.size, label, progress)
                downstream.emit(snapshot)
            }
            6 -> downstream.emit((value as DownloadSettings).concurrentDownloadCount.value)
            7 -> {
                val style = (value as PlaybackPreferences).fullscreenDanmakuBarStyle
                downstream.emit(style)
            }
            8 -> downstream.emit((value as BooleanState).value)
            9 -> {
                val userId = value as Long?
                downstream.emit(if (userId != null && userId > 0L) "user:$userId" else "anon")
            }
            10 -> downstream.emit(!(value as String?).isNullOrEmpty())
            11 -> if (value != null) downstream.emit(value)
            // Only true values are forwarded, and a null value fails the Boolean cast.
            12 -> if (value as Boolean) downstream.emit(value)
            else -> downstream.emit((value as DownloadQueueSnapshot).pendingCount > 0)
        }
    }
}
