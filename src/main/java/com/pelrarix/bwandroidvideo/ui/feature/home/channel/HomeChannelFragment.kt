package com.pelrarix.bwandroidvideo.ui.feature.home.channel

import app.filter5.SectionFilter
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.GridLayoutManager

import ads.loader.AdPresenter
import app.home.FeedItem
import app.home.StackFlowCard
import app.home.channel.AlbumThumbFeedback
import app.home.channel.BannerAmbientLoader
import app.banner2.BannerRouter
import app.home.channel.ChannelCallbacks
import app.home.channel.ChannelItemUpdater
import anr.FitState
import app.home.channel.ChannelLazyProvider
import app.ui.slot.ChannelViewModel as AdSlot
import app.home.channel.ChannelRefreshTask
import app.home.channel.ChannelScrollListener
import app.home.channel.ChannelSpanSizeLookup
import app.home.channel.HomeChannelPresenter
import app.home.channel.HomeChannelView
import app.home.HomeFragmentCallback
import app.tellato.ActionRunner
import app.home.channel.RecyclerPrefetchState
import app.home2.HomeListAdapter
import app.recommend.UninterestedTarget
import app.repository.ChannelRepository
import app.media.helpers.AppUtils
import app.banner.BannerController
import app.home.channel.AtmosphereController
import app.home.channel.ChannelAdTracker
import app.recycler.IdleActionRunner
import type.enhancement.PendingScroll
import app.network.client.openChannelPage
import app.recommend.UninterestedSheet
import mycollection.state.CollectionMode
import pullrefresh.PullRefreshBinder
import splash.FirstFrameController

import com.pelrarix.bwandroidvideo.MainActivity
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.HomeRouteEntry
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.pelrarix.bwandroidvideo.core.model.SectionTagRoute
import com.pelrarix.bwandroidvideo.core.model.home.ChannelActivityTheme
import com.pelrarix.bwandroidvideo.core.model.home.ChannelUiConfig
import com.pelrarix.bwandroidvideo.databinding.FragmentHomeChannelBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionActivity

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

/**
 * One channel page of the home feed. The channel comes from the "channel_id" argument and the list
 * is padded by "header_padding_top". The presenter loads the feed; this fragment renders it, keeps
 * the pull-to-refresh state and forwards list events back to the presenter.
 */
@AndroidEntryPoint
class HomeChannelFragment : Hilt_HomeChannelFragment<FragmentHomeChannelBinding>(), HomeChannelContract.View, HomeChannelView {

    @Inject
    lateinit var presenter: HomeChannelPresenter

    @Inject
    lateinit var firstContentSignal: FirstFrameController

    @Inject
    lateinit var adManager: AdPresenter

    @Inject
    lateinit var homeRepository: ChannelRepository

    /** Built on first access by ChannelLazyProvider kind 1, once the view lifecycle exists. */
    private val adapterLazy = AppUtils.createUnsafeLazy(ChannelLazyProvider(this, 1))
    internal val adapter: HomeListAdapter
        get() = adapterLazy.value as HomeListAdapter

    /** True from a pull (or a forced load) until the list update that ends it has been applied. */
    internal var refreshing = false

    /** Set while a submitted list update has not been committed yet. */
    internal var pendingRefreshUpdate = false

    internal var refreshController: PullRefreshBinder? = null

    /** Pre-creates view holders while the list is idle; made in initView. */
    internal var channelIdLazy: RecyclerPrefetchState? = null

    internal var bannerAmbientLoader: BannerAmbientLoader? = null
    internal var bannerPreviewController: BannerController? = null
    internal var currentBanner: BannerItem? = null

    /** The "channel_id" argument, read once (ChannelLazyProvider kind 10). */
    internal val channelIdHolder: Lazy<String> = lazy(LazyThreadSafetyMode.NONE) { ChannelLazyProvider(this, 10).invoke() as String }

    /** Feed-ad state of this page; reads the activity and context at call time (kinds 2 and 3). */
    internal val adTracker by lazy(LazyThreadSafetyMode.NONE) {
        ChannelAdTracker(ChannelLazyProvider(this, 2), adManager, ChannelLazyProvider(this, 3))
    }

    /** The presenter holds the items the list shows (ChannelLazyProvider kind 7). */
    internal val pendingItemsHolder: HomeChannelPresenter
        get() = presenter

    /** The list (kind 0), its scroll offset and any scroll back to the top still to run. */
    internal val scrollRestorer = PendingScroll(ChannelLazyProvider(this, 0))

    /** Told of each scroll: offset from the top, dy, and whether the list is at its top. */
    var tripleCallback: ((Int, Int, Boolean) -> Unit)? = null

    /** The colour bar over a stack flow; made in initView. */
    internal var atmosphereController: AtmosphereController? = null

    /** Tells the presenter once the list has settled after an update; made in initView. */
    internal var listTrackerPrimary: IdleActionRunner? = null

