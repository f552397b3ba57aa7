/*
 * Drives the ranking section card: a strip of category tabs above a ViewPager2 of video grid
 * pages, with a dot indicator and a load-more state. A tab tap restyles the strip and reports the
 * section and category id through adViewBinder. A page change updates the indicator and the pager
 * height, and near the last loaded page it asks onPageChangeListener for more. The pager host's
 * height comes from the selected page's item count and the available width, and it is recomputed
 * whenever the host's bounds change.
 */
package app.home.recommend

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendRankingBinding
import app.ui.applyFlatEdgeEffectToPager
import app.ui.grid.calculateItemHeight
import app.recycler.RecyclerViewConfigurer
import app.common.state.HiddenState
import app.common.state.LoadingState
import app.home.RankingRecommend
import app.home.channel.AdViewBinder
import app.home.channel.BannerTransitionLambda
import app.home.channel.HomeClickLambda

class RankingViewHolder(
    val binding: ItemRecommendRankingBinding,
    onItemClick: HomeClickLambda,
    val adViewBinder: AdViewBinder,
    val onPageChangeListener: BannerTransitionLambda,
) : RecyclerView.ViewHolder(binding.root) {

    companion object {
        val TAB_TITLES = listOf("推荐", "热播榜", "高分榜", "N刷榜", "好莱坞榜", "喜剧榜")
    }

    var rankingData: RankingRecommend? = null
    var selectedPage = 0
    var itemCount = 0
    var pageSize = 0
    @JvmField
    var loading = false
    /**
     * The function reference routes tab positions from the strip back into onTabSelected.
     */
    val tabAdapter = RankingTabAdapter(this::onTabSelected)
    val pagerAdapter = RankingPageAdapter(onItemClick)
    /**
     * Starting at -1 ensures the first layout never matches the stored key.
     */
    var lastLayoutKey = -1L
    var selectedTab = Int.MIN_VALUE
    var tabTitles: List<String> = TAB_TITLES
    val pendingSlot = PendingTaskSlot<Unit>()

    init {
        RecyclerViewConfigurer.setup(binding.tabs, null, 6, 18)
        binding.tabs.adapter = tabAdapter

        binding.pager.adapter = pagerAdapter
        binding.pager.applyFlatEdgeEffectToPager()

        binding.pagerHost.addOnLayoutChangeListener { _, left, top, right, bottom, _, _, _, _ ->
            // Only recompute the pager height when the host's bounds change;
            // without a width yet, retry once the host has been laid out.
            val key = (left.toLong() shl 48) or (top.toLong() shl 32) or
                      (right.toLong() shl 16) or bottom.toLong()
            if (key == lastLayoutKey) return@addOnLayoutChangeListener
            lastLayoutKey = key

            // Any retry still waiting from an earlier zero-width layout is dropped before a new
            // one is chosen.
            pendingSlot.cancel()
            if (right - left > 0) {
                updatePagerHeight(selectedPage)
            } else {
                // The posted task runs after the host has been laid out, and it is skipped if the
                // holder is no longer bound to an adapter position.
                pendingSlot.activePost(binding.pagerHost) {
                    if (bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        updatePagerHeight(selectedPage)
                    }
                }
            }
        }
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedPage = position
                updateIndicator(position)
                updatePagerHeight(position)
                // A page at or past the last loaded one asks for the next server page of the
                // category shown (section, category, page); the presenter skips it without more.
                val data = rankingData ?: return
                // If lastLoadedPageIndex is 2, selecting page 2 or any later page requests more,
                // but only while hasMore is true.
                if (data.categoryData.hasMore && position >= data.categoryData.lastLoadedPageIndex) {
                    onPageChangeListener(data.recommendId, data.selectedCategoryId, position)
                }
            }
        })
    }

    fun updatePagerHeight(position: Int) {
        // Without ranking data, a full page of 8 items is assumed.
        val itemCountForPage = rankingData?.categoryData?.itemCountForPage(position) ?: 8
        val res = binding.root.resources
        // Before the host is measured, the width is estimated as the screen width minus spacing_lg
        // on both sides; spacing_sm on both sides is then removed in either case.
        val contentWidth = binding.root.resources.let { resources ->
            val hostWidth = binding.pagerHost.width.takeIf { it > 0 }
            (hostWidth ?: (resources.displayMetrics.widthPixels -
                resources.getDimensionPixelSize(R.dimen.spacing_lg) * 2)) -
                resources.getDimensionPixelSize(R.dimen.spacing_sm) * 2
        }
        // The row count is half the items rounded up, held to 1..4: 3 items give 2 rows, 7 give 4,
        // 9 give 4, and 0 gives 1.
        val rowCount = ((itemCountForPage + 1) / 2).coerceIn(1, 4)
        val columnWidth = ((contentWidth - res.getDimensionPixelSize(R.dimen.video_grid_column_spacing)) / 2).coerceAtLeast(0)
        val itemHeight = res.calculateItemHeight(columnWidth)
        // For example, 3 rows of height 300 with a row spacing of 12 give 3×300 + 2×12 = 924.
        val totalHeight = rowCount * itemHeight + (rowCount - 1) * res.getDimensionPixelSize(R.dimen.video_grid_row_spacing)
        val layoutParams = binding.pagerHost.layoutParams ?: return
        // Skipping an equal height avoids setting layoutParams, which would request a layout and
        // fire the host's layout listener again.
        if (layoutParams.height == totalHeight) {
            return
        }
        layoutParams.height = totalHeight
        binding.pagerHost.layoutParams = layoutParams
    }

    fun setLoading(value: Boolean) {
        if (value) {
            // INVISIBLE keeps the indicator's space, so the card does not shift while loading.
            binding.indicator.visibility = View.INVISIBLE
            binding.loadMore.showState(LoadingState)
        } else {
            binding.loadMore.showState(HiddenState)
            binding.indicator.isVisible = itemCount > 0
        }
    }

    fun updateIndicator(position: Int) {
        // Only the first itemCount dots are styled, and getChildAt returns null for a missing
        // child, so fewer dots than pages is tolerated.
        repeat(itemCount) { index ->
            binding.indicator.getChildAt(index)?.setBackgroundResource(
                if (index == position) R.drawable.shape_indicator_active_r1 else R.drawable.shape_indicator_inactive
            )
        }
    }

    private fun onTabSelected(index: Int) {
        selectedTab = index
        tabAdapter.selectedIndex = index
        // Rebinding every tab also clears the styling from the previously selected tab.
        tabAdapter.notifyDataSetChanged()
        binding.tabs.smoothScrollToPosition(index)
        // The presenter then shows the chosen category, loading it when it has not been loaded.
        val data = rankingData ?: return
        val category = data.categories.getOrNull(index) ?: return
        adViewBinder(data.recommendId, category.id)
    }

}
