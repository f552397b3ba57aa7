/*
 * Hosts the home screen: a top bar with a rolling search hint, a collapsing header, a channel tab
 * indicator and a ViewPager2 of channel pages. The presenter is attached in onStart and detached
 * in onStop, and between those it pushes channel lists, hot words and channel configs through the
 * HomeContract.View methods. showChannels decides whether the tab indicator is rebuilt, only
 * re-synced or left alone, and then onChannelSelected moves the page callbacks onto the newly
 * current page. buildUiState derives a HomeUiState from the current pager item, its channel config
 * and the page's scroll state, and applyUiState and applyNightMode push that state into the
 * CollapsingHeaderController. View-bound fields are created in initView and setupTopBar and
 * cleared again in onDestroyView.
 */
package com.pelrarix.bwandroidvideo.ui.feature.home

import app.banner2.ChannelActionNavigator
import app.elvonix.ElvoNix
import app.home.ChannelListUpdate
import app.home.CollapsingHeaderController
import app.home.HomeClickListener
import app.home.HomeFragmentCallback
import app.home.HomePageChangeCallback
import app.home.HomeFragmentLifecycleCallback
import app.home.HomeFragmentSupplier
import app.home.HomeFragmentTask
import app.home.HeaderHeightTracker
import app.home.HomePresenter
import app.home.LayoutSyncListener
import app.home.ShortsItemsChangedCallback
import app.home.channel.ChannelVisualKind
import app.home.channel.HomeChannelContentState
import app.home.channel.HomeChannelView
import app.home.channel.HomeUiState
import app.home.indicator.IndicatorPageChangeCallback
import app.home.indicator.ChannelIndicatorBinder
import app.home2.ChannelPagerAdapter
import app.home3.HomeChannelSync
import app.notice.ActionRunnable
import app.repository.ChannelRepository
import app.scroll.PageScrollTracker
import app.search.listener.SearchHintSource
import app.tellato.FeedViewHolder
import app.state.LoadingState
import app.ui.applyFlatEdgeEffectToPager
import channel.ChannelManagerDialog
import ui.FontWeight
import com.bumptech.glide.y
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.Channel
import com.pelrarix.bwandroidvideo.core.model.home.ChannelHeaderTheme
import com.pelrarix.bwandroidvideo.core.model.home.ChannelNavBarStyle
import com.pelrarix.bwandroidvideo.core.model.home.H5ChannelLayout
import com.pelrarix.bwandroidvideo.databinding.FragmentHomeBinding
import com.pelrarix.bwandroidvideo.ui.common.widget.NetworkErrorStateView
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.HomeChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.channel.activitypage.ActivityPageChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.home.h5.H5ChannelFragment
import com.pelrarix.bwandroidvideo.ui.feature.search.view.RollingSearchHotWordView
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import android.content.res.Configuration
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 首页容器：状态栏、频道 Tab、频道 Pager。
 */