    /** Config given by the host before the page is added; see [applyChannelConfig]. */
    var uiConfig: ChannelUiConfig? = null
        private set
    var stateListener: ((Boolean) -> Unit)? = null
    /** Given by the host before the page is added (see [app.filter5.SectionFilter]). */
    var sectionFilter: app.filter5.SectionFilter? = null
    var onSectionsUpdated: (() -> Any?)? = null
    var onThemeChanged: (() -> Unit)? = null
    var onContentChanged: (() -> Unit)? = null

    /** [navBarColor] is the host's bar colour; the host's bar applies it (ChannelPageController), the page has none. */
    fun applyChannelConfig(config: ChannelUiConfig?, theme: ChannelActivityTheme?, navBarColor: String?) {
        uiConfig = config
        onThemeChanged?.invoke()
    }

    /** The banner preview runs only for channels whose carousel is not the plain style. */
    fun isBannerPreviewEnabled(): Boolean = (uiConfig?.carouselStyle ?: 0) != 0

    /** A swipe between banner cards: the backdrop follows the card that takes up most of the view. */
    internal fun onBannerTransition(from: BannerItem, to: BannerItem, progress: Float) {
        bannerPreviewController?.show(if (progress >= 0.5f) to else from)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeChannelBinding =
        FragmentHomeChannelBinding.inflate(inflater, container, false)

    override fun initView() {
        val list = binding.list
        list.setPadding(list.paddingLeft, requireArguments().getInt("header_padding_top"), list.paddingRight, list.paddingBottom)
        // Six spans: ChannelSpanSizeLookup gives a third of a row (2), a half (3) or all of it (6).
        val layoutManager = GridLayoutManager(requireContext(), 6)
        layoutManager.spanSizeLookup = ChannelSpanSizeLookup(adapter)
        list.layoutManager = layoutManager
        list.adapter = adapter
        list.addOnScrollListener(ChannelScrollListener(this))
        bannerAmbientLoader = BannerAmbientLoader(binding.blurBg)
        refreshController = PullRefreshBinder(
            view = list,
            refreshHeader = binding.refreshHeader,
            indicatorHeight = resources.getDimensionPixelSize(R.dimen.distance_60),
            onRefresh = { refreshing = true; ChannelLazyProvider(this, 8).invoke() },
            onReady = { pulling -> stateListener?.invoke(pulling as Boolean) },
        )
        channelIdLazy = RecyclerPrefetchState(list, adapter) { refreshController?.isPulling == true }
        listTrackerPrimary = IdleActionRunner(list) { refreshController?.isPulling == true }
        bannerPreviewController = BannerController(binding.carouselBackdrop, list)
        atmosphereController = AtmosphereController(binding.discoverAtmosphere)
    }

    override fun initData() {
        presenter.channelId = channelIdHolder.value
        presenter.attach(this)
    }

    /** The page's ad slots resume, and those bound from now on resume as they are shown (see AdViewBinder). */
    override fun onResume() {
        super.onResume()
        adTracker.resumed = true
        (adTracker.fitState as FitState?)?.run {
            resumeAll()
            (slots as Map<*, *>).values.forEach { (it as AdSlot).run { banner?.resume(); feed?.resume() } }
        }
    }

    override fun onPause() {
        adTracker.resumed = false
        (adTracker.fitState as FitState?)?.resumed = false
        super.onPause()
    }

    override fun onDestroyView() {
        presenter.detach()
        refreshController = null
        channelIdLazy = null
        listTrackerPrimary?.cancel()
        listTrackerPrimary = null
        bannerPreviewController?.reset()
        bannerPreviewController = null
        atmosphereController = null
        bannerAmbientLoader = null
        super.onDestroyView()
    }

    override fun showItems(items: List<FeedItem>) {
        pendingRefreshUpdate = true
        // The bar takes the colour of the first stack flow in the list.
        atmosphereController?.currentStartPosition = items.firstNotNullOfOrNull { (it as? StackFlowCard)?.recommendId }
        // Kind 1 runs once the list has been committed: restores the scroll, refills the
        // prefetch queue and ends the refresh.
        adapter.submitList(items, ChannelRefreshTask(this, 1))
        val list = bindingOrNull?.list
        if (list != null && items.isNotEmpty() && !firstContentSignal.signaled) {
            // The first feed drawn since a cold start lets MainActivity drop the system splash.
            OneShotPreDrawListener.add(list) {
                if (!firstContentSignal.signaled) {
                    firstContentSignal.signaled = true
                    firstContentSignal.onFirstContent?.invoke()
                }
            }
        }
        onSectionsUpdated?.invoke()
        onContentChanged?.invoke()
    }

    override fun setRankingLoadMore(sectionId: Int, loading: Boolean) {
        view?.post(ChannelItemUpdater(this, sectionId, loading))
    }

    override fun showActionError(message: String) = showToast(message)

    override fun showInitialError(message: String) {
        finishRefresh()
        showToast(message)
    }

    override fun showLoading() {
        refreshing = true
    }

    override fun hideLoading() = finishRefresh()

    override fun showError(message: String) = showToast(message)

    override fun dispatchSectionTagRoute(route: SectionTagRoute) {
        val context = requireContext()
        when (route) {
            is SectionTagRoute.SwitchHomeChannel -> (activity as? MainActivity)?.navigateToPlaylistChannel(route.channelId)
            is SectionTagRoute.OpenChannelPage -> openChannelPage(context, route.channelId, route.title)
            is SectionTagRoute.Dispatch -> BannerRouter.routeByType(
                context, route.targetType, route.targetId, route.title, HomeRouteEntry.SECTION_TAG,
                if (route.targetType == "h5Page") route.targetId else "",
            )
            SectionTagRoute.Ignore -> Unit
        }
    }

    override fun openFollowUpdates() {
        startActivity(
            Intent(requireContext(), MyCollectionActivity::class.java)
                .putExtra("extra_mode", CollectionMode.FOLLOW_AND_RESERVATION.name)
        )
    }

    override fun finishRefresh() {
        pendingRefreshUpdate = false
        view?.post(ChannelRefreshTask(this, 0))
    }

    override fun showUninterestedSheet(target: UninterestedTarget) {
        // The sheet hands the chosen reasons back through ChannelCallbacks kind 1.
        UninterestedSheet.newInstance(target, ChannelCallbacks(this, 1)).show(childFragmentManager, "uninterested")
    }

    override fun showUninterestedSubmitSuccess() = showToast(getString(R.string.uninterested_submit_success))

    override fun showUninterestedSubmitError(message: String) = showToast(message)

    override fun showToggleFeedback(feedback: AlbumThumbFeedback) = showToast(
        getString(
            when (feedback) {
                AlbumThumbFeedback.DAILY_FOLLOW_ON, AlbumThumbFeedback.LARGE_MOVIE_FOLLOW_ON -> R.string.followed
                AlbumThumbFeedback.DAILY_FOLLOW_OFF, AlbumThumbFeedback.LARGE_MOVIE_FOLLOW_OFF -> R.string.follow_cancelled
                AlbumThumbFeedback.RESERVE_ON -> R.string.rec_reserved
                AlbumThumbFeedback.RESERVE_OFF -> R.string.reserve_cancelled
            }
        )
    )

    // ── HomeChannelView ──

    /** The top is dark while the banner backdrop shows behind the header. */
    override fun isFollowing(): Boolean = isBannerPreviewEnabled()

    override fun isHeaderVisible(): Boolean = ChannelLazyProvider(this, 9).invoke() as Boolean

    override fun getCurrentPosition(): Int = scrollRestorer.offsetTracker.offset

    override fun setClickHandler(handler: ((Int, Int, Boolean) -> Unit)?) {
        tripleCallback = handler
    }

    /**
     * The header's page blur, 1 at the top of the feed and 0 once it has scrolled away: the banner
     * backdrop behind the header fades with it, so it does not stay over the rows below.
     */
    override fun setHeaderAlpha(alpha: Float) {
        bindingOrNull?.blurBg?.alpha = alpha
    }

    override fun bindChannel(channel: ActionRunner) {
        channel.invoke()
    }

    /** Told true while a pull is in progress (and false after), so the host can lock its pager. */
    override fun showBanner(banner: HomeFragmentCallback?) {
        stateListener = banner?.let { callback -> { pulling: Boolean -> callback.invoke(pulling); Unit } }
    }

    override fun setSelectedTab(tab: Int) {
        arguments?.putInt("header_padding_top", tab)
        val list = view?.let { binding.list } ?: return
        if (list.paddingTop != tab) list.setPadding(list.paddingLeft, tab, list.paddingRight, list.paddingBottom)
    }

    /** The feed's top colour does not change, so there is nothing to report. */
    /**
     * The host reads the dark top ([isFollowing]) again when told. The page's channel config, and so
     * the banner backdrop, is set when the page is made, so the host is told once, now.
     */
    override fun showSection(section: HomeFragmentCallback?) {
        section?.invoke(isFollowing())
    }

    /**
     * True while the host's pager swipes: ranking load-more waits in the presenter's queue, which
     * is replayed once the pager is idle again.
     */
    override fun setLoading(loading: Boolean) {
        if (loading) presenter.loadMoreQueue.isScrolling = true
        else if (view != null) presenter.onListSettled()
    }

    override fun scrollToTop() {
        val list = view?.let { binding.list } ?: return
        list.stopScroll()
        list.scrollToPosition(0)
    }

    /** Swiped toward: a page still without a feed (its load failed) loads again, unless a load is running. */
    override fun reload() {
        if (view != null && !refreshing && presenter.items.isEmpty()) presenter.load()
    }

    /** Asked of the pages beside the one the home pager rests on, and of a page shown again: the presenter fetches its feed anew. */
    override fun refresh() = presenter.refresh()

    override fun navigateToLogin() {
        startActivity(LoginActivity.createLoginIntent(requireContext()))
    }
}
