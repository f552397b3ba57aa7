/*
 * Fetches the collect-updates report, builds a summary from its first three items with absolute
 * cover addresses, and stores it with newLastSeenAt on the poller's cache, returning whether
 * either value changed.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import app.session2.OriginHolder
import com.pelrarix.bwandroidvideo.core.model.FollowUpdatesItem
import com.pelrarix.bwandroidvideo.core.model.FollowUpdatesReport

/**
 * 拉取收藏更新并刷新缓存的时间戳与摘要。
 *
 * 缓存的时间戳或摘要发生变化时返回 true；请求失败返回 false。
 */
suspend fun RewardPoller.fetchAndPendingByLastSeenAt(newLastSeenAt: Long): Boolean {
    val pending = cache
    // Any exception, including an unsuccessful response or null data, is logged and makes the
    // function return false before the cache is touched.
    val report = runCatching {
        api.videoCollectUpdates().let { resp ->
            val d = resp.data
            if (!resp.isSuccess || d == null) {
                throw ServerErrorException(resp.msg ?: "collect updates failed")
            }
            d
        }
    }.onFailure { Log.w("FollowUpdatesRepo", "GET video/collect/updates 失败: " + it.message) }
        .getOrNull() ?: return false
    // Only the first three items are kept; missing numbers default to 0 and missing text to empty.
    val summary = FollowUpdatesReport(
        updateCount = report.updateCount ?: 0,
        seenAt = report.seenAt ?: 0L,
        items = report.items.orEmpty().take(3).map { item ->
            // 相对路径的封面地址补上服务端 origin
            val cover = item.coverUrl?.trim() ?: ""
            FollowUpdatesItem(
                videoId = item.vodId ?: 0L,
                coverUrl = when {
                    cover.isEmpty() -> ""
                    // A relative address gets the origin prefixed, e.g. "/c.jpg" becomes origin +
                    // "/c.jpg"; a placeholder host is used when no origin is known.
                    !cover.startsWith("http://") && !cover.startsWith("https://") ->
                        (OriginHolder.origin ?: "http://service-origin-unavailable.invalid") + cover
                    else -> cover
                },
                title = item.title.orEmpty(),
                updateInfo = item.updateInfo.orEmpty(),
                lastEpisodeUpdateAt = item.lastEpisodeUpdateAt ?: 0L,
            )
        },
    ).toSummaryOrNull()
    // It counts as changed when ownerId is still null, differs from newLastSeenAt, or the summary
    // is unequal, so the first successful call returns true.
    val changed = pending.ownerId == null ||
        pending.ownerId != newLastSeenAt ||
        pending.summary != summary
    // Both fields are overwritten even when nothing changed.
    pending.ownerId = newLastSeenAt
    pending.summary = summary
    return changed
}