@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment<FragmentHomeBinding>(), HomeContract.View {

    /**
     * Attached in onStart and detached in onStop, so the View callbacks below only arrive while
     * the fragment is started.
     */
    @Inject lateinit var presenter: HomePresenter
    /**
     * Used only as the repository handed to the FeedViewHolder that setupTopBar creates.
     */
    @Inject lateinit var channelConfigRepository: HomeChannelSync

    /**
     * Created in initView and nulled in onDestroyView; showChannels replaces its item list when
     * the channel list changes.
     */
    internal var pagerAdapter: ChannelPagerAdapter? = null
    /**
     * Created in setupTopBar; every header update below goes through a null check on it, so
     * updates made before setup or after onDestroyView are skipped.
     */
    internal var headerLayout: CollapsingHeaderController? = null
    /**
     * Added by showChannelsLoadError and removed from the root by the next showChannels.
     */
    private var networkErrorView: NetworkErrorStateView? = null

    internal var hotWordView: RollingSearchHotWordView? = null
    /**
     * True only when the last showSearchHotWords call received a non-empty list.
     */
    internal var hasHotWords = false
    /**
     * Re-bound to the channel at the selected pager index whenever the selection or the channel
     * configs change.
     */
    var fabController: ElvoNix? = null
        private set
    /**
     * The page whose click, banner, section and shorts callbacks point at this fragment;
     * onChannelSelected clears them on the old page before it wires a new one.
     */
    var currentChannelPage: HomeChannelView? = null
        internal set
    /**
     * Last theme chosen by applyChannelTheme; applyHeaderColor copies its background colour onto
     * activity-style pages.
     */
    internal var headerTheme: ChannelHeaderTheme? = null
    /**
     * Callback returned by ChannelIndicatorBinder.bind; while it is null, showChannels always
     * rebuilds the tabs.
     */
    private var tabPageListener: IndicatorPageChangeCallback? = null
    /**
     * Its totalHeight is handed to each page through setSelectedTab, and is only forwarded from
     * onResume when it is greater than zero.
     */
    private var topSectionLayoutListener: HeaderHeightTracker? = null
    /**
     * Owns a dialog that onDestroyView dismisses so that no window outlives the view.
     */
    internal var channelGuide: FeedViewHolder? = null
    /**
     * Stays false until the first showChannels after view creation; it gates tab reuse and chooses
     * which post-update task runs.
     */
    private var channelsLoaded = false
    var channels: List<Channel> = emptyList()
    /**
     * Records the target index picked by the latest showChannels.
     */
    internal var lastSelectedIndex: Int? = null
    /**
     * Kept until selectPendingChannel finds a loaded channel with this id, so an early request can
     * be retried later.
     */
    var pendingChannelId: String? = null
    /**
     * Set when onChannelSelected runs before the pager has created the page fragment at that
     * index.
     */
    internal var channelPending = false
    @Inject lateinit var appRouteDispatcher: ChannelActionNavigator
    @Inject lateinit var homeRepository: ChannelRepository
    /**
     * Its loading flag is copied to each page as it becomes current; initView starts it at false.
     */
    internal val loadingState = LoadingState(HomeFragmentSupplier(this, 2), HomeFragmentCallback(this, 4))
    /**
     * An index and target of -1 mean no pending scroll; they are reset on every channel update and
     * whenever the pager becomes idle.
     */
    internal val pendingScrollState = PageScrollTracker().apply {
        index = -1
        target = -1
    }

    /**
     * Passes true only while the view exists, the fragment is not hidden and the current state is
     * immersive, which buildUiState gives only to the shorts page kind.
     */
    fun syncGlideRequests() {
        val state = buildUiState()
        com.bumptech.glide.e_2.y(this, view != null && !isHidden && state.immersive)
    }

    // region Lifecycle

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentHomeBinding = FragmentHomeBinding.inflate(inflater, container, false)

    /**
     * The lifecycle callbacks are registered before the adapter is set, so child page fragments
     * that the adapter creates are already observed. Both page-change callbacks are registered
     * before setupTopBar builds the header.
     */
    override fun initView() {
        val adapter = ChannelPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            HomeFragmentCallback(this, 5),
        )
        pagerAdapter = adapter
        loadingState.loading = false
        // With recursive set to false, only direct children of childFragmentManager are reported;
        // onDestroyView unregisters it.
        childFragmentManager.registerFragmentLifecycleCallbacks(lifecycleCallbacks, false)
        binding.pager.adapter = adapter
        binding.pager.applyFlatEdgeEffectToPager()
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
        binding.pager.registerOnPageChangeCallback(homePageChangeCallback)
        setupTopBar()
    }

    override fun onStart() {
        super.onStart()
        presenter.attach(this)
    }

    override fun onStop() {
        // Stops the rolling hint and removes its pending runnable before detaching, so no roll is
        // posted while the fragment is stopped.
        hotWordView?.let {
            it.rolling = false
            it.removeCallbacks(it.rollRunnable)
        }
        presenter.detach()
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        val tracker = topSectionLayoutListener
        // A height of zero means the header has not been measured yet, and in that case the page
        // keeps its previous offset.
        if ((tracker?.totalHeight ?: 0) > 0) {
            currentChannelPage?.setSelectedTab(tracker?.totalHeight ?: 0)
        }
        // A hidden fragment is neither restyled nor rolled; rolling restarts only when there are
        // at least two words to alternate.
        if (!isHidden) {
            applyUiState(animateBackground = true)
            hotWordView?.let { it.rolling = it.words.size > 1; it.scheduleNext() }
        }
        // Runs even when hidden, and then it passes false.
        syncGlideRequests()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Show and hide transactions do not call onResume or onStop, so this method repeats their
        // rolling and header handling.
        if (hidden) {
            // 隐藏时停止搜索词轮播
            hotWordView?.let {
                it.rolling = false
                it.removeCallbacks(it.rollRunnable)
            }
            // On hide, the status bar icons go back to the system mode, overriding whatever the
            // header set: dark icons in day mode and light icons in night mode.
            activity?.let { activity ->
                val isDarkMode = (resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
                val insets = WindowInsetsControllerCompat(activity.window, activity.window.decorView)
                insets.isAppearanceLightStatusBars = !isDarkMode
            }
        } else {
            applyUiState(animateBackground = true)
            hotWordView?.let { it.rolling = it.words.size > 1; it.scheduleNext() }
        }
        // 短剧播放控制
        val shortsPage = currentChannelPage as? TellaToRecommendFragment
        // The shorts page pauses its feed and releases playback when the host is hidden.
        if (shortsPage != null) {
            if (hidden) {
                shortsPage.feedController?.onHostPause()
                shortsPage.playbackController?.release()
            } else if (shortsPage.isResumed) {
                // 自身及所有父 Fragment 都可见时才恢复
                val pageVisible = generateSequence(shortsPage as Fragment?) { it.parentFragment }
                    .all { !it.isHidden }
                // It resumes only if that page and every parent fragment are unhidden, and a
                // pending reload is run before the feed resumes.
                if (pageVisible) {
                    if (shortsPage.pendingReload) shortsPage.refreshFeed()
                    shortsPage.feedController?.onHostResume()
                }
            }
        }
        syncGlideRequests()
    }

    /**
     * Teardown uses binding throughout, so super.onDestroyView is called last.
     */
    override fun onDestroyView() {
        childFragmentManager.unregisterFragmentLifecycleCallbacks(lifecycleCallbacks)
        channelPending = false
        networkErrorView = null
        // 销毁引导弹窗，防止 Window 泄漏
        channelGuide?.let { guide ->
            (guide.listener as ChannelManagerDialog?)?.let { holder ->
                val d = holder.dialog
                // The dismiss listener is removed first, so dismissing here does not run it.
                d.setOnDismissListener(null)
                if (d.isShowing) d.dismiss()
            }
            guide.listener = null
        }
        channelGuide = null
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
        binding.pager.unregisterOnPageChangeCallback(homePageChangeCallback)
        // The tab indicator callback is registered separately by showChannels, so it is removed
        // here on its own.
        tabPageListener?.let { binding.pager.unregisterOnPageChangeCallback(it) }
        tabPageListener = null
        // The global layout listener is taken off topSection's observer and the height is zeroed,
        // so a stale height is not forwarded later.
        topSectionLayoutListener?.let { l ->
            (l.topContainer as FrameLayout).viewTreeObserver.removeOnGlobalLayoutListener(l.listener as LayoutSyncListener)
            l.totalHeight = 0
        }
        topSectionLayoutListener = null
        // Clears the page callbacks so that the page cannot call back into a destroyed view.
        currentChannelPage?.setClickHandler(null)
        currentChannelPage?.showBanner(null)
        currentChannelPage?.showSection(null)
        (currentChannelPage as? TellaToRecommendFragment)?.onActivePositionChanged = null
        currentChannelPage = null
        com.bumptech.glide.e_2.y(this, false)
        hotWordView?.let {
            it.rolling = false
            it.removeCallbacks(it.rollRunnable)
        }
        hotWordView = null
        // Swiping is re-enabled here as well as in onChannelSelected.
        binding.pager.isUserInputEnabled = true
        headerLayout = null
        fabController = null
        pagerAdapter = null
        headerTheme = null
        // With channelsLoaded false and channels empty, the next showChannels after recreation
        // always rebuilds the tabs and refreshes the page.
        channelsLoaded = false
        channels = emptyList()
        lastSelectedIndex = null
        pendingChannelId = null
        super.onDestroyView()
    }

    // endregion

    // region HomeContract.View

    override fun updateChannelUiConfigs(channels: List<Channel>) {
        // Replaces the list without touching the pager or the adapter; getOrNull gives null when
        // the current index is past the new list's end.
        this.channels = channels
        fabController?.bind(channels.getOrNull(binding.pager.currentItem))
        applyChannelTheme(channels.getOrNull(binding.pager.currentItem))
        applyHeaderColor()
    }

    override fun showSearchHotWords(words: List<String>) {
        // An empty list falls back to the search title as a single hint with the FALLBACK source.
        hasHotWords = words.isNotEmpty()
        if (words.isEmpty()) {
            hotWordView?.updateWords(
                listOf(getString(R.string.global_search_title)),
                SearchHintSource.FALLBACK,
            )
        } else {
            hotWordView?.setWords(words)
        }
    }

    /**
     * Updates channels in a fixed order: the target index and update kind are computed against the
     * old list, the list and adapter are replaced, the tabs are rebuilt or synced, and then the
     * current page is re-wired.
     */
    override fun showChannels(channels: List<Channel>, requestedSelectedIndex: Int) {
        // 清理上次失败遗留的 error view
        networkErrorView?.let { binding.root.removeView(it) }
        networkErrorView = null
        // For example, a requested index of 7 with five channels becomes 4; an empty list gives
        // lastIndex -1, which is raised to 0, so the range is 0..0.
        val selectedIndex = requestedSelectedIndex.coerceIn(0, channels.lastIndex.coerceAtLeast(0))
        // Captured before channelsLoaded is set to true further down.
        val pageCurrentWasVisible = channelsLoaded
        val channelsUnchanged = channels == this.channels

        // When an unchanged list arrives again, the user's current page wins: if the pager shows
        // item 2 and the request asks for 0, the target stays 2.
        val targetIndex = if (channelsLoaded && channelsUnchanged) {
            binding.pager.currentItem.takeIf { it in channels.indices } ?: selectedIndex
        } else {
            selectedIndex
        }
        // The tabs can be reused only if the indicator's adapter still has as many items as the
        // old list.
        val canReuseTabModel = channelsLoaded && tabPageListener != null &&
            (binding.channelTabs.navigator as? CommonNavigator)?.adapter?.count == this.channels.size

        val update = when {
            !canReuseTabModel -> ChannelListUpdate.REBUILD
            // This reads the old list, so the decision has to be made before the assignment below.
            this.channels != channels -> ChannelListUpdate.REBUILD
            binding.pager.currentItem != targetIndex -> ChannelListUpdate.SYNC_SELECTION
            else -> ChannelListUpdate.REFRESH_COLORS_ONLY
        }

        this.channels = channels
        pendingScrollState.index = -1
        pendingScrollState.target = -1
        lastSelectedIndex = targetIndex

        // 同步 adapter 列表
        pagerAdapter?.let { adapter ->
            val items = adapter.items
            // The pages are rebuilt and the whole adapter notified only when the list really
            // differs.
            if (items.channels != channels) {
                val list = channels.toList()
                items.channels = list
                items.setPages(com.bumptech.glide.e_2.a(list, items.factory))
                adapter.notifyDataSetChanged()
            }
        }
        // Capped at 3: two channels give 1 and ten give 3. A single channel would give 0, which
        // ViewPager2 rejects, so the limit is left alone in that case.
        val limit = (channels.size - 1).coerceAtMost(3)
        if (channels.size > 1) {
            binding.pager.offscreenPageLimit = limit
        }
        when (update) {
            ChannelListUpdate.REBUILD -> {
                // The old indicator callback is unregistered first; otherwise two indicator
                // callbacks would track the pager.
                tabPageListener?.let { binding.pager.unregisterOnPageChangeCallback(it) }
                tabPageListener = ChannelIndicatorBinder.bind(
                    binding.channelTabs,
                    binding.pager,
                    channels,
                    targetIndex,
                    R.color.bg_frosted,
                    R.color.bg_frosted,
                    R.dimen.channel_tab_text_normal,
                    0,
                    0,
                    FontWeight.SEMIBOLD,
                    0x700,
                )
            }
            ChannelListUpdate.SYNC_SELECTION -> {
                val pager = binding.pager
                if (pager.currentItem != targetIndex) {
                    // Jumps without animation, and then drives the tab indicator directly to rest
                    // on the target.
                    pager.setCurrentItem(targetIndex, false)
                }
                binding.channelTabs.onPageSelected(targetIndex)
                binding.channelTabs.onPageScrolled(targetIndex, 0f, 0)
            }
            ChannelListUpdate.REFRESH_COLORS_ONLY -> Unit
        }
        channelsLoaded = true
        // Called after channelsLoaded is set, so the tracker recomputes with the new tabs present.
        topSectionLayoutListener?.onHeightChanged()

        // Called directly because the pager's own callback does not fire when the current item
        // stays the same.
        onChannelSelected(binding.pager.currentItem)
        // The first load after view creation also refreshes the current page, and each branch
        // posts a different task.
        if (!pageCurrentWasVisible) {
            currentChannelPage?.refresh()
            binding.pager.post(HomeFragmentTask(this, 0))
        } else {
            binding.pager.post(HomeFragmentTask(this, 1))
        }
    }

    override fun showChannelsLoadError() {
        // An existing error view is re-shown; otherwise a full-size one is added to the root, and
        // its retry invokes supplier 3.
        networkErrorView?.showContent() ?: run {
            networkErrorView = NetworkErrorStateView(requireContext()).also {
                it.onRetry = { HomeFragmentSupplier(this, 3).invoke() }
                binding.root.addView(it, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
        }
    }

    /**
     * Loading is shown through loadingState and the pages, so these are no-ops.
     */
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError(message: String) = showToast(message)

    // endregion

    // region Channel selection helpers

    private fun applyHeaderColor() {
        // A null page or any other page type matches no branch and is left unchanged.
        currentChannelPage.let { page ->
            when (page) {
                is ActivityPageChannelFragment -> {
                    // Activity pages take the header theme colour, or bg_default when it has none.
                    page.headerBgColor = headerTheme?.headerBgColor
                    page.view?.let { v ->
                        val bg = page.headerBgColor
                        if (bg != null) {
                            v.setBackgroundColor(bg)
                        } else {
                            v.setBackgroundColor(ContextCompat.getColor(v.context, R.color.bg_default))
                        }
                    }
                }
                is H5ChannelFragment -> {
                    // H5 pages take their colours from the selected channel's h5 config, and a
                    // missing colour becomes 0 on the WebView.
                    val channel = channels.getOrNull(binding.pager.currentItem)
                    page.backgroundColor = channel?.h5?.bgColor
                    page.headerBackgroundColor = channel?.h5?.header?.headerBgColor
                    page.webController?.backgroundColor = page.backgroundColor
                    page.webController?.webView?.setBackgroundColor(page.backgroundColor ?: 0)
                    page.updateBackground()
                    page.darkChangeListener?.invoke(page.isDarkBackground)
                }
            }
        }
    }

    /**
     * Re-wires the pager's page at index as the current page. The FAB, the theme and the
     * image-request state follow the index first, and the old page's callbacks are cleared before
     * the new page is looked up.
     */
    internal fun onChannelSelected(index: Int) {
        fabController?.bind(channels.getOrNull(index))
        applyChannelTheme(channels.getOrNull(index))
        syncGlideRequests()
        currentChannelPage?.setClickHandler(null)
        currentChannelPage?.showBanner(null)
        currentChannelPage?.showSection(null)
        (currentChannelPage as? TellaToRecommendFragment)?.onActivePositionChanged = null
        val newPage = pagerAdapter?.findFragmentAt(index)
        // If the fragment does not exist yet, the method returns with channelPending set, and none
        // of the wiring below is done.
        if (newPage == null) {
            // 页面尚未创建
            channelPending = true
            return
        }
        channelPending = false
        currentChannelPage = newPage
        newPage.setLoading(loadingState.loading)
        newPage.setSelectedTab(topSectionLayoutListener?.totalHeight ?: 0)
        applyHeaderColor()

        // Scroll offsets move the header only while uniformTabBlurAlpha is true, which means the
        // header is not pinned.
        newPage.setClickHandler { offset, _, atTop ->
            // A pinned header does not follow the page's scrolling.
            headerLayout?.takeIf { it.uniformTabBlurAlpha }?.applyScrollState(offset, atTop)
        }
        newPage.showBanner(HomeFragmentCallback(this, 2))
        newPage.showSection(HomeFragmentCallback(this, 3))
        (newPage as? TellaToRecommendFragment)?.let { mine ->
            mine.onActivePositionChanged = ShortsItemsChangedCallback(this, mine, 0)
        }
        (newPage as? HomeChannelFragment)?.onSectionsUpdated = HomeFragmentSupplier(this, 1)
        // The page may have disabled swiping, so it is enabled again on each selection.
        binding.pager.isUserInputEnabled = true
        val state = buildUiState()
        // Switching into pinned mode resets the header's page, peek and pending resets and
        // re-applies the scroll at offset 0; switching out only flips the flag.
        headerLayout?.let {
            val pinsHeader = buildUiState().pinsHeader
            val shouldInitialize = !pinsHeader
            if (it.uniformTabBlurAlpha != shouldInitialize) {
                it.uniformTabBlurAlpha = shouldInitialize
                if (pinsHeader) {
                    it.pendingReset = false
                    it.pendingScrollReset = false
                    it.currentPage = 0
                    it.peekOffset = 0f
                    it.applyScrollState(0, it.atTop)
                }
            }
        }
        // A tab change is applied without background animation, unlike resume and unhide.
        headerLayout?.onTabChanged(state.scrollY, state.atTop, false)
        applyNightMode(buildUiState())
    }

    fun selectPendingChannel() {
        // Returns without clearing the id while channels are not loaded or the id is not found.
        val channelId = pendingChannelId ?: return
        if (!channelsLoaded) return
        val index = channels.indexOfFirst { it.channelId == channelId }
        if (index < 0) return
        pendingChannelId = null
        if (binding.pager.currentItem != index) {
            binding.pager.setCurrentItem(index, false)
        }
        // The presenter is told the index even when the pager was already showing it.
        presenter.selectChannel(index)
    }

    /** 当前频道页的 UI 状态（深浅色等） */
    internal fun buildUiState(): HomeUiState {
        val currentItem = binding.pager.currentItem
        val channel = channels.getOrNull(currentItem)
        val channelPage = currentChannelPage
        val pageItem = pagerAdapter?.items?.pages?.getOrNull(currentItem)
        // The kind comes from the adapter's page item: a shorts feed wins over an H5 channel laid
        // out below the tabs.
        val kind = when {
            pageItem?.shortsFeed != null -> ChannelVisualKind.SHORTS_IMMERSIVE
            pageItem != null && pageItem.channel.isH5Channel &&
                pageItem.channel.h5?.layout == H5ChannelLayout.BELOW_TABS -> ChannelVisualKind.H5_BELOW_TABS
            else -> ChannelVisualKind.NORMAL
        }
        val isSolidNavBar = channel?.uiConfig?.navBar?.style == ChannelNavBarStyle.SOLID
        // A channel with activity or H5 config has its own header theme and is never pinned.
        val hasHeaderTheme = channel?.activity != null || channel?.h5 != null
        val contentState = channelPage?.let {
            HomeChannelContentState(
                topIsDark = it.isFollowing(),
                atTop = it.isHeaderVisible(),
                scrollY = it.currentPosition,
            )
        }
        return when (kind) {
            // Both special kinds pin the header at scroll 0, and only the shorts kind is
            // immersive.
            ChannelVisualKind.H5_BELOW_TABS -> HomeUiState(
                pinsHeader = true,
                topIsDark = contentState?.topIsDark,
                atTop = true,
                scrollY = 0,
                immersive = false,
            )
            ChannelVisualKind.SHORTS_IMMERSIVE -> HomeUiState(
                pinsHeader = true,
                topIsDark = true,
                atTop = true,
                scrollY = 0,
                immersive = true,
            )
            ChannelVisualKind.NORMAL -> {
                // Without a page, the header counts as at the top. For example, a solid-nav-bar
                // channel with no activity or H5 config and a page scrolled 300 down, off the top,
                // gives pinsHeader true and scrollY 300.
                val atTop = contentState?.atTop ?: true
                HomeUiState(
                    pinsHeader = !hasHeaderTheme && isSolidNavBar,
                    topIsDark = contentState?.topIsDark,
                    atTop = atTop,
                    scrollY = if (!atTop && contentState != null) contentState.scrollY else 0,
                    immersive = false,
                )
            }
        }
    }

    /**
     * Does the same header work as the end of onChannelSelected, but lets the caller choose
     * animation and also updates the immersive image-request state.
     */
    internal fun applyUiState(animateBackground: Boolean) {
        val state = buildUiState()
        headerLayout?.let {
            val shouldInitialize = !state.pinsHeader
            if (it.uniformTabBlurAlpha != shouldInitialize) {
                it.uniformTabBlurAlpha = shouldInitialize
                if (state.pinsHeader) {
                    it.pendingReset = false
                    it.pendingScrollReset = false
                    it.currentPage = 0
                    it.peekOffset = 0f
                    it.applyScrollState(0, it.atTop)
                }
            }
        }
        headerLayout?.onTabChanged(state.scrollY, state.atTop, animateBackground)
        applyNightMode(state)
        com.bumptech.glide.e_2.y(this, view != null && !isHidden && state.immersive)
    }

    /** 根据频道顶部深浅色与系统夜间模式切换标题栏样式 */
    internal fun applyNightMode(state: HomeUiState) {
        // Returns without any change while no page reports a top colour.
        val isDarkChannel = state.topIsDark ?: return
        val isSystemNight = (resources.configuration.uiMode and
            Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        headerLayout?.let {
            // The header stays expanded only for a light channel in system day mode; a dark
            // channel in day mode gives false.
            val keepExpanded = !isDarkChannel && !isSystemNight
            if (it.keepExpanded == keepExpanded) return@let
            it.keepExpanded = keepExpanded
            // Clearing the cached visibility, progress and status bar values makes
            // applyScrollState re-apply everything instead of skipping values it thinks are
            // unchanged.
            it.lastHeaderVisible = null
            it.lastProgress = -1f
            it.lightStatusBars = null
            it.applyScrollState(it.currentPage, it.atTop)
        }
    }

    private fun applyChannelTheme(channel: Channel?) {
        // Activity config takes precedence over the H5 header; a channel with neither, or a null
        // channel, yields a null theme.
        val theme = channel?.takeIf { it.isActivityChannel }?.activity?.toHeaderTheme()
            ?: channel?.takeIf { it.isH5Channel }?.h5?.header
        headerTheme = theme
        val controller = headerLayout ?: return
        // The same theme is not repainted.
        if (controller.theme == theme) return
        controller.theme = theme
        val tint = theme?.headerBgColor
        val surface = controller.tabSurface
        val frosted = controller.frostedContainer
        if (tint != null) {
            // Two separate drawables are made because a Drawable has a single callback and should
            // not be shared by two views.
            ColorDrawable(tint).let {
                frosted.background = it
                controller.frostedTint = it
            }
            ColorDrawable(tint).let {
                surface.background = it
                controller.tabTint = it
            }
        } else {
            controller.frostedTint = null
            controller.tabTint = null
            // A null tint restores the controller's stored default backgrounds.
            frosted.background = controller.frostedBackground
            surface.background = controller.tabBackground
        }
        controller.lastHeaderVisible = null
        controller.lastProgress = -1f
        controller.lightStatusBars = null
        controller.applyScrollState(controller.currentPage, controller.atTop)
    }

    /**
     * Builds the header controller, the FAB controller and the height tracker in that order,
     * because the later ones take the controller or read the views that it has already set up.
     */
    private fun setupTopBar() {
        val topBar = binding.topBar.root

        // 搜索框：显示滚动文本
        hotWordView = topBar.findViewById(R.id.searchHotWordView)
        hotWordView?.updateWords(listOf(getString(R.string.global_search_title)), SearchHintSource.FALLBACK)

        // mutate comes before the alpha change, so drawables loaded from the same resource
        // elsewhere keep their alpha.
        binding.topSection.background?.mutate()?.alpha = 0
        binding.tabSurface.background?.mutate()?.alpha = 0

        val controller = CollapsingHeaderController(
            requireActivity(),
            binding.topSection,
            binding.tabSurface,
            binding.tabContent,
            topBar,
            topBar.findViewById<View>(R.id.searchBox),
            topBar.findViewById<ImageView>(R.id.iconSearch),
            topBar.findViewById<RollingSearchHotWordView>(R.id.searchHotWordView),
            topBar.findViewById<ViewGroup>(R.id.customHeaderContainer),
            topBar.findViewById<ViewGroup>(R.id.entryContainer),
            topBar.findViewById<TextView>(R.id.iconEntry),
            topBar.findViewById<View>(R.id.searchBoxBottomLine),
            HomeFragmentCallback(this, 6) as (Boolean) -> Unit,
            HomeFragmentCallback(this, 7) as (Float) -> Unit,
            HomeFragmentSupplier(this, 4),
        )
        headerLayout = controller

        fabController = ElvoNix(
            controller,
            topBar,
            topBar.findViewById<ViewGroup>(R.id.customHeaderContainer),
            topBar.findViewById<ViewGroup>(R.id.entryContainer),
            topBar.findViewById<View>(R.id.searchBox),
            topBar.findViewById<View>(R.id.iconEntry),
            topBar.findViewById<View>(R.id.searchBoxBottomLine),
            ActionRunnable(this, controller, 2),
            HomeFragmentCallback(this, 0),
        )

        // Starts with the tabs hidden, page 0 and the scroll at the top.
        headerLayout?.let {
            it.pendingReset = false
            it.pendingScrollReset = false
            it.currentPage = 0
            it.peekOffset = 0f
            it.setTabsVisible(false, false)
            it.applyScrollState(0, true)
        }

        // 全局 layout 监听 topSection 高度变化
        val tracker = HeaderHeightTracker()
        tracker.topContainer = binding.topSection
        tracker.bottomContainer = binding.tabSurface
        tracker.adapterProvider = HomeFragmentSupplier(this, 0)
        // Seeded with the last known height, so pages get an offset before the first layout pass.
        tracker.totalHeight = HeaderHeightTracker.lastTotalHeight
        tracker.listener = LayoutSyncListener(tracker, 0)
        binding.topSection.viewTreeObserver.addOnGlobalLayoutListener(tracker.listener as LayoutSyncListener)
        topSectionLayoutListener = tracker
        // Run once now, without waiting for the first global layout.
        tracker.onHeightChanged()
        topBar.findViewById<View>(R.id.searchBox).setOnClickListener(HomeClickListener(this, 0))
        topBar.findViewById<View>(R.id.iconEntry).setOnClickListener(HomeClickListener(this, 1))
        // Scoped to the view lifecycle, so its coroutines end with the view.
        channelGuide = FeedViewHolder(
            requireContext(),
            viewLifecycleOwner.lifecycleScope,
            channelConfigRepository,
            HomeFragmentCallback(this, 1),
        )

        binding.channelExpandButton.setOnClickListener(HomeClickListener(this, 2))
    }

    /**
     * Selection re-wires the page; when the pager becomes idle, the pending scroll is cleared.
     */
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            onChannelSelected(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                pendingScrollState.index = -1
                pendingScrollState.target = -1
            }
        }
    }

    /** Keeps the presenter's selection, the pages' swipe loading state and the neighbours' reload and refresh in step with the pager. */
    private val homePageChangeCallback = HomePageChangeCallback(this)

    /**
     * Registered non-recursively in initView and unregistered in onDestroyView.
     */
    private val lifecycleCallbacks = HomeFragmentLifecycleCallback(this)

}
