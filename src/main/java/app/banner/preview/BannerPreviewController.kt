/*
 * Drives one video preview for a banner carousel. It watches attach state and view recycling, and
 * it observes the owning lifecycle. On each updatePlayback it gathers the current page, the cached
 * clip, the host view and how much of the banner is on screen. StateResolver turns those facts
 * into an action that starts, resumes, pauses, stops or releases a single VideoPlayerView. That
 * view is built lazily on the first START and reused for every page afterwards. Once the lifecycle
 * observer sets destroyed, updatePlayback returns at once.
 */
package app.banner.preview

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dispatch.DelayedViewAction
import app.home2.BannerImageViewHolder
import app.tellato.RecycleListener
import app.ui.listeners.AttachStateDispatcher
import com.pelrarix.bwandroidvideo.core.media.bannerpreview.BannerPreviewFailure
import files.BannerPreviewInput
import files.BannerPreviewAction
import files.PreviewFileCache
import files.PreviewVisibility
import files.StateResolver
import com.pelrarix.bwandroidvideo.core.model.BannerCarouselStyle
import com.pelrarix.bwandroidvideo.core.model.BannerItem
import com.youth.banner.Banner
import com.youth.banner.util.BannerUtils
import dagger.hilt.android.EntryPointAccessors
import java.io.File

