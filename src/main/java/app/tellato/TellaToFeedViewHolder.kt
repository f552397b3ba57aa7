/*
 * A RecyclerView view holder for one card of a vertical video feed: it binds a TellaToItem's
 * poster, series card and action bar, and drives the shared player through a
 * TellaToPlayerController. Playback follows playState: bind resets the card, then either loads a
 * cached source at once or resolves one in a coroutine through PlaySourceResolver, and
 * onSourceLoaded hands URL and headers to the controller, starting playback only if play was
 * requested. With a detail panel (playerConfig) the card also owns the detail chrome and source
 * fallback, where tryNextSource, switchSource and selectEpisode walk the item's play sources and
 * record the tried ones in visitedSources. Fields such as playRequested, pendingSeekMs and
 * sourceSwitchPositionMs carry intent across the async resolve, and bind assigns currentItem
 * before calling resetState, which reads it.
 */
package app.tellato

import android.view.TextureView
import android.view.View
import android.widget.ImageView

import androidx.core.view.ViewCompat
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target
import coil3.request.transformations
import coil3.transform.RoundedCornersTransformation

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.databinding.ItemTellaToFeedBinding
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer

import app.tellato.detail2.PanelBridge
import app.tellato.detail2.PlanType
import app.tellato.detail2.TellaToDetailChromeController
import app.tellato.detail2.TellaToDetailPanel
import app.tellato.detail2.TellaToPlans
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.player4.DanmakuOverlayController
import app.player4.PlayerSourceHolder
import app.player4.TellaToPlayerController
import app.network.FeedGestureListener
import app.player4.PlaybackEvent
import app.player4.StartupStage
import press.PressState
import app.episode.ParsedVideo
import app.player.kernel.KernelRouter
import app.player.kernel.SpeedRange
import stats.PlaybackTracker
import stats.PlayerEvent
import app.tellato.view.TagRowBuilder
import app.tellato.comment.LayoutSnapshot

import java.util.LinkedHashSet
import kotlin.coroutines.cancellation.CancellationException
import kotlin.math.max
import kotlin.math.min

/**
 * One feed card; a null playerConfig leaves detailUiController null and makes tryNextSource return
 * false at once.
 */
