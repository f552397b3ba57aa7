/*
 * Drives the recommend fragment's playback page by building its helpers from a Hilt entry point
 * and wiring the holder manager's callbacks to them. On each selection, onItemSelected rebinds
 * speed, settings, danmaku, history tracking, cast and comment fit to the card at that list
 * position. When the page opens with a detail key and a pending handoff, the series is expanded
 * into one item per episode and queued for restore. The series sheet is one dialog at a time,
 * guarded by seriesPanel. It fills its recommendation grid through showRecommendations.
 * handleItemMoved keeps the adapter's, the presenter's and the prerender pool's positions in step
 * when a card moves.
 */
package app.tellato.detail2

import android.graphics.Color
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.layout2.DanmakuInputPanel
import app.layout2.DanmakuOverlay
import app.handoff.DetailFeedLoader
import app.tellato.handoff.HandoffDirection
import app.tellato.handoff.TellaToHandoffBus
import app.history.HistorySession
import app.playback.ui.PlayerScreenHost
import app.playback.ui.PlayerStateProvider
import app.playback.PlaybackScopeWrapper
import app.tellato.DetailKey
import app.tellato.TellaToFeedAdapter as FeedItemMover
import androidx.appcompat.app.AlertDialog
import app.player2.PlaybackSpeeds
import app.cast.CastSessionController
import app.player2.DialogSlideIn
import app.tellato.detail2.PanelBridge as PositionIndex
import app.tellato.TellaToArgsParser
import app.tellato.TellaToFeedController
import app.tellato.TellaToFeedViewHolder
import app.tellato.TellaToRecommendPresenter
import app.tellato.TellaToRecommendFactory
import app.recommend.TellaToRecommendHolderProvider
import app.registry.ActivityCallbackRegistry
import app.player2.TellaToSeriesRecommendViewModel
import app.player2.SeriesSheet
import app.player2.SeriesSheetState
import app.player2.SeriesSheetTab
import app.tracking.HistoryTracker
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.databinding.FragmentTellaToRecommendBinding
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.TellaToDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.panel.TellaToSeriesRecommendContract
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.pip.TellaToPipActivity
import com.pelrarix.bwandroidvideo.ui.feature.shorts.recommend.TellaToRecommendFragment
import dagger.hilt.android.EntryPointAccessors
import danmaku.DanmakuInputController
import danmaku.SendDanmakuAdapter
import kotlinx.coroutines.launch

/**
 * TellaToRecommendFragment 的播放态控制器：分发选中项、剧集面板与推荐列表。
 */