internal class BannerPreviewController(
    val banner: Banner<*, *>,
    val fallbackOwner: LifecycleOwner,
    val previewCache: PreviewFileCache,
    val immersiveHost: (BannerItem) -> Any?,
    val isHostQuiet: () -> Any?,
) {

    /**
     * Built on the first START and shared by every page; null before that and after onDestroy.
     */
    var player: PlayerHost? = null
    /**
     * Item index last handed to the player and sent to the resolver as attachedIndex; cleared on
     * STOP, RELEASE, playback failure and destroy.
     */
    var lastPlayedIndex: Int? = null
    /**
     * suspendedIndex from the previous resolve, passed back in on the next call so the resolver
     * carries its state between calls.
     */
    var lastResult: Int? = null

    var hiddenByLifecycle = false
    var lifecycle: Lifecycle? = null
    /**
     * Last value computed by updatePlayingState; delayedUpdate is posted or removed only when this
     * changes.
     */
    var playRequested = false
    /**
     * Set by the lifecycle observer's onDestroy; from then on updatePlayback does nothing.
     */
    var destroyed = false
    /**
     * Read only when the player is created, where it becomes marginPx; scrollFraction likewise
     * becomes cornerRadius.
     */
    var scrollOffset = 0
    var scrollFraction = 0f
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Reused buffer for getGlobalVisibleRect, so an update does not allocate a new Rect.
     */
    val visibleRect = Rect()
    val playerFactory = PreviewViewFactory.CREATE_PREVIEW

    var items: List<BannerItem> = emptyList()
    var carouselStyle = BannerCarouselStyle.STANDARD

    val delayedUpdate = PollingRunnable(this, 0)
    val stopPlaybackTask = DelayedViewAction(this, 20)
    /**
     * Kind 0 routes every lifecycle callback back to this controller.
     */
    val lifecycleObserver = PlaybackLifecycleObserver(this, 0)

    init {
        // The listener is registered before the attached check so later attach changes are seen. A
        // view that is already attached gets no attach event, so the lifecycle is observed right
        // away.
        banner.addOnAttachStateChangeListener(AttachStateDispatcher(this, 3))
        (banner.viewPager2.getChildAt(0) as? RecyclerView)
            ?.addRecyclerListener(RecycleListener(this, 1))
        if (banner.isAttachedToWindow) observeLifecycle()
    }

    fun observeLifecycle() {
        // The view tree's owner is preferred over fallbackOwner; returning on the same lifecycle
        // keeps the observer from being added twice.
        val owner = banner.findViewTreeLifecycleOwner() ?: fallbackOwner
        val lc = owner.lifecycle
        if (lc === lifecycle) return

        // Switching lifecycles drops a stop still pending from the old one and clears
        // hiddenByLifecycle before the new owner is observed.
        mainHandler.removeCallbacks(stopPlaybackTask)
        lifecycle?.removeObserver(lifecycleObserver)
        hiddenByLifecycle = false
        lifecycle = lc
        lc.addObserver(lifecycleObserver)
    }

    /** Drops a play check still waiting to run, so the next updatePlayingState posts a fresh one. */
    fun cancelPendingPlay() {
        mainHandler.removeCallbacks(delayedUpdate)
        playRequested = false
    }

    fun stopPlayback() {
        // Returns early when nothing was played and the player is absent or attached to neither an
        // anchor nor a fallback parent, so reset runs only on a player in use.
        if (lastPlayedIndex == null && (player as VideoPlayerView?)?.let { it.anchorView == null && it.fallbackParent == null } != false) return
        lastPlayedIndex = null
        (player as VideoPlayerView?)?.reset()
    }

    fun updatePlayingState() {
        // Playback is wanted only when attached, at least STARTED, and some item has a
        // previewVideoUrl; an empty items list never asks to play.
        val lifecycleStarted = lifecycle?.currentState?.isAtLeast(Lifecycle.State.STARTED) == true
        val previewVideo = items.any { it.previewVideoUrl != null }
        val shouldPlay = banner.isAttachedToWindow && lifecycleStarted && previewVideo
        // Acting only on a change keeps repeated calls from stacking posts of delayedUpdate.
        if (shouldPlay == playRequested) return
        playRequested = shouldPlay
        if (shouldPlay) {
            mainHandler.postDelayed(delayedUpdate, 500L)
        } else {
            mainHandler.removeCallbacks(delayedUpdate)
        }
    }

    fun updatePlayback() {
        if (destroyed) return
        val total = items.size
        val rawPosition = banner.currentItem
        // Maps the pager's raw position to an item index. With no items the index is -1, and any
        // result outside 0 until total also becomes -1, which leaves item null.
        val currentIndex =
            if (total == 0) -1 else BannerUtils.getRealPosition(banner.isInfiniteLoop, rawPosition, total)
        val validIndex = if (currentIndex in 0..<total) currentIndex else -1
        val item = items.getOrNull(validIndex)

        // Null when the item has no URL, when the URL is in failedRemotes, or when getCachedFile
        // gives null; a remote that failed is not tried again here.
        val videoFile = item?.let { itm ->
            itm.previewVideoUrl?.takeUnless { it in previewCache.failedRemotes }
                ?.let { previewCache.getCachedFile(it) }
        }

        // Immersive cards play in the view returned by immersiveHost. Other cards play in the page
        // holder's container, found by rawPosition because adapter positions are raw pager
        // positions.
        val isImmersive =
            item != null && carouselStyle == BannerCarouselStyle.IMMERSIVE && item.isImmersiveCard
        val parent = if (item != null && isImmersive) immersiveHost(item) as FrameLayout? else null
        val anchor = if (isImmersive) null else {
            val rv = banner.viewPager2.getChildAt(0) as? RecyclerView
            (rv?.findViewHolderForAdapterPosition(rawPosition) as? BannerImageViewHolder)?.container
        }

        // Visible area of the banner on screen, compared against its full size
        val attached = banner.isAttachedToWindow
        // Areas are Long so width times height cannot overflow Int. Example: a 1080x400 banner is
        // 432000 px, and 1080x150 visible is 162000; 324000 < 432000 gives OBSCURED, while
        // 1080x200 visible is exactly half and counts as VISIBLE.
        val visibleArea =
            if (attached && banner.getGlobalVisibleRect(visibleRect)) visibleRect.width().toLong() * visibleRect.height() else 0L
        val shown = banner.isShown
        val fullArea = banner.width.toLong() * banner.height
        val resumed = lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) == true
        val visibility: PreviewVisibility = when {
            // Branch order sets priority: off screen or hidden by lifecycle beats not resumed,
            // which beats less than half shown.
            !attached || !shown || visibleArea <= 0L || fullArea <= 0L -> PreviewVisibility.GONE
            hiddenByLifecycle -> PreviewVisibility.GONE
            !resumed -> PreviewVisibility.OBSCURED
            visibleArea * 2 < fullArea -> PreviewVisibility.OBSCURED
            else -> PreviewVisibility.VISIBLE
        }
        val inputs = BannerPreviewInput(
            pagerMoving = banner.viewPager2.scrollState != ViewPager2.SCROLL_STATE_IDLE,
            currentIndex = validIndex,
            currentClipReady = videoFile != null,
            hostAvailable = parent != null || anchor != null,
            visibility = visibility,
            attachedIndex = lastPlayedIndex,
            attachedToCurrentHost = when {
                // True only if the existing player already sits in this exact host view.
                parent != null -> (player as VideoPlayerView?)?.let { it.fallbackParent === parent } == true
                anchor != null -> (player as VideoPlayerView?)?.let { it.anchorView === anchor } == true
                else -> false
            },
            suspendedIndex = lastResult,
        )

        val res = StateResolver.resolve(inputs)
        lastResult = res.suspendedIndex

        when (res.action) {
            BannerPreviewAction.RESUME -> (player as VideoPlayerView?)?.resume()
            BannerPreviewAction.PAUSE -> (player as VideoPlayerView?)?.player?.pause()
            BannerPreviewAction.STOP -> {
                lastPlayedIndex = null; (player as VideoPlayerView?)?.reset()
            }

            BannerPreviewAction.RELEASE -> stopPlayback()
            BannerPreviewAction.START -> {
                // START is ignored without both a clip and a host, and lastPlayedIndex is then
                // left unchanged.
                if (videoFile != null && (parent != null || anchor != null)) {
                    lastPlayedIndex = validIndex
                    previewCache.touch(videoFile)
                    // The first START builds the player with banner as its FrameLayout, wires the
                    // failure callback, applies margin and corner radius, and keeps the player for
                    // reuse.
                    val host = (player as VideoPlayerView?) ?: (playerFactory(
                        banner
                    ) as VideoPlayerView)
                        .also { v ->
                            v.callbackRef = ::onPlaybackFailure
                            v.marginPx = scrollOffset
                            v.cornerRadius = scrollFraction
                            v.updateClipOutline()
                            player = v
                        }
                    if (parent != null) {
                        host.playFileIn(videoFile, parent)
                    } else if (anchor != null) {
                        // Same file, same anchor and a live player means resume rather than
                        // reload.
                        if (host.player != null && host.videoFile == videoFile && host.anchorView === anchor) {
                            host.resume()
                        } else {
                            // Otherwise the file is started, and the callback attaches the
                            // player's root at the anchor.
                            host.startPlayback(videoFile) { host.attachTo(host.root, anchor) }
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** A controller for [banner] with the app's preview clip cache; null when the cache is unavailable. */
        fun create(
            banner: Banner<*, *>,
            owner: LifecycleOwner,
            immersiveHost: (BannerItem) -> Any?,
            isHostQuiet: () -> Any?,
        ): BannerPreviewController? {
            // Any exception while fetching the cache through the entry point yields null instead
            // of a controller.
            val cache = runCatching {
                EntryPointAccessors.fromApplication(
                    banner.context.applicationContext,
                    BannerPreviewCacheEntryPoint::class.java,
                ).bannerPreviewCache()
            }.getOrNull() ?: return null
            return BannerPreviewController(banner, owner, cache, immersiveHost, isHostQuiet)
        }
    }

    // Called by the player when a clip cannot be played
    private fun onPlaybackFailure(file: File, failure: BannerPreviewFailure) {
        // Clears the played index so the next resolve no longer treats the failed clip as
        // attached; file and failure are not used here.
        lastPlayedIndex = null
    }

}