class TellaToFeedViewHolder(
    val binding: ItemTellaToFeedBinding,
    val listener: RecommendItemCallback,
    val sourceResolver: PlaySourceResolver,
    val scope: LifecycleCoroutineScope,
    val kernelRouter: PlayerSourceHolder,
    val playerConfig: TellaToDetailPanel?,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The item last bound; bind replaces it, and resetState derives the play source and episode
     * index from it.
     */
    var currentItem: TellaToItem? = null

    /**
     * The click lambda reads bindingAdapterPosition when it runs, so it reports the card's
     * position at click time even after the adapter moves the card.
     */
    val playerController: TellaToPlayerController = TellaToPlayerController(binding.player) {
        listener.onPlayClick(bindingAdapterPosition)
    }

    /**
     * Danmaku overlay on binding.player; the same instance goes to the detail chrome so both work
     * on one overlay.
     */
    val settingsBinder: DanmakuOverlayController = DanmakuOverlayController(binding.player)

    // Detail UI only exists when a detail panel is configured
    val detailUiController: TellaToDetailChromeController? = playerConfig?.let {
        // Seek requests from the chrome go to the listener with the card's current position, and
        // fast-forward goes straight to the player controller.
        TellaToDetailChromeController(
            binding,
            TellaToPlans.forMode(PlanType.DETAIL),
            it,
            // The detail chrome reads the card's list position from it (HolderCallback kind 10).
            HolderCallback(this, 10),
            { positionMs -> listener.onProgressSeek(bindingAdapterPosition, positionMs) },
            settingsBinder,
            playerController::setFastForward,
        )
    }

    /**
     * IDLE, RESOLVING, LOADED or FAILED; play and seekTo pick their action from it, and only
     * onSourceLoaded sets LOADED.
     */
    var playState: LoadState = LoadState.IDLE

    /**
     * True only when bind loaded a cached source without resolving; resolveAndPlay sets it back to
     * false.
     */
    val sourceCache: SourceCacheFlag = SourceCacheFlag()

    /**
     * The tracker reports failure chains to the listener; resetState resets it and showError
     * finishes its session.
     */
    val statsReporter: PanelBridge = PanelBridge().apply {
        tracker = PlaybackTracker(listener::onFailureChain)
    }

    // Source indices already tried for the current episode
    val visitedSources = LinkedHashSet<Int>()
    // Player kernels already tried for the current episode
    val seenEpisodes = LinkedHashSet<SpeedRange>()

    /**
     * The second argument is 0.42 with a detail panel and 0.5 without; the callback requests
     * layout of the error view and returns false, and the size cache comes from the panel when
     * there is one.
     */
    val layoutHelper: TellaToPlayerLayout = TellaToPlayerLayout(
        binding,
        if (playerConfig != null) 0.42f else 0.5f,
        playerController,
        { binding.playbackError.requestLayout(); false },
        playerConfig?.sizeCache,
    )

    /**
     * Kernel to switch to; onSourceLoaded applies it only while pendingResetUrl is set, and
     * tryNextSource clears it because a new source starts without a kernel swap.
     */
    var pendingSourceType: SpeedRange? = null
    /**
     * Kernel applied last; its name goes into every PlaybackEvent built by createStageEvent.
     */
    var activeSourceType: SpeedRange? = null
    /** Set when a failed kernel is swapped for [pendingSourceType]; the next loaded source plays under it. */
    var pendingResetUrl = false
    var suppressAutoplay = false
    var imageLoadCallback: CoilLoadCallback? = null
    /**
     * Whether playback is wanted; onSourceLoaded starts the player only when it is set, and
     * onHostResume plays again from it.
     */
    var playRequested = false
    /**
     * Start position kept until a source loads; onSourceLoaded reads it once and zeroes it.
     */
    var pendingSeekMs = 0L
    /**
     * Set by the first-frame callback; resetState and selectEpisode clear it.
     */
    var firstFrameShown = false
    // Playback position carried over when switching to another source
    var sourceSwitchPositionMs = 0L
    var resolveJob: Job? = null
    var visiblePlaybackFailureActive = false
    /**
     * The source whose episodes getEpisodes returns; null leaves resolvePlayUrl with the item's
     * own playUrl.
     */
    var currentPlaySource: PlaySourceModel? = null
    /**
     * Index into the current source's episodes; resetState derives it from the item and
     * selectEpisode changes it.
     */
    var currentEpisodeIndex = 0
    /**
     * When true, resolvePlayUrl takes the URL from the episode list; selectEpisode sets it and
     * resetState clears it.
     */
    var useCurrentVideo = false
    /** The fullscreen exit handler while the card is shown fullscreen; cleared when it leaves. */
    var eventLogger: Any? = null
    /** True while the card is shown fullscreen (set on entering it). */
    var isFullscreen = false

    /** Set while the card's controls are locked; no page drag starts then (HolderCallbackScreens kinds 1 and 11). */
    var touchLocked = false
    /** The card's own drag; a page drag waits while it runs. */
    val gestureState = DragState()

    /**
     * Tracks the card's own drag so a page drag can be held back while it runs.
     */
    class DragState {
        var dragging = false
        /** A page drag may start at a laid-out [position] while the card's own drag doesn't run. */
        fun allowsDrag(position: Int): Boolean = !dragging && position != RecyclerView.NO_POSITION
    }

    /**
     * The same player view the controller and layout helper act on.
     */
    val player: BWVideoDetailPlayer get() = binding.player

    init {
        // The controller's state handling (ShortsCallback 15, ViewStateAction) reaches this card here.
        playerController.castLog = FeedGestureListener(this)
        // Kind 13 answers firstFrameShown.
        playerController.holderCallback = HolderCallback(this, 13)
        // Once video draws, the poster and loading view are hidden so the frame shows through.
        playerController.onFirstFrame = {
            firstFrameShown = true
            binding.poster.visibility = View.GONE
            binding.tellaToLoading.visibility = View.GONE
        }
        // Leaving fullscreen shows the bottom bar again and reapplies insets; without a detail
        // panel nothing is set.
        if (playerConfig != null) {
            playerController.onExitFullscreen = {
                detailUiController?.let { it.bottomBar.root.visibility = View.VISIBLE }
                refreshInsets()
            }
        }

        // Each tap forwards the card's position at tap time to the listener.
        binding.actionBar.onTapLike = {
            listener.onLikeClick(bindingAdapterPosition)
        }
        binding.actionBar.onTapComment = {
            listener.onCommentClick(bindingAdapterPosition)
        }
        binding.actionBar.onTapSource = {
            listener.onSourceClick(bindingAdapterPosition)
        }
        binding.actionBar.onTapFollow = {
            listener.onFollowClick(bindingAdapterPosition)
        }
        // Series card taps and seeks also go through the listener with the current position.
        binding.seriesCard.onTapSeries = {
            listener.onSeriesCardClick(bindingAdapterPosition)
        }
        binding.seriesCard.onTapAllEpisodes = {
            listener.onAllEpisodesClick(bindingAdapterPosition)
        }
        binding.seriesCard.onSeek = { positionMs ->
            listener.onProgressSeek(bindingAdapterPosition, positionMs)
        }
        binding.fullscreenEntry.setOnClickListener {
            listener.onFullscreenClick(bindingAdapterPosition)
        }
        // Only a change of width or height relayouts the video; moving the view by 10 px on both
        // sides keeps its size and is ignored.
        binding.player.addOnLayoutChangeListener { _, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                layoutHelper.updateLayout(false)
            }
        }
        // A tap pauses only when the source is loaded and playing or buffering; otherwise play()
        // runs, which also starts a resolve when the card is idle or failed.
        FeedGestureHandler(
            binding,
            playerController,
            detailUiController,
            { if (playState == LoadState.LOADED && playerController.isPlayingOrBuffering()) pause() else play() },
            { listener.onLikeClick(bindingAdapterPosition) },
        )
    }

    /**
     * Switches to the first untried play source that still has the current episode.
     * Returns true when a switch was started.
     */
    fun tryNextSource(): Boolean {
        // No fallback without a detail panel or a bound item.
        if (playerConfig == null || currentItem == null) return false
        // The playing source is marked as tried so it is never picked again for this episode.
        visitedSources.add(currentSourceIndex())
        val sources = getPlaySources()
        val episodeIndex = currentEpisodeIndex
        // Picks the lowest untried source that has enough episodes: with episode 5, source 0
        // tried, source 1 having 3 episodes and source 2 having 8, it picks 2.
        val nextIndex = if (episodeIndex >= 0) {
            sources.indices.firstOrNull { it !in visitedSources && episodeIndex < sources[it].episodes.size }
        } else {
            null
        }
        if (nextIndex != null) {
            // Marked before switching, so a failure of this source also moves on.
            visitedSources.add(nextIndex)
            val newEpisodeIndex = switchSource(nextIndex)
            if (newEpisodeIndex != null) {
                pendingSourceType = null
                // switchSource returns the same index here, because the new source has more
                // episodes than it, so selectEpisode resumes at the position switchSource saved.
                selectEpisode(newEpisodeIndex, null)
                return true
            }
        }
        // False once every source has been tried or none has the episode; the caller handles the
        // failure.
        return false
    }

    // ===== Binding semantics =====

    fun bind(item: TellaToItem, cachedSource: ParsedVideo?) {
        // Same video still playing: only refresh the item data
        if (playerController.isPlayingOrBuffering()) {
            // Same id and URL while playing only refreshes the data, so rebinding does not restart
            // the video.
            val current = currentItem
            if (current != null && item.id == current.id && item.playUrl == currentItem?.playUrl) {
                currentItem = item
                binding.actionBar.bind(item)
                detailUiController?.bindItem(item)
                return
            }
        }

        currentItem = item

        val posterTracker = playerConfig?.posterTracker
        // The set add is true only for a series not seen before, so the poster shows on the first
        // card of a series; without a tracker it always shows.
        val firstSeen = posterTracker?.seriesIds?.add(item.seriesId) ?: true
        binding.poster.visibility = if (firstSeen) View.VISIBLE else View.GONE
        val poster = binding.poster
        val posterLoader = SingletonImageLoader.get(poster.context)
        val posterRequest = ImageRequest.Builder(poster.context).data(item.posterUrl).target(poster)
        // Only cards with a detail panel get a load callback on the poster request.
        if (playerConfig != null) {
            posterRequest.listener(CoilLoadCallback(this))
        }
        posterLoader.enqueue(posterRequest.build())
        binding.tellaToLoading.visibility = View.GONE
        binding.speedHint.visibility = View.GONE

        binding.actionBar.bind(item)

        val seriesCard = binding.seriesCard
        // Corner radius for the cover, read from a dimension resource.
        val cornerRadius = seriesCard.resources.getDimension(2131168157)
        val cardBinding = seriesCard.binding
        val cover = cardBinding.cover
        val coverLoader = SingletonImageLoader.get(cover.context)
        val coverRequest = ImageRequest.Builder(cover.context).data(item.posterUrl).target(cover)
        coverRequest.transformations(RoundedCornersTransformation(cornerRadius))
        coverLoader.enqueue(coverRequest.build())
        cardBinding.title.text = item.seriesTitle
        val context = seriesCard.context
        // The first actor, formatted by a string resource, is added after the tags; the tags row
        // hides when TagRowBuilder returns false.
        val actorLabel = item.actors.firstOrNull()?.let { context.getString(2131887849, it) }
        cardBinding.tagsRow.visibility =
            if (TagRowBuilder.addTagsToRow(cardBinding.tagsRow, item.tags + listOfNotNull(actorLabel))) View.VISIBLE else View.GONE
        // With non-empty episode text, a format resource joins it with the synopsis; the view
        // hides when the result is empty.
        val synopsis = if (item.episodeText.isEmpty()) {
            item.synopsis
        } else {
            seriesCard.context.getString(2131887955, item.episodeText, item.synopsis)
        }
        cardBinding.synopsis.text = synopsis
        cardBinding.synopsis.visibility = if (synopsis.isNotEmpty()) View.VISIBLE else View.GONE
        cardBinding.totalLabel.text = item.totalEpisodeText
        seriesCard.setProgress(0f)

        detailUiController?.let { layout ->
            layout.bindItem(item)
            layout.bottomBar.sdDetailProgress.setProgress(0f)
            layout.marquee.stop()
            // Leave a long-press 2x state left over from the previous item
            val longPress = layout.pipController
            val pressState = longPress.style
            // The state is forced to IDLE; speed and hint are undone only when a press was active.
            val wasPressed = pressState.state != PressState.IDLE
            pressState.state = PressState.IDLE
            if (wasPressed) {
                longPress.onSpeedChange(false)
                longPress.hideHint()
            }
            val panel = layout.host
            val newSettings = panel.danmakuSettings()
            // Changed settings get a full update; equal ones only refresh the controls.
            if (layout.danmaku.settings != newSettings) {
                layout.danmaku.updateSettings(newSettings)
            } else {
                layout.updateDanmakuControls(newSettings)
            }
            layout.setDanmakuDisabled(panel.danmakuDisabled)
        }
        // Player reset comes before resetState, which reads the new currentItem assigned above.
        playerController.resetPlayback()
        resetState()

        // Items that need resolving ignore the cached source and resolve at once; others play the
        // cached source or stay IDLE until play().
        sourceCache.cached = cachedSource != null && !PlaySourceResolver.shouldResolveSource(item)
        if (!PlaySourceResolver.shouldResolveSource(item)) {
            if (cachedSource != null) {
                onSourceLoaded(cachedSource.url, cachedSource.headers)
            } else {
                playState = LoadState.IDLE
            }
        } else {
            resolveAndPlay()
        }
    }

    fun cancelResolve() {
        resolveJob?.cancel()
        resolveJob = null
        // Invalidate results of resolves still in flight
        val generation = sourceResolver.generation
        synchronized(generation.lock) {
            generation.value++
        }
    }

    fun buildLayoutSnapshot(): LayoutSnapshot {
        // Content views list the pause indicator first when the detail chrome exists, then the
        // media views.
        val mediaViews = listOf<View>(binding.player, binding.poster, binding.tellaToLoading)
        val detail = detailUiController
        val pauseViews = detail?.let { listOf<View>(it.binding.pauseIndicator) }
        val contentViews = (pauseViews ?: emptyList()) + mediaViews
        val chromeViews = listOf<View>(
            binding.actionBar,
            binding.seriesCard,
            binding.fullscreenEntry,
            binding.speedHint,
            binding.playbackError,
        )
        val detailViews = detail?.let { listOf<View>(it.titleRow.root, it.bottomBar.root) }
        val overlayViews = (detailViews ?: emptyList()) + chromeViews

        val layout = layoutHelper
        val videoWidth = layout.videoWidth
        val videoHeight = layout.videoHeight
        val layoutBinding = layout.binding
        val layoutPlayer = layoutBinding.player
        // Before layout, the fixed offset is used; after it, the offset is the player center minus
        // root center, e.g. height 800 at top 300 in a 2000 root gives 400 + 300 - 1000 = -300
        // plus the render offset.
        val playerCenterOffset = if (layoutBinding.root.height <= 0) {
            layout.fixedOffsetY
        } else {
            layoutPlayer.height / 2f + layoutPlayer.top + layout.renderOffsetY - layoutBinding.root.height / 2f
        }
        return LayoutSnapshot(
            contentViews,
            overlayViews,
            videoWidth,
            videoHeight,
            playerCenterOffset,
            binding.player.height,
        )
    }

    // ===== Playback pipeline =====

    fun resolvePlayUrl(item: TellaToItem): String {
        if (useCurrentVideo) {
            // Falls back to the item URL when the episode index has no entry.
            getEpisodes().getOrNull(currentEpisodeIndex)?.playUrl?.let { return it }
        }
        return item.playUrl
    }

    fun play() {
        playRequested = true
        binding.pauseIndicator.dismiss()
        when (playState) {
            LoadState.IDLE, LoadState.FAILED -> resolveAndPlay()
            // Nothing else happens; playRequested is already set, so onSourceLoaded starts
            // playback once resolving ends.
            LoadState.RESOLVING -> return
            LoadState.LOADED -> playerController.startOrResume()
        }
    }

    fun buildEpisodeTitle(index: Int): String {
        val seriesTitle = currentItem?.seriesTitle ?: ""
        val episodeName = getEpisodes().map { it.name }.getOrNull(index)
        // Two spaces join the names; an empty or missing episode name leaves only the series
        // title.
        return if (!episodeName.isNullOrEmpty()) "$seriesTitle  $episodeName" else seriesTitle
    }

    fun currentSourceIndex(): Int {
        // Matched by code; no match or no source gives 0.
        val index = getPlaySources().indexOfFirst { it.code == currentPlaySource?.code }
        return if (index >= 0) index else 0
    }

    fun getEpisodes(): List<EpisodeItem> = currentPlaySource?.episodes ?: emptyList()

    fun canDrawFirstFrame(): Boolean {
        val videoPlayer = playerController.player
        // True only when the shared player runs with this play tag, this card owns playback and
        // its view is attached; a non-TextureView counts as ready, a TextureView only with an
        // available surface.
        if (videoPlayer.gsyVideoManager.playTag == "short_drama_feed" && videoPlayer.isPlaybackOwner) {
            val showView: View? = videoPlayer.showView
            if (showView != null && showView.isAttachedToWindow) {
                val textureView = showView as? TextureView
                return textureView == null || textureView.isAvailable
            }
        }
        return false
    }

    /** Whether the shared player is playing for this card now. */
    fun isAttachedState(): Boolean = playerController.player.isPlaybackOwner

    fun getPlaySources(): List<PlaySourceModel> = currentItem?.playSources ?: emptyList()

    fun resolveAndPlay() {
        val item = currentItem ?: return
        // A copy carrying the chosen episode URL and source is what gets resolved.
        val resolvedItem = item.copy(
            playUrl = resolvePlayUrl(item),
            playSource = currentPlaySource,
        )
        // Stats get the source before resolving, with no URL yet.
        statsReporter.tracker.updateSource(
            item.seriesId.toInt(),
            currentEpisodeIndex,
            currentPlaySource?.code,
            null,
        )
        // With no play source set, an item that would need resolving loads its URL as is, without
        // the resolver.
        if (resolvedItem.playSource == null && PlaySourceResolver.shouldResolveSource(resolvedItem)) {
            onSourceLoaded(resolvedItem.playUrl, emptyMap())
            return
        }
        playState = LoadState.RESOLVING
        sourceCache.cached = false
        // The listener is cast to FragmentItemCallback to report the startup stage to the
        // fragment's view model.
        val stage = createStageEvent(StartupStage.STARTED)
        (listener as FragmentItemCallback).fragment.viewModel.onStartupStage(stage)
        binding.playbackError.visibility = View.GONE
        binding.tellaToLoading.visibility = View.VISIBLE
        resolveJob = scope.launch {
            val resolved = try {
                sourceResolver.resolveSuspending(resolvedItem)
            } catch (e: CancellationException) {
                // Cancellation is rethrown so cancelResolve stops the job instead of showing an
                // error.
                throw e
            } catch (e: Exception) {
                // Any other failure sets FAILED through showError, so the next play() resolves
                // again.
                showError(e.message.orEmpty())
                return@launch
            }
            binding.tellaToLoading.visibility = View.GONE
            onSourceLoaded(resolved.url, resolved.headers)
        }
    }

    fun onSourceLoaded(url: String, headers: Map<String, String>) {
        playState = LoadState.LOADED
        currentItem?.let { item ->
            statsReporter.tracker.updateSource(
                item.seriesId.toInt(),
                currentEpisodeIndex,
                currentPlaySource?.code,
                url,
            )
        }
        binding.playbackError.visibility = View.GONE
        val stage = createStageEvent(StartupStage.READY)
        (listener as FragmentItemCallback).fragment.viewModel.onStartupStage(stage)
        val episodeTitle = buildEpisodeTitle(currentEpisodeIndex)
        val controller = playerController
        // Recovery attempts and the last error and position are cleared so retries count from zero
        // for this URL.
        controller.recoveryHandler.prepareForPlayback()
        controller.recoveryHandler.state.attempts = 0
        controller.completionHandled = false
        controller.lastPositionMs = 0L
        controller.lastError = null
        controller.url = url
        controller.title = episodeTitle
        controller.headers = headers
        // The kernel swap is applied before setUpPlayer so the new player is built with it.
        if (pendingResetUrl) {
            pendingResetUrl = false
            pendingSourceType?.let { KernelRouter.applyPlayerManager(it); activeSourceType = it }
        }
        controller.setUpPlayer()
        // The pending seek is read once; a value of 0 starts or resumes normally.
        if (playRequested) {
            val seekMs = pendingSeekMs
            pendingSeekMs = 0L
            if (seekMs > 0L) {
                controller.startAt(seekMs)
            } else {
                controller.startOrResume()
            }
        }
    }

    /** The host screen is back in front: playback the user had asked for goes on. */
    fun onHostResume() {
        // Only a card the user wanted playing restarts.
        if (playRequested) play()
    }

    /** The host screen left the front: the player pauses and the play request stays for onHostResume. */
    fun onHostPause() {
        playerController.pause()
    }

    fun pause() {
        playRequested = false
        playerController.pause()
    }

    // ===== Episode selection =====

    fun selectEpisode(index: Int, startPositionMs: Long?) {
        // Without a current source, or with an index out of range, nothing happens.
        val source = currentPlaySource ?: return
        if (index >= 0 && index < source.episodes.size) {
            // Reselecting the same episode resumes at the position switchSource saved, e.g. 42000
            // ms; another episode starts at 0, and a given startPositionMs overrides both.
            val fallbackPositionMs = if (index == currentEpisodeIndex) sourceSwitchPositionMs else 0L
            sourceSwitchPositionMs = 0L
            val episodeChanged = index != currentEpisodeIndex
            currentEpisodeIndex = index
            if (episodeChanged) {
                // The panel hears only of a real episode change.
                playerConfig?.onEpisodeChanged?.invoke(this, index)
            }
            useCurrentVideo = true
            playRequested = true
            // Kernels tried are forgotten, since the new episode gets its own tries.
            seenEpisodes.clear()
            binding.poster.visibility = View.GONE
            firstFrameShown = false
            playerController.recoveryHandler.prepareForPlayback()
            playerController.resetPlayback()
            // Any resolve in flight is dropped and the state set to IDLE so resolveAndPlay starts
            // fresh.
            cancelResolve()
            playState = LoadState.IDLE
            pendingSeekMs = startPositionMs ?: fallbackPositionMs
            resolveAndPlay()
        }
    }

    fun refreshInsets() {
        detailUiController?.let { detail ->
            ViewCompat.getRootWindowInsets(detail.binding.root)?.let { detail.applyBottomInsets(it) }
            ViewCompat.requestApplyInsets(detail.bottomBar.root)
            detail.setDanmakuDisabled(detail.host.danmakuDisabled)
        }
        val layout = layoutHelper
        // Posted so the layout update runs after the inset changes are applied.
        layout.binding.player.post { layout.updateLayout(false) }
    }

    fun resetState() {
        val tracker = statsReporter.tracker
        tracker.reset()
        tracker.pendingSummary = null
        firstFrameShown = false
        val pauseIndicator = binding.pauseIndicator
        pauseIndicator.animate().cancel()
        pauseIndicator.visibility = View.GONE
        pauseIndicator.alpha = 1f
        pauseIndicator.scaleX = 1f
        pauseIndicator.scaleY = 1f
        // A resolve started for the previous item can no longer load into this card.
        cancelResolve()
        playState = LoadState.IDLE
        playRequested = false
        pendingSeekMs = 0L
        visiblePlaybackFailureActive = false
        binding.playbackError.visibility = View.GONE
        binding.fullscreenEntry.visibility = View.GONE
        playerController.setLandscape(false)

        val seriesId = currentItem?.seriesId
        val layout = layoutHelper
        layout.lastItemId = seriesId
        layout.keepCentered = false
        layout.videoWidth = 0
        layout.videoHeight = 0
        layout.fixedOffsetY = 0f
        layout.renderOffsetY = 0f
        layout.binding.player.setRenderOffsetY(0f)
        // Reuse the video size remembered for this series, if any
        val cachedSize = seriesId?.let { layout.sizeCache?.sizes?.get(it) }
        if (cachedSize == null) {
            layout.updateLayout(false)
        } else {
            layout.videoWidth = cachedSize.second
            layout.videoHeight = cachedSize.third
            layout.controller.setLandscape(layout.videoWidth > layout.videoHeight)
            layout.updateLayout(false)
        }
        binding.poster.setPadding(0, 0, 0, 0)

        val item = currentItem
        currentPlaySource = item?.playSource
        val episodes = item?.playSource?.episodes
        // The episode whose URL matches the item wins; otherwise startEpisodeIndex is clamped, so
        // 9 with 4 episodes gives 3 and an empty list gives 0.
        currentEpisodeIndex = if (item != null && episodes != null) {
            val index = episodes.indexOfFirst { it.playUrl == item.playUrl }
            if (index >= 0) index else item.startEpisodeIndex.coerceIn(0, max(0, episodes.size - 1))
        } else if (item != null) {
            item.startEpisodeIndex
        } else {
            0
        }
        useCurrentVideo = false
        seenEpisodes.clear()
        visitedSources.clear()
        pendingSourceType = null
        activeSourceType = null
        binding.poster.scaleType = ImageView.ScaleType.CENTER_CROP
    }

    fun showError(message: String?) {
        val tracker = statsReporter.tracker
        // Only an open tracking session is finished with ERROR.
        if (tracker.session != null) {
            tracker.finish(PlayerEvent.ERROR, "")
        }
        playState = LoadState.FAILED
        binding.tellaToLoading.visibility = View.GONE
        binding.playbackError.visibility = View.VISIBLE
        (listener as FragmentItemCallback).fragment.feedController?.errorReporter?.onPlaybackError(this, message.orEmpty())
    }

    fun seekTo(positionMs: Long) {
        playRequested = true
        binding.pauseIndicator.dismiss()
        pendingSeekMs = positionMs
        // Loaded sources seek at once and drop the pending value; idle or failed ones resolve and
        // start at it; while resolving it waits for onSourceLoaded.
        when (playState) {
            LoadState.IDLE, LoadState.FAILED -> resolveAndPlay()
            LoadState.RESOLVING -> return
            LoadState.LOADED -> {
                pendingSeekMs = 0L
                playerController.startAt(positionMs)
            }
        }
    }

    /**
     * Carries the card position, stage, active kernel name, duration and the state machine's
     * rendered flag.
     */
    fun createStageEvent(stage: StartupStage): PlaybackEvent =
        PlaybackEvent(
            bindingAdapterPosition,
            stage,
            activeSourceType?.name,
            player.durationMs,
            playerController.stateMachine.rendered,
        )

    /**
     * Makes the source at [sourceIndex] current and returns the episode index to play in it,
     * or null when there is no such source.
     */
    fun switchSource(sourceIndex: Int): Int? {
        val source = getPlaySources().getOrNull(sourceIndex) ?: return null
        // Clamped to the new source: episode 7 in a 5-episode source gives 4, and an empty source
        // gives 0.
        val episodeIndex = min(currentEpisodeIndex, max(0, source.episodes.size - 1)).coerceAtLeast(0)
        val panel = playerConfig
        // The position is kept only with a detail panel and the same episode index; otherwise the
        // new source starts at 0.
        sourceSwitchPositionMs = if (panel != null && episodeIndex == currentEpisodeIndex) {
            playerController.getPosition()
        } else {
            0L
        }
        // The panel rebuild runs before currentPlaySource changes.
        panel?.sourceRebuilder?.invoke(this, sourceIndex)
        currentPlaySource = source
        detailUiController?.let { detail ->
            val episodeCount = source.episodes.size
            // The episode label shows the new source's episode count through a format resource.
            detail.bottomBar.sdDetailEpisodeLabel.text =
                detail.binding.root.context.getString(2131887891, episodeCount)
        }
        return episodeIndex
    }

    companion object {
        const val NO_FLAGS: Int = 0
    }
}
