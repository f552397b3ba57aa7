/*
 * Decides when a video clip plays inside a banner container, using a VideoPlayerView created on
 * demand and a cache of fetched clip files. Attaching the container makes the controller follow
 * the lifecycle of the view tree, or of fallbackOwner. scheduleVisibilityCheck turns that
 * lifecycle state plus a non-null sourcePath into a delayed call to updatePreview. updatePreview
 * gathers cache hit, size, on-screen area and pause and resume state into a BannerPreviewInput,
 * lets StateResolver pick an action, and carries it out on the player. Delayed work is posted to a
 * handler on the main looper.
 */
package ui.discover

import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.about.DeferredActionRunnable
import app.banner.preview.PlaybackLifecycleObserver
import app.banner.preview.VideoPlayerView
import app.ui.listeners.AttachStateDispatcher
import com.pelrarix.bwandroidvideo.core.media.bannerpreview.BannerPreviewFailure
import files.BannerPreviewAction
import files.BannerPreviewInput
import files.PreviewFileCache
import files.PreviewVisibility
import files.StateResolver
import java.io.File

class BannerPreviewController(
    val container: FrameLayout,
    val fallbackOwner: LifecycleOwner,
    val playbackStarter: () -> Boolean
) {
    /**
     * Posts the delayed showDelayed run and removes pending deferredUpdate callbacks.
     */
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Clip to play. When null, scheduleVisibilityCheck never becomes active and updatePreview
     * passes currentIndex -1.
     */
    var sourcePath: String? = null

    /**
     * Set from the resolver's suspendedIndex after each decision and fed back as the next
     * suspendedIndex input (0 when true, null when false), so one decision carries into the next.
     */
    var awaitingResult = false

    /**
     * Last result of scheduleVisibilityCheck; only a change from this value posts or cancels
     * showDelayed.
     */
    @JvmField var wasVisible = false

    /**
     * When true, updatePreview reports GONE visibility; observeLifecycle clears it when moving to
     * a new lifecycle.
     */
    var paused = false

    /**
     * When true, updatePreview returns at once and scheduleVisibilityCheck treats the container as
     * inactive; observeLifecycle clears it.
     */
    var lifecycleActive = false

    /**
     * True after a START reached playFileIn; stopPreview and onPlaybackFailure clear it, and
     * updatePreview reports it as attachedIndex 0.
     */
    var startRequested = false

    val previewCache: PreviewFileCache? by lazy {
        PreviewFileCache(container.context)
    }

    var preview: VideoPlayerView? = null

    /**
     * Reused by every updatePreview call to receive the container's on-screen bounds without
     * allocating.
     */
    val visibleRect = Rect()

    /**
     * Lifecycle the observer is registered on, compared by identity in observeLifecycle.
     */
    var observedLifecycle: Lifecycle? = null

    // Once the container has stayed active for the delay, the preview is brought up to date.
    val showDelayed = Runnable { updatePreview() }

    val deferredUpdate = DeferredActionRunnable(this, 20)

    val lifecycleObserver = PlaybackLifecycleObserver(this, 1)

    init {
        // An attach listener only sees later attach events, so a container that is already
        // attached is hooked to its lifecycle here.
        container.addOnAttachStateChangeListener(AttachStateDispatcher(this, 6))

        if (container.isAttachedToWindow) {
            observeLifecycle()
        }
    }

    /**
     * Finds the view tree's lifecycle, falling back to fallbackOwner, and moves the observer onto
     * it. Returns early when it is the one already observed or is DESTROYED, so a dead lifecycle
     * never replaces the current one. Otherwise clears lifecycleActive and paused, cancels any
     * pending deferredUpdate, and unregisters from the previous lifecycle before registering on
     * the new one.
     */
    fun observeLifecycle() {
        val active = container.findViewTreeLifecycleOwner() ?: fallbackOwner
        val lifecycle = active.lifecycle

        if (lifecycle === observedLifecycle) {
            return
        }

        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return
        }

        lifecycleActive = false

        handler.removeCallbacks(deferredUpdate)

        observedLifecycle?.removeObserver(lifecycleObserver)

        paused = false
        observedLifecycle = lifecycle

        // addObserver delivers the events up to the lifecycle's current state straight away, so
        // the observer catches up at once.
        lifecycle.addObserver(lifecycleObserver)
    }

    /** Whether the clip for [sourcePath] has been fetched into the cache. */
    var prepared = false

    /** A fetch for [url] ended; it counts only while [url] is still the source. */
    fun onPreloaded(url: String) {
        if (url != sourcePath) return
        prepared = true
        updatePreview()
    }

    /** Hides the clip so the cover image shows. */
    fun showCover() {
        preview?.clipLayout?.alpha = 0f
    }

    /**
     * Resets the player unless nothing was started and the player has neither an anchor view nor a
     * fallback parent, so repeated stops with no clip shown do nothing.
     */
    fun stopPreview() {
        if (!startRequested && (preview?.anchorView == null && preview?.fallbackParent == null)) {
            return
        }

        startRequested = false

        preview?.reset()
    }

    /**
     * Active means: not lifecycleActive, attached, lifecycle at least STARTED and a sourcePath
     * set. A change to active posts showDelayed after 500 ms, and a change back cancels it, so
     * activity shorter than the delay never reaches updatePreview. Example: attached, STARTED,
     * path set and wasVisible false posts once; a second call with the same state does nothing.
     */
    fun scheduleVisibilityCheck() {
        val active: Boolean

        if (!lifecycleActive && container.isAttachedToWindow) {
            val currentLifecycle = observedLifecycle

            if (currentLifecycle != null && currentLifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                active = sourcePath != null
            } else {
                active = false
            }
        } else {
            active = false
        }

        if (active == wasVisible) {
            return
        }

        wasVisible = active

        val deferred = showDelayed

        if (active) {
            handler.postDelayed(deferred, 500L)
        } else {
            handler.removeCallbacks(deferred)
        }
    }

    fun updatePreview() {
        if (lifecycleActive) {
            return
        }

        val cache = previewCache ?: return

        val path = sourcePath

        var cached: File? = null

        if (path != null) {
            // Sources listed in failedRemotes are not looked up, so they yield no cached file and
            // the clip counts as not ready.
            val source = path.takeIf { it !in cache.failedRemotes }

            if (source != null) {
                cached = cache.getCachedFile(source)
            }
        }

        // currentIndex is 0 when there is a source and -1 when there is none.
        val remote = if (path != null) 0 else -1

        val image = cached != null

        val hasSize = container.width > 0 && container.height > 0

        val attached = container.isAttachedToWindow

        var visibleArea = 0L

        if (attached) {
            val rect = visibleRect

            // getGlobalVisibleRect returns false when nothing is on screen, leaving visibleArea at
            // 0; the Long products keep large views from overflowing Int.
            if (container.getGlobalVisibleRect(rect)) {
                visibleArea = rect.width().toLong() * rect.height().toLong()
            }
        }

        val shown = container.isShown

        val totalArea = container.width.toLong() * container.height.toLong()

        val pausedState = paused

        val currentLifecycle = observedLifecycle

        val resumed = currentLifecycle != null && currentLifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

        // Less than half of the container on screen counts as obscured
        val visibility = when {
            // GONE checks come first, so an off-screen or paused container is GONE even when its
            // lifecycle is not resumed.
            !attached || !shown || visibleArea <= 0L || totalArea <= 0L -> PreviewVisibility.GONE

            pausedState -> PreviewVisibility.GONE

            !resumed -> PreviewVisibility.OBSCURED

            // Example: a 1000x500 container with 1000x200 on screen gives 200000 * 2 = 400000 <
            // 500000, so OBSCURED.
            visibleArea * 2L < totalArea -> PreviewVisibility.OBSCURED

            else -> PreviewVisibility.VISIBLE
        }

        // Flags are passed as 0 when set and null when not.
        val playbackPending = startRequested.let { pending ->
            if (pending) 0 else null
        }

        // Identity check: true only when the player's fallbackParent is this very container.
        val previewParent = preview?.fallbackParent === container

        val pending = awaitingResult.let { wait ->
            if (wait) 0 else null
        }

        val decision = StateResolver.resolve(
            BannerPreviewInput(
                pagerMoving = false,
                currentIndex = remote,
                currentClipReady = image,
                hostAvailable = hasSize,
                visibility = visibility,
                attachedIndex = playbackPending,
                attachedToCurrentHost = previewParent,
                suspendedIndex = pending
            )
        )

        awaitingResult = decision.suspendedIndex != null

        when (decision.action) {
            BannerPreviewAction.PAUSE -> {
                preview?.player?.pause()
            }

            BannerPreviewAction.STOP -> {
                stopPreview()
            }

            BannerPreviewAction.RELEASE -> {
                stopPreview()
            }

            BannerPreviewAction.RESUME -> {
                preview?.resume()
            }

            BannerPreviewAction.START -> {
                // Starts only with a cached file and when playbackStarter returns true; otherwise
                // nothing changes and startRequested keeps its value.
                if (cached != null && playbackStarter()) {
                    previewCache?.touch(cached)

                    startRequested = true

                    val videoPlayerView = preview

                    val instance = if (videoPlayerView != null) {
                        videoPlayerView
                    } else {
                        // The player is created on the first START and reused afterwards; its
                        // failure callback is set before it is stored.
                        val newInstance = VideoPlayerView(container)

                        newInstance.callbackRef = this::onPlaybackFailure

                        preview = newInstance

                        newInstance
                    }

                    instance.playFileIn(cached, container)
                }
            }
        }
    }

    // Called by the player when a clip cannot be played: the clip no longer counts as started.
    private fun onPlaybackFailure(file: File, failure: BannerPreviewFailure) {
        startRequested = false
    }

    /**
     * Defers updatePreview to just before the next draw, once the container's layout and size are
     * settled; skipped when there is no source and nothing has started.
     */
    fun scheduleLayoutCheck() {
        if (sourcePath == null && !startRequested) {
            return
        }

        val view = container

        OneShotPreDrawListener.add(view) { updatePreview() }
    }
}
