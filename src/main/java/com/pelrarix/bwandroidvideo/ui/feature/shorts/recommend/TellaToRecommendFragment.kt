package com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend

import android.app.Dialog
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.episode.PlayResolver
import app.episode.PlayUrlResolver
import app.kernel.control.KernelController
import app.playback3.PlaybackPreferenceStore
import app.playback4.PlaybackSpeedStore
import app.player.kernel.KernelPreferences
import app.player.kernel.KernelRouter
import app.player4.PlayerSourceHolder
import app.player4.TellaToPlayerController
import app.tellato.DetailKey
import app.tellato.EpisodeFeedBinding
import app.tellato.FragmentItemCallback
import app.tellato.TellaToItemMapper
import app.tellato.TellaToPlaybackTracker
import app.tellato.TellaToArgsParser
import app.tellato.TellaToFeedAdapter
import app.tellato.TellaToFeedController
import app.tellato.TellaToFeedHolder
import app.tellato.TellaToRecommendFactory
import app.tellato.TellaToRecommendPresenter
import app.tellato.TellaToSnapHelper
import app.tellato.comment.CellZoomAnimator
import app.tellato.comment.CommentSheetCallbacks
import app.tellato.detail2.CommentFitCoordinator
import app.tellato.detail2.PlanType
import app.tellato.detail2.TellaToDetailController
import app.player4.WatchEndReason
import app.player4.WatchSession
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import com.pelrarix.bwandroidvideo.databinding.FragmentTellaToRecommendBinding
import com.pelrarix.bwandroidvideo.ui.feature.login.LoginActivity
import javax.inject.Provider

/**
 * The vertical short-drama feed: one full-screen card a page. It shows the list the presenter
 * gives it and tells the presenter which page is playing. Opened with detail_vod_id it plays the
 * episodes of one series (detail mode); otherwise it shows the recommend feed.
 */
