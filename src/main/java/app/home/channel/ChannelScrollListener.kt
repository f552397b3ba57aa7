/*
 * Scroll listener that, unless a pull-to-refresh is in progress, tracks the list's scroll offset
 * and reports it to the fragment. It also fades the atmosphere bar and, on downward scrolls,
 * decides whether to load more of a section feed. The recycler is read through the scroll
 * restorer's provider. The offset tracker turns the captured anchor and deltaY into a single
 * offset that drives both the fragment callback and the bar alpha.
 */
package app.home.channel

import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.GradientBarView
import app.home.LargeMovieCard
import app.home.NewFeedRow
import app.scroll.ScrollOffsetTracker
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment

internal class ChannelScrollListener(private val owner: HomeChannelFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(rv: RecyclerView, deltaX: Int, deltaY: Int) {
        val pending = owner.refreshController
        // While the refresh controller reports a pull, all offset, fade and load-more work is
        // skipped.
        if (!(pending != null && pending.isPulling)) {
            val pendingScroll = owner.scrollRestorer
            val recyclerView = (pendingScroll.recycler as ChannelLazyProvider).invoke() as RecyclerView?
            val scrollAnchor = if (recyclerView != null) ScrollAnchorUtils.captureScrollAnchor(recyclerView) else null
            val anchorState = ScrollAnchorUtils.computeAnchorState(scrollAnchor)
            val next = (pendingScroll.offsetTracker as ScrollOffsetTracker).update(scrollAnchor, deltaY)

            // The callback receives the tracked offset, the raw deltaY and whether the list is at
            // its top.
            owner.tripleCallback?.invoke(next, deltaY, anchorState.atTop)

            owner.atmosphereController?.let { atmosphereController ->
                val barView = atmosphereController.barView as GradientBarView?
                if (barView != null) {
                    val alphaFadeDistance = (atmosphereController.container as FrameLayout).resources.getDimensionPixelSize(2131165894)
                    // Clamping to at least 1 avoids a division by zero when the dimension resolves
                    // to 0.
                    val fadeDistance = if (alphaFadeDistance < 1) 1 else alphaFadeDistance
                    // For example, a fade distance of 200 and an offset of 50 give alpha 0.75;
                    // offsets of 200 or more give 0, and negative offsets give 1.
                    barView.alpha = 1.0f - (next.toFloat() / fadeDistance).coerceIn(0.0f, 1.0f)
                }
            }
            if (deltaY > 0) {
                // A non-grid layout manager, or no visible item (position -1), ends the handler
                // here.
                val layoutManager = rv.layoutManager as? GridLayoutManager ?: return
                val last = layoutManager.findLastVisibleItemPosition()
                if (last < 0) return
                val currentList = owner.adapter.currentList
                // When the last visible item is a LargeMovieCard, its section becomes the
                // load-more candidate.
                val sectionRowRow = currentList.getOrNull(last) as? LargeMovieCard
                var recommendId: Int?
                if (sectionRowRow == null) {
                    recommendId = null
                } else {
                    recommendId = sectionRowRow.recommendId
                    var index = last + 1
                    val size = currentList.size
                    var count = 0
                    // 其后同一 section 的视频超过一个时不加载更多
                    while (index < size) {
                        val sectionRowItem = currentList[index]
                        val curmoduleId = when (sectionRowItem) {
                            is NewFeedRow -> if (sectionRowItem.recommendId == recommendId) sectionRowItem.item.videoId else null
                            is LargeMovieCard -> if (sectionRowItem.recommendId == recommendId) sectionRowItem.item.videoId else null
                            else -> null
                        }
                        // Items from other sections or of other types are skipped but do not stop
                        // the scan, which runs to the end of the list.
                        if (curmoduleId != null) count++
                        if (count > 1) {
                            recommendId = null
                            break
                        }
                        index++
                    }
                }
                if (recommendId != null) {
                    owner.presenter.loadMoreSectionFeed(recommendId)
                } else {
                    // Fallback: e.g. with 20 items, any last visible position of 18 or more
                    // triggers loading, but only if that item is a NewFeedRow.
                    var recommendId2 = owner.adapter.itemCount
                    // An empty adapter skips the fallback entirely.
                    if (recommendId2 > 0) {
                        recommendId2 -= 2
                        if (last >= recommendId2) {
                            // If a LargeMovieCard candidate was rejected above, the item at last
                            // is not a NewFeedRow, so this fallback loads nothing.
                            val sectionRowItem = owner.adapter.currentList.getOrNull(last) as? NewFeedRow
                            if (sectionRowItem != null) {
                                owner.presenter.loadMoreSectionFeed(sectionRowItem.recommendId)
                            }
                        }

                    }
                }
            }

        }
    }
}
