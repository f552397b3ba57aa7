package videodetail

import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.detail.binding.DiscussionView
import app.detail.binding.TitleCountItem
import app.detail2.CustomWebTab
import app.detail2.DetailRouter
import app.detail2.RichTextTab
import app.detail2.UrlWebTab
import app.detaillist.DetailListHelper
import app.promo.Defaults
import app.promo.PageStateQuery
import app.videodetail.ContainerAdapter
import app.videodetail.VideoDetailAdapter
import app.videodetail.ViewEntry
import app.videodetail.comment.VideoCommentsPresenter
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import pullrefresh.PullRefreshBinder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailLayoutTab
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailTabKey
import com.pelrarix.bwandroidvideo.core.model.videodetail.DetailTabTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.view.VideoDetailTabHeaderView

/**
 * Owns the detail tab pager and its header, and keeps the pages in step with the server tab layout
 * and the current video.
 */
class DetailTabsController(
    @JvmField val header: VideoDetailTabHeaderView,
    val viewPager: ViewPager2,
    val backgroundImage: ImageView,
    val host: VideoDetailActivity,
    val shownListener: VideoCommentsPresenter,
    val customTabFactory: DetailRouter,
    val scope: LifecycleCoroutineScope,
) {
    val context = viewPager.context

    /** Adapter of the detail tab's list. */
    val detailAdapter = VideoDetailAdapter(dimenPixel(R.dimen.video_detail_panel_interval))
    val visibleAdapter = ContainerAdapter().apply { items = emptyList() }
    var pageAdapter: TabPageChangeListener? = null

    /** The shared discussion view. */
    @JvmField var discussionView: DiscussionView? = null

    /** The host of the detail tab. */
    var detailContainer: FrameLayout? = null

    /** The built tabs, in display order. */
    @JvmField var tabItems: List<DetailTabEntry> = emptyList()

    /** The position of the currently shown tab. */
    @JvmField var currentIndex = 0

    /** The last applied tab layout and the video id it was built for. */
    var tabState: Pair<List<DetailLayoutTab>, Long>? = null
    var videoId: Long = 0
    var recyclerView: RecyclerView? = null
    var listHelper: DetailListHelper? = null
    /** Binds header tabs to the pager when one is set; detached while the page switches video. */
    var tabMediator: com.google.android.material.tabs.TabLayoutMediator? = null

    /** Next page id for custom tabs; 0 and 1 belong to the built-in tabs. */
    var nextId = 2

    var stateHolder: PageStateQuery = Defaults.instance
    var tabSource = "builtin"

    init {
        // This must run before the adapter is attached, because RecyclerView rejects changing
        // stable ids once observers exist. Page ids come from DetailTabEntry.index.
        visibleAdapter.setHasStableIds(true)
    }

    fun dimenPixel(id: Int): Int = context.resources.getDimensionPixelSize(id)

    /** Pull-to-refresh of the detail tab's list; the screen binds it. */
    var refreshController: PullRefreshBinder? = null

    /** A tapped header tab pages the pager there; the page callback does the rest. */
    fun selectTab(index: Int) {
        viewPager.setCurrentItem(index, true)
    }

    /** Pulling the detail list refreshes the whole page. */
    fun refreshRecommend() {
        (host as VideoDetailActivity).presenter.refresh()
    }

    /** The background follows the pull down. */
    fun onPullOffset(offset: Int) {
        backgroundImage.translationY = offset.toFloat()
    }

    /** A pull starts only at the top of the list, and not while the promo banner is half open. */
    fun canPullToRefresh(list: RecyclerView): Boolean = !list.canScrollVertically(-1) && stateHolder.isLoading

    /** The pager does not swipe while a refresh runs. */
    fun onRefreshStarted() {
        viewPager.isUserInputEnabled = false
    }

    fun onRefreshFinished() {
        viewPager.isUserInputEnabled = true
    }

    fun updatePosition(
        episodeLabel: Int,
        activeIndex: Int,
        disabledIndices: List<EpisodeItem>,
    ) {
        detailAdapter.pinnedModules = disabledIndices
        detailAdapter.selectedIndex = episodeLabel
        // The source selector is updated only when the active index actually changes.
        if (activeIndex != detailAdapter.selectedEpisode) {
            detailAdapter.selectedEpisode = activeIndex
            detailAdapter.sourcesView?.setSelected(activeIndex)
        }
        val pageData = detailAdapter.pageData
        // The episodes view is refreshed only after showDetail has set page data.
        if (pageData != null) {
            detailAdapter.episodesView?.updateSection(
                disabledIndices,
                episodeLabel,
                pageData.info.remarks,
                detailAdapter.themeConfig,
            )
        }
    }

    /**
     * Binds the page [data] and the current playback position into the detail adapter.
     */
    fun showDetail(
        data: VideoDetailPageData,
        disabledIndices: List<EpisodeItem>,
        episodeLabel: Int,
        activeIndex: Int,
    ) {
        detailAdapter.pageData = data
        detailAdapter.pinnedModules = disabledIndices
        detailAdapter.selectedIndex = episodeLabel
        detailAdapter.selectedEpisode = activeIndex
        detailAdapter.actionState = data.actionState
        detailAdapter.themeConfig = data.theme
        // Any user rating from the previous page data is dropped.
        detailAdapter.myRating = null
        detailAdapter.notifyDataSetChanged()
        header.tabCount = data.commentCount
        header.updateTabCounts()
        shownListener.onDetailShown()
    }

    fun tabTitle(tab: DetailLayoutTab): String = tab.title ?: when (tab.key) {
        // Built-in fallback only; normal display uses the server-returned `tab.title`.
        DetailTabKey.DISCUSSION -> context.getString(R.string.video_detail_tab_discussion)
        else -> context.getString(R.string.video_detail_tab_detail)
    }

    /**
     * Re-create the pager pages from the server [tabs].
     */
    fun applyTabs(tabs: List<DetailLayoutTab>) {
        // Detach the controller of the shown tab, then release every old controller.
        val previous = tabItems.getOrNull(currentIndex)?.controller
        // The shown controller is marked detached, and it is paused only when it clears on
        // release. After that, every old controller is released.
        if (previous?.attached == true) {
            previous.attached = false
            if (previous.clearOnRelease) previous.pause()
        }
        tabItems.forEach { it.controller?.release() }
        // Build an entry for every server tab whose view is available; a custom tab gets its own controller.
        tabItems = tabs.mapNotNull { tab ->
            when (tab.key) {
                // A built-in tab whose view is not yet set is dropped, as is a custom tab without
                // a target. The header and the pager then list only the built tabs.
                DetailTabKey.DETAIL -> detailContainer?.let { DetailTabEntry(tab, 0, it, null) }
                DetailTabKey.DISCUSSION -> discussionView?.let { DetailTabEntry(tab, 1, it, null) }
                DetailTabKey.CUSTOM -> {
                    val target = tab.target ?: return@mapNotNull null
                    // A pull inside the page turns off pager swiping while it lasts.
                    val videoIdProvider = DetailCallbacks(this, 6)
                    val ctrl = when (target) {
                        is DetailTabTarget.Webview ->
                            // Add the video id to the tab's URL.
                            UrlWebTab(
                                context,
                                scope,
                                videoIdProvider,
                                if (videoId.toInt() >= 0) {
                                    app.util.setQueryParameter(target.url, "vod_id", videoId.toString())
                                } else {
                                    target.url
                                },
                            )
                        is DetailTabTarget.H5 ->
                            CustomWebTab(
                                context,
                                scope,
                                videoIdProvider,
                                if (videoId.toInt() >= 0) {
                                    app.util.setQueryParameter(target.h5Path, "vod_id", videoId.toString())
                                } else {
                                    target.h5Path
                                },
                                customTabFactory.h5UrlResolver,
                                customTabFactory.routeDispatcher,
                            )
                        is DetailTabTarget.RichText ->
                            RichTextTab(
                                context,
                                scope,
                                videoIdProvider,
                                target.docId,
                                customTabFactory.richTextNavigator,
                            )
                    }
                    // nextId is never reset, so every applyTabs gives custom tabs fresh page ids.
                    // Their pages therefore always count as changed.
                    DetailTabEntry(tab, nextId++, ctrl.binding.root, ctrl)
                }
            }
        }
        // The layout is stored together with the video id it was built for.
        tabState = tabs to videoId
        currentIndex = 0
        viewPager.isUserInputEnabled = true
        header.setItems(tabItems.map { TitleCountItem(tabTitle(it.tab), it.tab.key == DetailTabKey.DISCUSSION) })
        // Only rebind the pager when the page ids or views changed.
        val pages = tabItems.map { ViewEntry(it.index, it.view) }
        val newPages = pages.map { it.type to it.view }
        val oldPages = visibleAdapter.items.map { it.type to it.view }
        // Views are compared by identity along with ids, so the pager is rebound only when either
        // one differs.
        if (newPages != oldPages) {
            visibleAdapter.items = pages
            visibleAdapter.notifyDataSetChanged()
        }
        // The pager and header always return to the first tab without animation, even when the
        // pages are not rebound.
        viewPager.setCurrentItem(0, false)
        header.selectTab(0, false)
        // The first tab is shown now, also when the pager was on 0 already and pages nothing.
        pageAdapter?.onPageSelected(0)
    }
}
