/*
 * Merges the next fetched page of a series into the list's feed while keeping the visible row as
 * an anchor. mergePage fetches the page and picks that anchor. mergeRemote patches local items
 * with series data from the page's first item and appends newer episodes. mergePage then pushes
 * the result to the adapter, presenter state and playback controller, and reports the anchor item.
 */
package app.tellato.ui

import app.tellato.TellaToFeedAdapter
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToPage
import androidx.recyclerview.widget.LinearLayoutManager

internal suspend fun mergePage(controller: TellaToController, handoff: TellaToHandoff) {
    // Passes the handoff episode index plus one and a null third argument.
    val result = controller.repository.fetchPage(handoff.seriesId, handoff.episodeIndex + 1, null)
    // A failed fetch leaves everything unchanged.
    val page = result.getOrNull() ?: return
    val adapter = controller.list.adapter as? TellaToFeedAdapter ?: return
    val existing = adapter.items
    val count = existing.size
    val layoutManager = controller.list.layoutManager as? LinearLayoutManager
    // Prefers the first fully visible row, else the first partly visible one; e.g. count 5, none
    // fully visible, first visible 3 gives 3.
    val index = layoutManager?.let {
        val visible = it.findFirstCompletelyVisibleItemPosition()
        if (visible >= 0 && visible < count) {
            visible
        } else {
            it.findFirstVisibleItemPosition()
                .takeIf { f -> f >= 0 && f < count }
        }
    } ?: -1
    // With no anchor (empty list, no LinearLayoutManager, nothing visible), the fetched page is
    // dropped.
    if (index < 0) return
    val current = existing.toMutableList()
    val merged = mergeRemote(current, page)
    val items = merged.items
    adapter.dispatchUpdates(index, index, items)
    controller.state.items.clear()
    controller.state.items.addAll(items)
    controller.state.loadState.cursor = merged.nextCursor
    controller.state.loadState.hasMore = merged.hasMore
    controller.state.playbackController.setItems(controller.state.items.toMutableList())
    // Patched items keep local order and size, so the anchor index still names the same episode.
    val targetAdapterItem = items.getOrNull(index)
    controller.onResult(targetAdapterItem)
}

// Episode ids carry seriesId * 10000 plus the episode number; null when outside 1..9999.
private fun episodeNumber(item: TellaToItem): Int? {
    // For seriesId 42 and id 420007 this gives 7.
    val number = item.id - item.seriesId * 10000L
    return if (number in 1L until 10000L) number.toInt() else null
}

// Copies the series fields of the loaded head onto the local items and appends the episodes
// that come after the last local one.
private fun mergeRemote(local: List<TellaToItem>, remote: TellaToPage): Result {
    // An empty page keeps the local items and ends paging.
    val first = remote.items.firstOrNull() ?: return Result(local, null, false)
    val remoteByEpisode = remote.items.associateBy { episodeNumber(it) }
    val patched = local.map { src ->
        val loaded = remoteByEpisode[episodeNumber(src)]
        src.copy(
            episodeText = loaded?.episodeText?.takeIf { it.isNotEmpty() } ?: src.episodeText,
            episodeTotal = first.episodeTotal.takeIf { it > 0 } ?: src.episodeTotal,
            categoryName = first.categoryName.ifEmpty { src.categoryName },
            tags = first.tags.ifEmpty { src.tags },
            likeCount = first.likeCount,
            commentCount = first.commentCount,
            shareCount = first.shareCount,
            collectCount = first.collectCount,
            isLiked = first.isLiked,
            isFollowed = first.isFollowed,
            totalEpisodeText = first.totalEpisodeText.ifEmpty { src.totalEpisodeText },
        )
    }
    val lastLocal = local.mapNotNull { episodeNumber(it) }.maxOrNull() ?: 0
    // Local episodes 1..5 and remote 4..8 give tail 6, 7, 8 and lastLoaded 8; remote items with no
    // number count as 0 and are never appended.
    val newTail = remote.items.filter { (episodeNumber(it) ?: 0) > lastLocal }
    val lastLoaded = maxOf(lastLocal, newTail.mapNotNull { episodeNumber(it) }.maxOrNull() ?: 0)
    // Nothing more to page once the series total is reached or the last page added nothing.
    return if (first.episodeTotal > 0 && lastLoaded >= first.episodeTotal || newTail.isEmpty() && !remote.hasMore) {
        Result(patched + newTail, null, false)
    } else {
        Result(patched + newTail, remote.nextCursor, remote.hasMore)
    }
}
