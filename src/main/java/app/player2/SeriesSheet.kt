/*
 * Builds a bottom-sheet dialog for a series from a SeriesSheetState. It shows a header, tags,
 * synopsis, a follow button, segment chips with an episode grid, a recommendation grid, and a
 * two-page pager for the intro and episode list. All wiring happens in init. Segment chips feed
 * selectSegment, which rebuilds the grid for that segment. Cell clicks go to a dispatcher, the
 * follow button goes to the view model, and updateFollowState restyles the button.
 * updateScrollForTab hands nested scrolling to the page that is showing.
 */
package app.player2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import coil3.load
import com.google.android.material.bottomsheet.BottomSheetDialog

import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.databinding.SheetTellaToSeriesBinding

import app.tellato.detail2.ItemContext
import app.detail.binding.BottomSheetShowListener
import app.home.indicator.ChannelIndicatorBinder
import ui.FontWeight
import app.sharepost.ActionDispatcherScreens
import dialog.panel.OnDismissHandlerScreens

/** 短剧选集底部面板 — 标题、标签、集数格子、关注、作品简介、推荐 */
internal class SeriesSheet(
    context: Context,
    val state: SeriesSheetState,
    val presenter: ItemContext,
    peekHeight: Int,
    cornerHost: DialogSlideIn,
) {
    /**
     * Content, listeners and window dimming are all applied to this dialog in init.
     */
    val dialog: BottomSheetDialog =
        BottomSheetDialog(context, R.style.Theme_MyVideo_BottomSheetDialog)
    val binding = SheetTellaToSeriesBinding.inflate(LayoutInflater.from(context))

    /**
     * A chip click passes that chip's segment index straight to selectSegment.
     */
    private val segmentAdapter = EpisodeNumberAdapter { i -> selectSegment(i) }
    private val cellAdapter = EpisodeCellAdapter { index -> onCellClick(index) }
    internal val recommendAdapter = TellaToRecommendAdapter(ShortsCallback(this, 1))
    /**
     * The segment ranges come only from episodeCount. When there is one range or none, the chip
     * row is hidden.
     */
    private val segments = PagingKt.pageRanges(state.episodeCount)
    /**
     * Starts on the segment that contains currentIndex, so the grid first opens on the playing
     * episode's block.
     */
    private var selectedIndex = PagingKt.pageForPosition(
        state.currentIndex,
        state.episodeCount,
    )

    init {
        dialog.setContentView(binding.root)
        // A dim amount of 0 leaves the screen behind the sheet undimmed.
        dialog.window?.setDimAmount(0f)
        dialog.setOnShowListener(
            BottomSheetShowListener(dialog, peekHeight, true),
        )
        dialog.setOnDismissListener(OnDismissHandlerScreens(this, 20))

        val ctx = binding.root.context
        val item = state.item
        binding.sdsCover.load(item.posterUrl)
        binding.sdsTitle.text = item.seriesTitle
        // If totalEpisodeText is blank after trimming, only episodeCount is shown. Otherwise the
        // text and the count are combined in one string.
        val episodeText = item.totalEpisodeText.trim().toString()
        binding.sdsMeta.text =
            if (episodeText.isEmpty()) ctx.getString(
                R.string.short_drama_sheet_total_episodes,
                state.episodeCount,
            ) else ctx.getString(
                R.string.short_drama_sheet_meta,
                episodeText,
                state.episodeCount,
            )
        updateFollowState(item.isFollowed)

        val cellGap = ctx.resources.getDimensionPixelSize(R.dimen.dialog_quality_item_gap)
        binding.sdsSegments.layoutManager =
            LinearLayoutManager(ctx, RecyclerView.HORIZONTAL, false)
        binding.sdsSegments.adapter = segmentAdapter
        binding.sdsSegments.itemAnimator = null
        // A single segment offers no choice, so the chip row is hidden.
        binding.sdsSegments.visibility = if (segments.size > 1) View.VISIBLE else View.GONE
        // The grid has six columns, and the spacing decoration is built with the same span count
        // of 6 so gaps line up.
        binding.sdsGrid.layoutManager = GridLayoutManager(ctx, 6)
        binding.sdsGrid.adapter = cellAdapter
        binding.sdsGrid.itemAnimator = null
        binding.sdsGrid.addItemDecoration(
            GridSpacingItemDecoration(6, cellGap),
        )
        // This must run after both adapters are attached, because it fills them. The chip row is
        // then scrolled so the selected segment is visible.
        selectSegment(selectedIndex)
        binding.sdsSegments.scrollToPosition(selectedIndex)

        // A blank synopsis is replaced by the empty-synopsis string.
        binding.sdsSynopsis.text = item.synopsis.ifBlank { ctx.getString(R.string.short_drama_sheet_empty_synopsis) }
        binding.sdsTagsScroll.visibility = if (item.tags.isEmpty()) View.GONE else View.VISIBLE
        val inflater = LayoutInflater.from(ctx)
        // Each tag view is inflated without attaching and then added by hand, one per tag, in list
        // order.
        item.tags.forEach { tag ->
            val tagView = inflater.inflate(R.layout.item_detail_tag, binding.sdsTags, false) as TextView
            tagView.text = tag
            binding.sdsTags.addView(tagView)
        }

        val recommendGap = ctx.resources.getDimensionPixelSize(R.dimen.dialog_quality_item_gap)
        // Recommendations use three columns, with the same gap dimension as the episode grid.
        binding.sdsRecommendGrid.layoutManager = GridLayoutManager(ctx, 3)
        binding.sdsRecommendGrid.adapter = recommendAdapter
        binding.sdsRecommendGrid.itemAnimator = null
        binding.sdsRecommendGrid.addItemDecoration(
            GridSpacingItemDecoration(3, recommendGap),
        )

        // 标签切换：ViewPager2 承载「作品简介」「选集列表」两页，offscreenPageLimit 让两页都预先创建。
        val pageViews = listOf<ViewGroup>(binding.sdsIntroPage, binding.sdsEpisodesPage)
        // Page order here defines the tab indices: intro is 0 and the episode list is 1.
        binding.sdsPager.adapter = SeriesPagerAdapter(pageViews)
        binding.sdsPager.offscreenPageLimit = pageViews.size - 1

        // 关闭 ViewPager2 内部 RecyclerView 与分段列表的嵌套滚动。
        (binding.sdsPager.getChildAt(0) as? RecyclerView)?.isNestedScrollingEnabled = false
        binding.sdsSegments.isNestedScrollingEnabled = false
        binding.sdsPager.registerOnPageChangeCallback(PageChangeForwarder(this))
        val channels = listOf(
            Channel(
                channelId = "intro",
                name = ctx.getString(R.string.short_drama_sheet_tab_intro),
            ),
            Channel(
                channelId = "episodes",
                name = ctx.getString(R.string.short_drama_sheet_tab_episodes),
            ),
        )
        // The tab ordinal is used directly as the page index, so SeriesSheetTab order must match
        // the pageViews order.
        val initialIndex = state.initialTab.ordinal
        binding.sdsPager.setCurrentItem(initialIndex, false)
        ChannelIndicatorBinder.bind(
            binding.sdsTabs,
            binding.sdsPager,
            channels,
            initialIndex,
            channelNormalColor = R.color.home_tab_text_normal,
            channelSelectedColor = R.color.home_tab_text_selected,
            yOffset = null,
            textSizeNormal = 0,
            textSizeSelected = 0,
            font = FontWeight.SEMIBOLD,
            // Built-in text sizes and indicator size; the indicator line shows under the tabs.
            defaultsMask = 0x100 or 0x200 or 0x400 or 0x1000 or 0x2000,
        )
        // Sets nested scrolling for the starting page directly, rather than waiting for a
        // page-change event.
        updateScrollForTab(initialIndex)

        // 点剧名区切回「作品简介」页。
        binding.sdsTitleRow.setOnClickListener(
            View.OnClickListener {
                // INTRO.ordinal is page 0, the intro page.
                binding.sdsPager.currentItem = SeriesSheetTab.INTRO.ordinal
            },
        )
        binding.sdsCollect.setOnClickListener(
            View.OnClickListener {
                // This only reports the click with presenter.index. The button's look changes only
                // when updateFollowState is called.
                presenter.controller.fragment.viewModel.onFollowClicked(presenter.index)
            },
        )
        binding.sdsPager.currentItem = state.initialTab.ordinal
    }

    /**
     * Switches the button text, background and text colour together between the following and
     * not-following styles.
     */
    fun updateFollowState(followed: Boolean) {
        binding.sdsCollect.setText(if (followed) R.string.short_drama_sheet_following else R.string.short_drama_sheet_follow)
        binding.sdsCollect.setBackgroundResource(
            if (followed) R.drawable.bg_vip_upgrade_dialog_button else R.drawable.bg_vip_upgrade_dialog_button_disabled,
        )
        binding.sdsCollect.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (followed) R.color.vip_upgrade_dialog_button_text else R.color.text_strong,
            ),
        )
    }

    /**
     * Records the segment, resets the chip adapter so the highlight moves, and rebuilds the cells
     * for that segment with currentIndex passed in for marking. The grid then scrolls back to the
     * top. Both adapters are refreshed in full, with no per-item diffing.
     */
    fun selectSegment(index: Int) {
        selectedIndex = index
        segmentAdapter.items = segments
        segmentAdapter.selectedIndex = index
        segmentAdapter.notifyDataSetChanged()
        cellAdapter.items = PagingKt.cellsForPage(
            state.episodeCount,
            index,
            state.currentIndex,
        )
        cellAdapter.notifyDataSetChanged()
        binding.sdsGrid.scrollToPosition(0)
    }

    private fun onCellClick(episodeIndex: Int) {
        // The episode index from the grid cell is forwarded unchanged to the dispatcher bound to
        // this sheet.
        ActionDispatcherScreens(this, 25).invoke(episodeIndex)
    }

    /**
     * 选中不同页签时切换嵌套滚动：
     * - 「作品简介」页（下标 0）：开启 sdsIntroPage 的嵌套滚动；
     * - 「选集列表」页（下标 1）：开启 sdsGrid 的嵌套滚动；
     * 然后让父布局重新布局。
     */
    fun updateScrollForTab(tab: Int) {
        // The two checks are exclusive, so at most one view scrolls with the sheet. Any index
        // other than 0 or 1 turns both off. The layout request goes to the root's parent so the
        // sheet container measures again.
        binding.sdsIntroPage.isNestedScrollingEnabled = tab == SeriesSheetTab.INTRO.ordinal
        binding.sdsGrid.isNestedScrollingEnabled = tab == 1
        (binding.root.parent as? View)?.requestLayout()
    }
}