class TellaToRecommendFragment :
    Hilt_TellaToRecommendFragment<FragmentTellaToRecommendBinding>(),
    TellaToRecommendContract.View,
    CommentSheetCallbacks {

    lateinit var viewModel: TellaToRecommendPresenter
    lateinit var parseService: Provider<PlayResolver>
    lateinit var ticketResolver: PlayUrlResolver
    lateinit var kernelRouter: KernelRouter
    lateinit var kernelPreferences: KernelPreferences
    lateinit var playbackSpeedStore: PlaybackSpeedStore
    lateinit var playbackPreferenceStore: PlaybackPreferenceStore
    lateinit var kernelController: KernelController

    /** Null outside the view's life. */
    var feedAdapter: TellaToFeedAdapter? = null
    var feedController: TellaToFeedController? = null

    /** The one-time re-resolve of a card's source after error 4805 (TellaToLoadCoroutine). */
    val retryHelper by lazy { app.tellato.SourceRetryHelper(lifecycleScope) }

    /** The page playing now; -1 before the first one is shown. */
    var activePosition = -1

    /** Told each page that becomes the playing one. */
    var pageTracker: ViewPager2.OnPageChangeCallback? = null

    /** The card shown in fullscreen now, or null; back dismisses its fullscreen first. */
    var holder: TellaToFeedHolder? = null

    /** Enabled while a card is fullscreen: back then leaves fullscreen instead of the page. */
    val fullscreenBackCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            holder?.popupManager?.exitFullscreen()
        }
    }

    /** The player-kernel choice a card's fullscreen player starts from. */
    val sourceHolder by lazy { PlayerSourceHolder(kernelRouter) }

    /** Told the old and the new page each time the playing page changes. */
    var onActivePositionChanged: ((Int, Int) -> Unit)? = null

    /** Where the page given by showItemsAt resumes, in ms. */
    var resumePosition = 0L
    var hasResumePosition = false

    /** The sheet shown over the feed now, or null; no other sheet opens while one is shown. */
    var sheet: Dialog? = null

    /** Fits the card under the comment sheet above it (HolderCallbackScreens kind 3). */
    internal val commentFitViews by lazy { CommentFitCoordinator(CellZoomAnimator(TellaToRecommendFactory(this, 10))) }

    /** Set when the feed has to load again the next time the page shows, e.g. after a login. */
    var pendingReload = false

    /** The player of the page playing now; null when no card is bound there. */
    val playbackController: TellaToPlayerController?
        get() = feedController?.holderAt(activePosition)?.playerController

    /** DETAIL when opened for one series, FEED for the recommend feed. */
    val feedMode: PlanType
        get() = if (TellaToArgsParser.fromBundle(arguments) is DetailKey) PlanType.DETAIL else PlanType.FEED

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentTellaToRecommendBinding =
        FragmentTellaToRecommendBinding.inflate(inflater, container, false)

    override fun initView() {
        val b = binding
        b.feedList.layoutManager = LinearLayoutManager(requireContext())
        val snapHelper = TellaToSnapHelper()
        snapHelper.attachToRecyclerView(b.feedList)
        val controller = TellaToFeedController(b.feedList, snapHelper)
        // The watch record's events go to the presenter's batch, under its feed session; the swipe
        // that ends a watch flushes the batch to the sender's queue.
        controller.watchRecord = TellaToPlaybackTracker(controller.resumeState, {}, {
            viewModel.watchSession.reporter.run { pendingBatch.events += it as TellaToWatchEvent; flush(WatchEndReason.USER_SWIPE) }
        }, {})
        controller.onPageChanged = { position, activatedAt ->
            viewModel.onItemActivated(position, activatedAt)
            controller.watchRecord?.let { openWatchSession(it, position) }
            val previous = activePosition
            activePosition = position
            onActivePositionChanged?.invoke(previous, position)
        }
        feedController = controller
        // Opened for one series, the page plays its episodes under the detail controller's chrome.
        val detailKey = TellaToArgsParser.fromBundle(arguments) as? DetailKey
        val detailController = detailKey?.let {
            viewModel.startAnchor = EpisodeFeedBinding(it.vodId, it.startEpisode, it.episodeTarget)
            TellaToDetailController(this, b, viewModel, { position -> TellaToItemMapper(this, 0)(position) as TellaToItem? }, TellaToRecommendFactory(this, 4), commentFitViews)
        }
        val adapter = TellaToFeedAdapter(
            FragmentItemCallback(this),
            TellaToRecommendFactory(this, 5),
            TellaToRecommendFactory(this, 6),
            viewLifecycleOwner.lifecycleScope,
            TellaToItemMapper(this, 1),
            sourceHolder,
            detailController?.holderManager,
        )
        feedAdapter = adapter
        b.feedList.adapter = adapter
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, fullscreenBackCallback)
        b.emptyView.onRetry = { TellaToRecommendFactory(this, 8).invoke() }
        b.networkError.onRetry = { TellaToRecommendFactory(this, 9).invoke() }
        viewModel.attach(this)
    }

    override fun onStart() {
        super.onStart()
        viewModel.onViewStarted(isRestored = false)
    }

    override fun onResume() {
        super.onResume()
        feedController?.onHostResume()
    }

    override fun onPause() {
        feedController?.onHostPause()
        super.onPause()
    }

    override fun onDestroyView() {
        viewModel.detach()
        feedController = null
        feedAdapter = null
        super.onDestroyView()
    }

    override fun showLoading() {
        binding.initialLoading.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.initialLoading.visibility = View.GONE
    }

    override fun showError(message: String) {
        showToast(message)
    }

    override fun showInitialError() {
        binding.emptyView.visibility = View.VISIBLE
    }

    override fun showNetworkError() {
        binding.networkError.visibility = View.VISIBLE
    }

    override fun showItems(items: List<TellaToItem>) {
        showItemsAt(items, 0, 0L)
    }

    override fun showItemsAt(items: List<TellaToItem>, index: Int, positionMs: Long) {
        resumePosition = positionMs
        hasResumePosition = positionMs > 0L
        val adapter = feedAdapter ?: return
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
        binding.emptyView.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        binding.feedList.scrollToPosition(index)
    }

    override fun appendItems(items: List<TellaToItem>) {
        val adapter = feedAdapter ?: return
        val start = adapter.items.size
        adapter.items.addAll(items)
        adapter.notifyItemRangeInserted(start, items.size)
    }

    override fun replaceTail(startIndex: Int, items: List<TellaToItem>) {
        val adapter = feedAdapter ?: return
        val oldCount = adapter.items.size
        while (adapter.items.size > startIndex) adapter.items.removeAt(adapter.items.size - 1)
        adapter.items.addAll(items)
        if (oldCount > startIndex) adapter.notifyItemRangeRemoved(startIndex, oldCount - startIndex)
        adapter.notifyItemRangeInserted(startIndex, items.size)
    }

    override fun updateItemInteraction(index: Int, item: TellaToItem) {
        val adapter = feedAdapter ?: return
        if (index !in adapter.items.indices) return
        adapter.items[index] = item
        // The adapter's "interaction" payload rebinds only the action bar; a full bind would reset a paused card's player.
        adapter.notifyItemChanged(index, "interaction")
    }

    override fun navigateToLogin() {
        // What the feed shows depends on the account, so it loads again once the page is back.
        pendingReload = true
        startActivity(Intent(requireContext(), LoginActivity::class.java))
    }

    // The comment sheet (HolderCallbackScreens kind 3, ClickDispatcherScreens kind 1) is shown in
    // this fragment's child manager and tells it of its moves, count changes, login and dismissal.
    override fun onScaleChanged(scale: Float, top: Int) = commentFitViews.animator.applyProgress(scale, top)

    override fun onScrollChanged(count: Int, seriesId: Long) = viewModel.updateCommentCount(seriesId, count)

    override fun onReset() = navigateToLogin()

    override fun onDismiss() {
        commentFitViews.detach()
        feedController?.autoPlayEnabled = true
    }

    override fun onTimeChanged(duration: Long) {}

    /**
     * The fullscreen card is back in the feed ([paused]: its player was paused when it left). The
     * feed takes the card up again at the page it was entered from (ClickDispatcherScreens kind 2
     * held that page as a pending request, so no page switch ran meanwhile).
     */
    fun onFullscreenExited(paused: Boolean) {
        val card = holder?.holder
        holder = null
        fullscreenBackCallback.isEnabled = false
        if (card != null) {
            card.isFullscreen = false
            // The picture fills the card again and the card's detail bar comes back.
            card.playerController.setFullscreen(false)
            card.binding.gestureOverlay.isEnabled = true
            // A card paused in fullscreen stays paused, without a play request left to resume.
            if (paused) card.pause()
        }
        val request = feedController?.playbackRequest ?: return
        val position = request.pendingPosition
        request.pendingPosition = -1
        if (position != -1) request.scrollToSnapPosition(position)
    }

    /** Starts the watch session of the page at [position]; its segments open while it plays. */
    private fun openWatchSession(record: TellaToPlaybackTracker, position: Int) {
        val item = feedAdapter?.items?.getOrNull(position) ?: return
        val feed = viewModel.watchSession
        // Episode numbers count from 1.
        val episode = (record.boundHolder?.currentEpisodeIndex ?: item.startEpisodeIndex) + 1
        record.session = WatchSession(
            feed.feedSession, item.seriesId, episode, feed.backendScene, record.revisited,
            { record.stateProvider() as Long }, { record.durationProvider() as Long },
        )
    }

    /** Loads the feed again from its first page. */
    fun refreshFeed() {
        pendingReload = false
        viewModel.loadInitial(refresh = true)
    }
}
