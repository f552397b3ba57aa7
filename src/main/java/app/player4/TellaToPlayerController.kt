/*
 * Wraps one BWVideoDetailPlayer for a feed card: it holds the card's source (url, headers, cache
 * key, title), chooses whether to start, resume or adopt a prerendered playback, and keeps the
 * display mode in step with fullscreen and landscape. The PlayerController stateMachine holds the
 * prerender, mute and loop flags, which the start, pause and release paths reset. Calls that touch
 * the shared player first check isPlaybackOwner, so a card that does not own playback changes only
 * its own fields. setUpPlayer needs url to be set, and rebindPlayer repeats it when the player
 * manager type has changed since the last setup.
 */
package app.player4

import android.graphics.Bitmap
import app.network.FeedGestureListener
import app.player.DisplayMode
import app.player.PlayerState
import app.slot.PlayerController
import app.tellato.HolderCallback
import com.pelrarix.bwandroidvideo.player.BwExo2PlayerManager
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.BWVideoDetailPlayer
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import java.io.File

class TellaToPlayerController(
    val player: BWVideoDetailPlayer,
    val onPrepared: () -> Unit
) {

    /**
     * The card's source; setUpPlayer does nothing while it is null, and release sets it back to
     * null.
     */
    var url: String? = null

    var headers: Map<String, String> = emptyMap()

    var cacheKey: String = ""

    var cover: Bitmap? = null

    var callback: (() -> Unit)? = null

    /**
     * Set by the state machine's markReady callback; resetPlayback clears it.
     */
    var ready = false

    var pendingSeek = 0L

    /**
     * Set by setLandscape; together with fullscreen it selects the fit display mode.
     */
    var fitScreen = false

    /** True while the card plays fullscreen; the picture then fits instead of filling. */
    internal var fullscreen = false

    /**
     * True from startAt or startOrResume until pause.
     */
    var active = false

    var onFirstFrame: (() -> Unit)? = null

    var onExitFullscreen: (() -> Unit)? = null

    /** Title of the episode handed to the player with [url]. */
    var title: String? = null

    /** Set once the end of the current source has been handled. */
    var completionHandled = false

    /** Last position reported for the current source. */
    var lastPositionMs = 0L

    /** Last playback error of the current source, if any. */
    var lastError: Throwable? = null

    /**
     * Whether the last setUpPlayer ran under the Exo player manager; rebindPlayer compares this
     * with the current manager.
     */
    private var useExoPlayer = false

    var castLog: FeedGestureListener<*>? = null

    /** Asked at the end of playback whether the card shows a frame worth keeping as [cover]. */
    var holderCallback: HolderCallback? = null
    /**
     * Recovery restarts playback through performRecovery, which calls startAt at the current
     * position.
     */
    internal val recoveryHandler = TellaToRecoveryHandler(player, ::performRecovery)

    internal var fastForward = false

    var playbackSpeed = 1f

    /** Set once [playbackSpeed] has been changed for this player. */
    var playbackSpeedChanged = false

    /** Set when a tap opens the detail page for the card playing inline: the detail page takes this playback over. */
    var keepForDetail = false

    /**
     * markReady sets ready and fires onFirstFrame; an adopted prerender reapplies the display mode
     * without forcing it.
     */
    val stateMachine = PlayerController(
        player = player, startFrameRenderer = { recoveryHandler.prepareForPlayback() },
        markReady = { ready = true; onFirstFrame?.invoke() },
        onPrerenderAdopted = { updateDisplayMode(force = false) }
    )

    /**
     * Turns off the player's own controls, error overlay and Wi-Fi tip; the listeners are
     * registered with empty bodies, and the completion interceptor always returns false.
     */
    init {
        player.setControlChromeEnabled(false)
        player.setErrorOverlayEnabled(false)
        player.setNeedShowWifiTip(false)
        player.setReleaseWhenLossAudio(false)
        player.setPlayTag("short_drama_feed")
        player.addPlaybackStateListener { _ -> }
        player.setOnVideoSizeChangedListener { w, h -> }
        player.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration -> }
        player.setOnPlaybackCompletionInterceptor { false }
    }

    fun setUpPlayer() {
        val videoUrl = url ?: return
        // Clears the prerender, frame, mute and loop flags, so the new source starts from a plain
        // state.
        stateMachine.prerenderPending = false
        stateMachine.frameReady = false
        stateMachine.muted = false
        stateMachine.looping = false
        // An on-disk cache directory under the app cache is passed only when the Exo manager is
        // active; otherwise it is null.
        val usesExoPlayer = PlayerFactory.getPlayManager() is BwExo2PlayerManager
        val cacheDirectory = if (usesExoPlayer) {
            File(player.context.cacheDir, "short-drama")
        } else {
            null
        }
        useExoPlayer = usesExoPlayer
        player.setUp(videoUrl, usesExoPlayer, cacheDirectory, headers, cacheKey)
    }

    /**
     * Starts a fresh playback that begins at seekMs, with negative values clamped to 0.
     * rebindPlayer runs first, so the source is set up again if the manager type has changed.
     */
    fun startAt(seekMs: Long) {
        active = true
        stateMachine.prerenderPending = false
        stateMachine.frameReady = false
        stateMachine.muted = false
        stateMachine.looping = false
        recoveryHandler.prepareForPlayback()
        rebindPlayer()
        updateDisplayMode(force = false)

        player.setStartAfterPrepared(true)
        player.setSeekOnStart(seekMs.coerceAtLeast(0L))
        player.startPlayLogic()
    }

    fun startOrResume() {
        active = true
        updateDisplayMode(force = false)
        val isCurrentOwner = player.isPlaybackOwner
        val state = player.playbackState
        val prerenderPending = stateMachine.prerenderPending
        // Example: an owner in Buffering with a prerender pending adopts it; without a pending
        // prerender, Buffering needs nothing; Paused or Preparing resume; a non-owner, or any
        // other state, starts over.
        val action = when {
            !isCurrentOwner -> ChunkCall.START
            prerenderPending && (state == PlayerState.Preparing || state == PlayerState.Buffering) ->
                ChunkCall.ADOPT_PRERENDER
            state == PlayerState.Playing || state == PlayerState.Buffering -> ChunkCall.NONE
            state == PlayerState.Paused || state == PlayerState.Preparing -> ChunkCall.RESUME
            else -> ChunkCall.START
        }
        when (action) {
            ChunkCall.NONE -> Unit
            ChunkCall.ADOPT_PRERENDER -> adoptPrerenderedPlayback()
            ChunkCall.RESUME -> resumePlayback()
            ChunkCall.START -> startPlayback()
        }
    }
    private fun resumePlayback() {
        // The prerender surface is attached at most once, tracked by the rendered flag.
        if (stateMachine.prerenderPending && !stateMachine.rendered) {
            stateMachine.rendered = true
            stateMachine.player.attachPrerenderSurface()
        }
        player.onVideoResume(false)
    }

    /**
     * Unlike startAt, this sets no seek and leaves frameReady and the display mode as they are.
     */
    private fun startPlayback() {
        stateMachine.prerenderPending = false
        stateMachine.muted = false
        stateMachine.looping = false
        recoveryHandler.prepareForPlayback()
        rebindPlayer()
        player.setStartAfterPrepared(true)
        player.startPlayLogic()
    }

    internal fun updateDisplayMode(force: Boolean) {
        // With fit-screen on in both places, this only toggles the player's fit-screen off and on
        // when the show type is not 4, and then returns without applying a display mode.
        if (fitScreen && player.isFitScreenEnabled()) {
            if (GSYVideoType.getShowType() != 4) {
                player.setFitScreenEnabled(false)
                player.setFitScreenEnabled(true)
            }
            return
        }
        // expectedMode is the show type this method pairs with the chosen mode; unless force is
        // set, a matching show type skips applyDisplayMode.
        val expectedMode = if (fitScreen || fullscreen) 0 else 4
        if (!force && GSYVideoType.getShowType() == expectedMode) {
            return
        }
        player.applyDisplayMode(
            if (fitScreen || fullscreen) DisplayMode.FIT else DisplayMode.CROP_FILL
        )
    }

    fun pause() {
        active = false
        stateMachine.muted = false
        // A pending prerender is left running; only active and the mute flag change.
        if (stateMachine.prerenderPending) return
        recoveryHandler.prepareForPlayback()
        if (player.isPlaybackOwner) {
            player.onVideoPause()
        }
    }

    fun isPlayingOrBuffering(): Boolean {
        val isOwner = player.isPlaybackOwner
        val state = player.playbackState
        return isOwner &&
            (state == PlayerState.Playing || state == PlayerState.Buffering)
    }

    fun setFullscreen(fullscreen: Boolean) {
        // onExitFullscreen fires only on a change from true to false, and before the display mode
        // is updated.
        val exiting = this.fullscreen && !fullscreen
        this.fullscreen = fullscreen
        if (exiting) onExitFullscreen?.invoke()
        if (player.isPlaybackOwner) {
            updateDisplayMode(force = false)
        }
    }

    fun setLandscape(landscape: Boolean) {
        fitScreen = landscape
        if (player.isPlaybackOwner) {
            updateDisplayMode(force = false)
        }
    }

    /** Drops the current playback and its ready/seek state before a new item or episode. */
    fun resetPlayback() {
        ready = false
        pendingSeek = 0L
        release()
    }

    fun setFastForward(enabled: Boolean) {
        fastForward = enabled
        if (player.isPlaybackOwner) {
            // Fast forward plays at 2x; turning it off returns to playbackSpeed rather than to 1x.
            player.setSpeedPlaying(
                if (enabled) FAST_FORWARD_SPEED else playbackSpeed,
                true
            )
        }
    }

    fun seekToFraction(fraction: Float) {
        if (!player.isPlaybackOwner) return
        val duration = player.getDuration()
        if (duration <= 0) return
        // Example: fraction 0.25 on a 120000 ms video seeks to 30000 ms. Fractions are clamped to
        // 0..1, and a duration of 0 or less skips the seek.
        player.seekTo((fraction.coerceIn(0f, 1f) * duration).toLong())
    }

    fun getPosition(): Long {
        // Non-owners report 0, which performRecovery then uses as its restart position.
        return if (player.isPlaybackOwner) player.getCurrentPositionWhenPlaying() else 0L
    }

    fun isPaused(): Boolean {
        return player.isPlaybackOwner && player.playbackState == PlayerState.Paused
    }

    /** Every state past loading ends the card's buffering span (castLog carries the card's holder). */
    internal fun flushBuffering() {
        val listener = castLog ?: return
        (listener.holder as app.tellato.TellaToFeedViewHolder).statsReporter.tracker.setBuffering(false)
    }

    fun release() {
        // Clears the prerender flags, releases only playback this player owns, and drops url, so
        // setUpPlayer does nothing until a new url is set.
        stateMachine.prerenderPending = false
        stateMachine.muted = false
        stateMachine.looping = false
        player.releaseOwnedPlayback()
        url = null
    }

    fun rebindPlayer() {
        // onPrepared runs on every rebind; the source is set up again only when a url exists and
        // the Exo manager choice differs from the last setup.
        onPrepared()
        if (url != null && (PlayerFactory.getPlayManager() is BwExo2PlayerManager) != useExoPlayer) {
            setUpPlayer()
        }
    }

    /**
     * Hands the prerendered playback over: the pending command is dropped, any pendingState
     * callback receives the prerender player's state once, and then the adoption completes and
     * onPrerenderAdopted reapplies the display mode. The adopted playback stays muted and looping.
     */
    private fun adoptPrerenderedPlayback() {
        val prerenderPlayer = stateMachine.player
        val state = prerenderPlayer.playbackState
        stateMachine.prerenderPending = false
        stateMachine.frameReady = false
        stateMachine.muted = true
        stateMachine.looping = true
        stateMachine.pendingCommand = null
        stateMachine.pendingState?.invoke(state)
        stateMachine.pendingState = null
        prerenderPlayer.adoptPrerender()
        stateMachine.onPrerenderAdopted()
    }

    // Invoked by the recovery handler to restart playback at the current position.
    private fun performRecovery() {
        startAt(getPosition())
    }

    companion object {
        private const val FAST_FORWARD_SPEED = 2f
    }
}