class TellaToDetailController(
    internal val fragment: TellaToRecommendFragment,
    internal val binding: FragmentTellaToRecommendBinding,
    internal val detailState: TellaToRecommendPresenter,
    @JvmField internal val itemProvider: TellaToRecommendHolderProvider,
    internal val holderProvider: TellaToRecommendFactory,
    commentFit: CommentFitCoordinator,
) : TellaToHost, TellaToSeriesRecommendContract.View {
    /**
     * requireActivity throws when the fragment is not attached, so the controller can only be
     * built while it is.
     */
    internal val activity: FragmentActivity = fragment.requireActivity()
    /**
     * viewLifecycleOwner throws when the fragment has no view, so construction belongs between
     * view creation and destruction.
     */
    internal val lifecycle: Lifecycle = fragment.viewLifecycleOwner.lifecycle
    /**
     * All repositories, presenters and committers below come from this application-level Hilt
     * entry point.
     */
    internal val appComponent: TellaToEntryPoint =
        EntryPointAccessors.fromApplication(
            activity.applicationContext,
            TellaToEntryPoint::class.java,
        )
    internal val holderManager: TellaToDetailPanel
    internal val historyTracker: HistoryTracker
    internal val panelController: PlaybackSpeedController
    internal val loadController: PlaybackStateController
    internal val playbackController: PlaybackScopeWrapper
    internal val seriesRecommendPresenter: TellaToSeriesRecommendViewModel
    internal val commentFitHelper: CommentFitHelper
    /**
     * Stays -1 until the first onItemSelected stores the selected list position.
     */
    @JvmField internal var currentPosition: Int = -1
    internal val pipController: DanmakuOverlay
    internal val playbackCoordinator: DanmakuHost
    internal val posterShareController: SharePosterController
    internal val miniPlayerController: PlayerScreenHost
    internal val feedController: DetailFeedLoader
    /**
     * Registered on the feed adapter each time the series sheet opens.
     */
    internal val adapterObserver = SeriesAdapterObserver(this)
    internal val lifecycleObserver = DetailLifecycleObserver(this)
    /** Set once the view is destroyed and the detail resources are released. */
    internal var isPendingImplOwned = false
    internal var extraHelper: PlaybackScopeWrapper? = null
    /**
     * The adapter adapterObserver is registered on, so the next sheet can unregister it before
     * registering again.
     */
    internal var registeredAdapter: RecyclerView.Adapter<*>? = null
    /**
     * While non-null, showSeriesPanel returns without opening another sheet.
     */
    @JvmField internal var seriesPanel: SeriesSheet? = null
    /** The more sheet while it shows. */
    internal var moreSheet: app.velriro.SettingsBinder? = null
    /**
     * Set by the follow click and cleared by the next consumeCompletion, which then returns true
     * once.
     */
    private var pendingFlag: Boolean = false

    init {
        // Coroutines started with this scope by the helpers are cancelled when the fragment's view
        // is destroyed.
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        // Created first because TellaToController and PlayerStateProvider receive it directly.
        holderManager = TellaToDetailPanel(
            binding,
            { position -> onItemSelected(position) },
            itemProvider,
        )
        historyTracker = HistoryTracker(appComponent.historyRecordCommitter())
        // The holder lambdas are read at call time, so the speed controller always sees the
        // adapter's current cards.
        panelController = PlaybackSpeedController(
            activity,
            { currentHolder() },
            { holderManager.feedViewHolders },
        )
        // The sleep timer's rest screen pauses the current card (kind 3); a tap on it resumes (kind 4).
        loadController = PlaybackStateController(
            activity,
            scope,
            OptionsPanelAction(this, 3),
            OptionsPanelAction(this, 4),
        )
        playbackController = PlaybackScopeWrapper(
            activity,
            scope,
            appComponent.playbackKernelManager(),
            OptionsPanelAction(this, 5),
        )
        seriesRecommendPresenter = appComponent.seriesRecommendPresenter()
        commentFitHelper = CommentFitHelper(commentFit)
        pipController = DanmakuOverlay(
            activity,
            scope,
            appComponent.danmakuRepository(),
            appComponent.thirdDanmakuRepository(),
            appComponent.episodeTicketResolver(),
            { currentHolder() },
        )
        // Takes helpers built above as arguments, so it has to be constructed after them. Panel
        // closing and height are passed as lambdas back into this controller.
        playbackCoordinator = DanmakuHost(
            activity,
            scope,
            appComponent,
            commentFitHelper,
            holderManager,
            loadController,
            panelController,
            pipController,
            { currentHolder() },
            { closeAllPanels() },
            { panelHeightOf(it) },
        )
        // The share flow looks up holders by adapter position through holderAt.
        posterShareController = SharePosterController(
            activity,
            appComponent.sharePosterPresenter(),
            scope,
            itemProvider,
            { actionIndex -> holderAt(actionIndex) },
        )
        // The player state provider shares the holder manager's pipListeners list with the
        // listeners added further down.
        miniPlayerController = PlayerScreenHost(
            activity,
            appComponent.playerPipStore(),
            scope,
            PlayerStateProvider(
                holderManager.pipListeners,
                { closeAllPanels() },
            ),
            { currentHolder() },
            { closeAllPanels() },
        )
        // Reports each active item back to the holder manager and works on the same feed list as
        // holderAt.
        feedController = DetailFeedLoader(
            activity,
            scope,
            detailState,
            appComponent.tellaToDetailFeedRepository(),
            binding.feedList,
            holderManager::onActiveItem,
        )

        holderManager.playerHost = this
        holderManager.onSpeedClick = ::openSpeed
        holderManager.onMoreClick = ::openMore
        // Opens the sheet on the episode list for the holder's bindingAdapterPosition. A null
        // holder does nothing.
        holderManager.onEpisodeClick = { holder ->
            holder?.let { showSeriesPanel(it.bindingAdapterPosition, selectEpisodeList = true) }
        }
        // The flag is set before the null check, so even a follow click without a holder makes the
        // next consumeCompletion return true.
        holderManager.onFollowClick = { holder ->
            pendingFlag = true
            holder?.let { showSeriesPanel(it.bindingAdapterPosition, selectEpisodeList = false) }
        }
        holderManager.completionConsumer = ::consumeCompletion
        holderManager.sourceRebuilder = ::rebuildForSource
        holderManager.onEpisodeChanged = ::followEpisode
        holderManager.shareOpener = posterShareController::open
        holderManager.danmakuSendHandler = { holder -> holder?.let(::openDanmakuInput) }
        // The detail chrome's series info and episode bar open the series panel on its intro or episode tab.
        holderManager.firstCallback = ValueHandler(this, 0)
        holderManager.secondCallback = ValueHandler(this, 1)
        // Stores closeAllPanels in the shared registry keyed by this activity.
        ActivityCallbackRegistry.callbacks[activity] = { closeAllPanels() }
        lifecycle.addObserver(lifecycleObserver)
        val pipListeners = holderManager.pipListeners
        // Each picture-in-picture visibility change reaches the danmaku overlay. A change to
        // hidden also closes every panel.
        pipListeners.add(pipController::setPip)
        pipListeners.add { isVisible -> if (!isVisible) closeAllPanels() }
        // 画中画页的播放宿主字段声明在 TellaToDetailActivity 上
        if (this.activity is TellaToPipActivity) {
            (this.activity as TellaToDetailActivity).pipController = miniPlayerController
        }
        // Only a DetailKey argument triggers the handoff restore below. Other argument kinds leave
        // the feed to load normally.
        val initialArgs = TellaToArgsParser.fromBundle(fragment.arguments)
        if (initialArgs is DetailKey) {
            val posterPolicy = holderManager.posterTracker
            // Null when no handoff is waiting for this vodId in the TO_DETAIL direction, and then
            // nothing is restored.
            val handoff = TellaToHandoffBus.events.take(initialArgs.vodId, HandoffDirection.TO_DETAIL)
            if (handoff != null) {
                // The title is only replaced by a non-blank series title, so a missing or blank
                // one keeps the current text.
                val session = holderManager.topBar.sdDetailEpisodeTitle
                val title = handoff.item?.seriesTitle
                if (!title.isNullOrBlank()) {
                    session.text = title
                }
                val seriesItem = handoff.item
                if (seriesItem != null) {
                    // The handoff's own source wins over the item's. With neither, the list stays
                    // empty and nothing is queued.
                    val playSource = handoff.source ?: seriesItem.playSource
                    val episodes = if (playSource == null) {
                        emptyList<TellaToItem>()
                    } else {
                        // Each episode becomes a copy of the series item with its own url and
                        // label. For example, seriesId 42 at index 2 gives episode 3, id 420003,
                        // and the tag string formatted with 3.
                        playSource.episodes.mapIndexed { index, episode ->
                            val episodeNumber = index + 1
                            // 单集 id = seriesId * 10000 + 集数
                            seriesItem.copy(
                                id = episodeNumber + seriesItem.seriesId * 10000L,
                                playFrom = playSource.code,
                                playUrl = episode.playUrl,
                                episodeText = feedController.activity.getString(
                                    R.string.short_drama_episode_tag,
                                    episodeNumber,
                                ),
                                playSource = playSource,
                                episodeTotal = playSource.episodes.size,
                            )
                        }
                    }
                    if (episodes.isNotEmpty()) {
                        // Clamps the handed-off index into the list. Index 7 with 5 episodes
                        // becomes 4, and -1 becomes 0.
                        val index = handoff.episodeIndex.coerceIn(0, episodes.size - 1)
                        // Marks the series in the poster tracker and queues episodes, index and
                        // position in milliseconds for the presenter. The loader gets the same
                        // clamped index, so both agree on the starting episode.
                        posterPolicy.seriesIds.add(initialArgs.vodId)
                        detailState.pendingRestoreState = Triple(episodes, index, handoff.positionMs)
                        feedController.handoff = handoff.copy(episodeIndex = index)
                    }
                }
            }
        }
        // The finish callback is only installed when the host is a TellaToDetailActivity.
        activity.let {
            if (it is TellaToDetailActivity) it.finishCallback = OptionsPanelAction(this, 10)
        }
    }

    /**
     * Returns null when the provider has no adapter. Otherwise it returns the holder at the
     * adapter's own currentPosition, which may differ from this controller's currentPosition.
     */
    fun currentHolder(): TellaToFeedViewHolder? {
        val adapter = holderProvider.invoke() as TellaToFeedController? ?: return null
        return adapter.holderAt(adapter.currentPosition)
    }
    fun holderAt(listPosition: Int): TellaToFeedViewHolder? {
        // Null when that position is not laid out or its holder is of another type.
        return binding.feedList.findViewHolderForAdapterPosition(listPosition) as? TellaToFeedViewHolder
    }
    /**
     * Runs on every selection and after item moves. Each block below compares against the newly
     * selected holder and rebinds only what changed.
     */
    fun onItemSelected(listPosition: Int) {
        currentPosition = listPosition
        // May be null. The title binding and history tracking both accept that.
        val item = itemProvider.invoke(listPosition)
        holderManager.bindEpisodeTitle(item)
        val holder = holderAt(listPosition)
        if (holder != null) {
            // Speed and danmaku settings are only applied to a laid-out holder. Settings are
            // pushed only when they differ from the coordinator's.
            panelController.applyPlaybackSpeed(holder)
            val settingsBinder = holder.settingsBinder
            if (settingsBinder.settings != playbackCoordinator.settings) {
                settingsBinder.updateSettings(playbackCoordinator.settings)
            }
        }
        // Called even with a null holder, so the overlay is unbound when the card is off screen.
        pipController.bind(holder)
        val tracker = historyTracker
        // Re-selecting the same holder with the same item id keeps the running session. Any other
        // change releases it, and a new one starts only when both holder and item exist.
        if (holder !== tracker.boundHolder || item == null || item.id != tracker.itemId) {
            tracker.release()
            if (holder != null && item != null) {
                tracker.boundHolder = holder
                tracker.itemId = item.id
                // Two progress listeners go on the player: the tracker's own, and the new
                // session's after begin.
                holder.player.addProgressListener(tracker.progressListener)
                val session = HistorySession(holder.player, tracker.committer)
                session.seriesId = item.seriesId
                session.title = item.seriesTitle
                session.coverUrl = item.posterUrl
                tracker.session = session
                tracker.begin()
                tracker.session?.let { it.player.addProgressListener(it.progressListener) }
            }
        }
        val wrapper = playbackController
        // A changed holder ends the cast session kept in style and clears both fields. The cast
        // throws if style holds another type.
        if (holder !== wrapper.items) {
            (wrapper.style as CastSessionController?)?.let {
                it.disconnect()
                it.release()
            }
            wrapper.style = null
            wrapper.items = null
        }
        val helper = commentFitHelper
        val fitState = helper.state
        // Comment fit is only moved while a transition is active. It detaches from the old card,
        // attaches to the new one's view, and reapplies the stored panel bounds.
        if (fitState.activeTransition != null) {
            val coordinator = helper.coordinator
            coordinator.detach()
            helper.boundHolder = holder
            if (holder != null) {
                coordinator.attach(holder.itemView, holder::buildLayoutSnapshot)
                fitState.panelBounds?.let { coordinator.limit(it.offset, it.height) }
            }
        }
    }
    fun showSeriesPanel(listPosition: Int, selectEpisodeList: Boolean) {
        if (seriesPanel != null) {
            return
        }
        val item = itemProvider.invoke(listPosition) ?: return
        // Uses the larger of the series' episode count and the list size. For example, 20 episodes
        // in a 25-item list gives 25, and with no adapter the list counts as 0.
        val total = maxOf(item.episodeTotal, binding.feedList.adapter?.itemCount ?: 0)
        val initialTab = if (selectEpisodeList) {
            SeriesSheetTab.EPISODES
        } else {
            SeriesSheetTab.INTRO
        }
        // 单集 id 去掉 seriesId * 10000 后为集数（1..9999）
        val episodeNumber = item.id - item.seriesId * 10000L
        // For example, seriesId 42 and id 420003 give 3, so the sheet selects index 2. An id
        // outside the scheme gives null, and the list position is used.
        val round = if (episodeNumber in 1L until 10000L) episodeNumber.toInt() else null
        val initialState = SeriesSheetState(
            item,
            total,
            round?.minus(1) ?: listPosition,
            initialTab,
        )
        // The same transition goes to the sheet listener and the dialog, and is attached to the
        // dialog after it shows.
        val sharedTransition = commentFitHelper.transitionFor(holderAt(listPosition))
        val sheetListener = ItemContext(this, listPosition, sharedTransition)
        val dialog = SeriesSheet(
            activity,
            initialState,
            sheetListener,
            panelHeightOf(0.6f),
            sharedTransition,
        )
        seriesPanel = dialog
        val feedList = binding.feedList
        // Moves the observer from the previously registered adapter to the current one. With no
        // adapter, an earlier registration stays in place.
        feedList.adapter?.let { adapter ->
            val previous = registeredAdapter
            if (previous != null) {
                previous.unregisterAdapterDataObserver(adapterObserver)
            }
            registeredAdapter = null
            adapter.registerAdapterDataObserver(adapterObserver)
            registeredAdapter = adapter
        }
        val presenter = seriesRecommendPresenter
        // Cached recommendations are shown at once through the presenter's view. Otherwise one
        // load is launched, and isLoading stops a second while it runs.
        presenter.attach(this)
        val seriesId = item.seriesId
        val cached = presenter.cachedRecommendations
        if (cached != null) {
            (presenter.view as TellaToSeriesRecommendContract.View?)?.showRecommendations(cached)
        } else if (!presenter.isLoading) {
            presenter.isLoading = true
            presenter.scope.launch { presenter.loadRecommendations(seriesId) }
        }
        val dlg = dialog.dialog
        // The dialog is prepared for its slide-in before show, and the transition is attached only
        // after show.
        DialogSlideIn.prepareDialog(dlg)
        dlg.show()
        sharedTransition.attach(dlg)
    }
    fun panelHeightOf(fraction: Float): Int {
        // Falls back to the display height until the decor view is laid out. For example, 2000 px
        // at 0.6 gives 1200, and toInt truncates fractions.
        val screenHeight = activity.window.decorView.height
            .takeIf { it > 0 }
            ?: activity.resources.displayMetrics.heightPixels
        return (screenHeight * fraction).toInt()
    }
    override fun showLoading() = Unit
    override fun hideLoading() = Unit
    /**
     * Ignored when no sheet is open. An empty list hides the header and grid, and entries that are
     * not TellaToItem are dropped.
     */
    override fun showRecommendations(items: List<Any?>) {
        val dialog = seriesPanel ?: return
        val hasItems = items.isNotEmpty()
        dialog.binding.sdsRecommendHeader.visibility = if (hasItems) View.VISIBLE else View.GONE
        dialog.binding.sdsRecommendGrid.visibility = if (hasItems) View.VISIBLE else View.GONE
        dialog.recommendAdapter.items = items.filterIsInstance<TellaToItem>()
        dialog.recommendAdapter.notifyDataSetChanged()
    }
    override fun showError(message: String) = Unit
    @Suppress("UNCHECKED_CAST")
    fun handleItemMoved(
        mover: FeedItemMover,
        holder: TellaToFeedViewHolder,
        fromPosition: Int,
        items: List<TellaToItem>,
        toPosition: Int,
        syncState: Boolean,
    ) {
        // The adapter is updated first. When syncState is set, the presenter's items are replaced
        // and a copy is pushed to its view.
        mover.dispatchUpdates(fromPosition, toPosition, items)
        if (syncState) {
            detailState.items.clear()
            detailState.items.addAll(items)
            detailState.view?.showItems(detailState.items.toList())
            // Clears the resolved start anchor so it is worked out again against the reordered
            // list.
            if (detailState.startAnchor != null) {
                val resolution = detailState.startAnchorResolution
                resolution.result = null
                resolution.resolved = false
            }
        }
        (holderProvider.invoke() as TellaToFeedController?)?.let { feedAdapter ->
            if (feedAdapter.currentPosition == fromPosition) {
                feedAdapter.currentPosition = toPosition
            }
            if (feedAdapter.transitionController.pendingPosition == fromPosition) {
                feedAdapter.transitionController.pendingPosition = toPosition
            }
            // 预加载池中的位置映射随移动迁移
            val preloader = feedAdapter.prerenderer
            val pool = preloader.cache
            val index = pool.p1 as PositionIndex
            // A different slot already holding toPosition is released first, so the moved slot
            // does not collide with it.
            if (index.indexOfValue(toPosition) != null && toPosition != fromPosition) {
                pool.releaseAt(toPosition)
            }
            // The slot that held fromPosition now holds toPosition, and any slot still mapped to
            // toPosition is cleared. For example, slots [3, 5] after moving 3 to 5 become [5,
            // null] when slot 1 is still mapped.
            val slot = index.indexOfValue(fromPosition)
            if (slot != null) {
                val targetSlot = index.indexOfValue(toPosition)
                val positions = index.slotIndices
                if (targetSlot != null) {
                    positions[targetSlot] = null
                }
                positions[slot] = toPosition
            }
            if (preloader.currentPosition == fromPosition) {
                preloader.currentPosition = toPosition
            }
        }
        // toPosition must be an index of items, or this throws.
        val newItem = items[toPosition]
        holder.currentItem = newItem
        holder.binding.actionBar.bind(newItem)
        holder.detailUiController?.bindItem(newItem)
        // Posted so selection runs after the list has applied the move.
        binding.feedList.post { onItemSelected(toPosition) }
    }
    /**
     * One-shot: returns true once after a follow click, then false until the next one.
     */
    fun consumeCompletion(holder: TellaToFeedViewHolder?, ended: Boolean): Boolean {
        return if (pendingFlag) {
            pendingFlag = false
            true
        } else {
            false
        }
    }
    fun followEpisode(holder: TellaToFeedViewHolder?, episode: Int) {
        // Posted to the feed list. The episode only opens while the provider returns an adapter.
        binding.feedList.post { holderProvider.invoke()?.let { holderManager.open(episode) } }
    }
    /** The top bar's speed button: the speed sheet (ActionCallbackScreens kind 8). */
    fun openSpeed() {
        com.pelrarix.bwandroidvideo.ActionCallbackScreens(0, this, TellaToDetailController::class.java, "openSpeed", "openSpeed()V", 0, 8)()
    }
    /** The top bar's more button: the more sheet (speed, quality, kernel, danmaku, download, cast, sleep, picture in picture; kind 9). */
    fun openMore() {
        com.pelrarix.bwandroidvideo.ActionCallbackScreens(0, this, TellaToDetailController::class.java, "openMore", "openMore()V", 0, 9)()
    }
    /**
     * The title row's danmaku send: the danmaku input sheet, whose text goes out through the detail
     * player's send path (DanmakuInputController) for the card's series and episode, drawn on the
     * page's danmaku layer once the server takes it.
     */
    fun openDanmakuInput(holder: TellaToFeedViewHolder) {
        // Does nothing when the card has no current item. The episode index is read lazily, when a
        // danmaku is sent.
        val item = holder.currentItem ?: return
        val scope = fragment.viewLifecycleOwner.lifecycleScope
        val sender = DanmakuInputController(activity, pipController.engine, pipController.repository, scope,
            { item.seriesId.toInt() }, { holder.currentEpisodeIndex }, loader = { true }, onDismiss = {})
        val send = SendDanmakuAdapter(sender)
        DanmakuInputPanel(activity, null, { text: String -> send(text, 0, null, Color.WHITE) }, {}).popup.show()
    }
    /**
     * Closes the holder manager's panel, the speed panel and the more sheet. The registry, the
     * hide-on-PiP listener and several helpers call it.
     */
    fun closeAllPanels() {
        holderManager.close()
        holderManager.hideSpeedPanel()
        holderManager.hideMoreActionsSheet()
    }
    fun rebuildForSource(holder: TellaToFeedViewHolder?, sourceIndex: Int) {
        // Reopens the speed panel at the requested speed. The chosen label is written back to the
        // holder manager's speed text.
        panelController.reopenPanelWithRequestedSpeed(
            holder,
            onSpeedChanged = { label -> holderManager.setSpeedText(label) },
            currentSpeedText = { holderManager.speedText },
        )
    }
}
