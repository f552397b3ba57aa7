package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.player.PlaybackCallbacks
import app.player.PlayerState
import com.pelrarix.bwandroidvideo.R
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import java.io.File

/**
 * Player view of the video detail screen and the feed cards: inflates the player chrome, draws the
 * video of the shared [GSYVideoManager] kernel (or of the one set by [setManagerOverride]) on a
 * texture in `surface_container`, and reports its playback state to listeners.
 */
class BWVideoDetailPlayer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), GSYMediaPlayerListener, TextureView.SurfaceTextureListener {

    private val stateListeners = ArrayList<(PlayerState) -> Unit>()
    private val controlsVisibilityListeners = ArrayList<(Any?) -> Any?>()
    private val surfaceContainer: ViewGroup?
    private val textureView = TextureView(context)
    private var surface: Surface? = null
    private var prerenderFrame: (() -> Any?)? = null
    private var playbackGate: (() -> Boolean)? = null
    private var playbackGateMessage: String? = null
    private var sourceUrl: String? = null
    private var sourceHeaders: Map<String, String> = emptyMap()
    private var startAfterPrepared = true
    private var seekOnStart = 0L
    private var playTag = ""
    private var controlChromeEnabled = true
    private var errorOverlayEnabled = true
    private var needShowWifiTip = true
    private var releaseWhenLossAudio = true
    private var fitScreen = false
    private var videoSizeListener: ((Int, Int) -> Unit)? = null
    private var progressListener: ((Long, Long, Long, Long) -> Unit)? = null
    private var completionInterceptor: ((BWVideoDetailPlayer) -> Boolean)? = null
    private var bufferedPercent = 0
    private var surfaceTapInterceptor: (() -> Boolean)? = null
    private var startPositionAdjuster: ((Long) -> Long)? = null
    private var playbackRetryHandler: (() -> Unit)? = null
    private var currentIsFullscreen = false
    private var needLockFull = false
    private var hideKey = true
    private var pausedPositionMs = 0L

    /**
     * Losing audio focus for good releases the playback, or only pauses it when
     * [setReleaseWhenLossAudio] turned that off; a transient loss pauses.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { change ->
        when (change) {
            AudioManager.AUDIOFOCUS_LOSS -> post { if (releaseWhenLossAudio) releaseOwnedPlayback() else onVideoPause() }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> post { onVideoPause() }
        }
    }

    /** Reports progress each half second while playing. */
    private val progressTicker: Runnable = object : Runnable {
        override fun run() {
            if (!isPlaybackOwner || playbackState != PlayerState.Playing) return
            val duration = durationMs
            val position = positionMs
            val progress = if (duration > 0) position * 100 / duration else 0L
            progressListener?.invoke(progress, bufferedPercent.toLong(), position, duration)
            postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    var playbackState: PlayerState = PlayerState.Normal
        private set

    /** Speed the next prepare starts at, and the current one plays at. */
    var playbackSpeed: Float = 1.0f
        private set

    /** Whether the episode list has one after the one playing; the next button follows it. */
    var hasNextEpisode: Boolean = false

    /** The screen's handler of this player's control clicks; the buttons look it up on each click. */
    var callbacks: PlaybackCallbacks? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bw_video_detail_player, this, true)
        surfaceContainer = findViewById(R.id.surface_container)
        textureView.surfaceTextureListener = this
        surfaceContainer?.addView(textureView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // A tap on the picture toggles the control bars, unless the interceptor takes it.
        surfaceContainer?.setOnClickListener {
            if (surfaceTapInterceptor?.invoke() == true || !controlChromeEnabled) return@setOnClickListener
            setControlsVisible(findViewById<View>(R.id.layout_bottom)?.visibility != View.VISIBLE)
        }
        findViewById<PlayerErrorOverlayView>(R.id.player_error_overlay)?.onRetry = {
            findViewById<View>(R.id.player_error_overlay)?.visibility = View.GONE
            playbackRetryHandler?.invoke() ?: startPlayLogic()
        }
    }

    val backButton: ImageView get() = findViewById(R.id.back)

    val fullscreenButton: ImageView get() = findViewById(R.id.fullscreen)

    fun setIfCurrentIsFullscreen(fullscreen: Boolean) {
        currentIsFullscreen = fullscreen
    }

    /** Whether fullscreen offers the lock button that freezes the controls. */
    fun setNeedLockFull(need: Boolean) {
        needLockFull = need
    }

    /** Whether fullscreen hides the system bars. */
    fun setHideKey(hide: Boolean) {
        hideKey = hide
    }

    /** Swaps the portrait chrome for the fullscreen bottom bar. */
    fun onEnterFullscreen() {
        findViewById<View>(R.id.bw_fullscreen_layout)?.visibility = View.VISIBLE
        findViewById<View>(R.id.bw_portrait_progress)?.visibility = View.GONE
        findViewById<View>(R.id.bw_portrait_play)?.visibility = View.GONE
        findViewById<View>(R.id.lock_screen)?.visibility =
            if (currentIsFullscreen && needLockFull) View.VISIBLE else View.GONE
        if (hideKey) {
            ViewCompat.getWindowInsetsController(this)?.let {
                it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                it.hide(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    fun onExitFullscreen() {
        findViewById<View>(R.id.bw_fullscreen_layout)?.visibility = View.GONE
        findViewById<View>(R.id.bw_portrait_progress)?.visibility = View.VISIBLE
        findViewById<View>(R.id.bw_portrait_play)?.visibility = View.VISIBLE
        findViewById<View>(R.id.lock_screen)?.visibility = View.GONE
        ViewCompat.getWindowInsetsController(this)?.show(WindowInsetsCompat.Type.systemBars())
    }

    /** Keeps the controls clear of display cutouts on the sides. */
    fun applyHorizontalInsets(start: Int, end: Int) {
        if (paddingStart != start || paddingEnd != end) setPaddingRelative(start, paddingTop, end, paddingBottom)
    }

    /** Answering true swallows a tap on the picture, so the control bars stay as they are. */
    fun setSurfaceTapInterceptor(interceptor: (() -> Boolean)?) {
        surfaceTapInterceptor = interceptor
    }

    /** Maps the start position of each prepared source, e.g. to resume where the viewer left. */
    fun setStartPositionAdjuster(adjuster: ((Long) -> Long)?) {
        startPositionAdjuster = adjuster
    }

    /** Runs on the error overlay's retry instead of reopening the same source. */
    fun setPlaybackRetryHandler(handler: (() -> Unit)?) {
        playbackRetryHandler = handler
    }

    private var managerOverride: GSYVideoBaseManager? = null

    /** The kernel this view plays on: its own slot's manager when given one, else the shared one. */
    private val manager: GSYVideoBaseManager get() = managerOverride ?: GSYVideoManager.instance()

    /**
     * Plays on [override] instead of the shared kernel (null returns to it). A playback this view
     * owns on the former kernel is released first.
     */
    fun setManagerOverride(override: GSYVideoBaseManager?) {
        if (override === managerOverride) return
        releaseOwnedPlayback()
        managerOverride = override
    }

    /** Whether the shared kernel currently reports to this view. */
    val isPlaybackOwner: Boolean get() = manager.listener() === this

    val positionMs: Long get() = if (isPlaybackOwner) manager.currentPosition else 0L

    val durationMs: Long get() = if (isPlaybackOwner) manager.duration else 0L

    val videoWidth: Int
        get() = if (isPlaybackOwner) manager.player?.mediaPlayer?.videoWidth ?: 0 else 0

    fun addPlaybackStateListener(listener: (PlayerState) -> Unit) {
        stateListeners.add(listener)
    }

    fun removePlaybackStateListener(listener: (PlayerState) -> Unit) {
        stateListeners.remove(listener)
    }

    fun addOnControlsVisibilityListener(listener: (Any?) -> Any?) {
        controlsVisibilityListeners.add(listener)
    }

    fun removeOnControlsVisibilityListener(listener: (Any?) -> Any?) {
        controlsVisibilityListeners.remove(listener)
    }

    /** Shows or hides the top and bottom control bars and tells the listeners. */
    fun setControlsVisible(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        findViewById<View>(R.id.layout_top)?.visibility = visibility
        findViewById<View>(R.id.layout_bottom)?.visibility = visibility
        controlsVisibilityListeners.toList().forEach { it(visible) }
    }

    /** Called with the first frame drawn, so a prerendered card can drop its poster. */
    fun setOnPrerenderFrame(callback: (() -> Any?)?) {
        prerenderFrame = callback
    }

    /** Moves the picture vertically inside the player, the chrome staying in place. */
    fun setRenderOffsetY(offsetY: Float) {
        textureView.translationY = offsetY
    }

    fun showTextPopup(text: String) {
        findViewById<PlayerTextPopupView>(R.id.bw_text_popup)?.showText(text)
    }

    fun setNextEpisodeButtonVisible(visible: Boolean) {
        findViewById<View>(R.id.bw_full_next)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * While [gate] answers false, starting playback is refused and [message] is shown instead;
     * null lifts the gate.
     */
    fun setPlaybackControlGate(gate: (() -> Boolean)?, message: String?) {
        playbackGate = gate
        playbackGateMessage = message
    }

    fun showCoverLoading() {
        findViewById<View>(R.id.bw_cover_loading)?.visibility = View.VISIBLE
    }

    fun hideCoverLoading() {
        findViewById<View>(R.id.bw_cover_loading)?.visibility = View.GONE
    }

    /**
     * Sets the source [startPlayLogic] opens. The shared kernel keeps no disk cache, so
     * [cacheWithPlay], [cachePath] and [cacheKey] select nothing beyond the source itself.
     */
    @Suppress("UNUSED_PARAMETER")
    fun setUp(url: String, cacheWithPlay: Boolean, cachePath: File?, headers: Map<String, String>, cacheKey: String) {
        sourceUrl = url
        sourceHeaders = headers
    }

    fun setStartAfterPrepared(start: Boolean) {
        startAfterPrepared = start
    }

    /** Position the next prepared source starts at; used once. */
    fun setSeekOnStart(positionMs: Long) {
        seekOnStart = positionMs
    }

    fun setPlayTag(tag: String) {
        playTag = tag
    }

    fun setControlChromeEnabled(enabled: Boolean) {
        controlChromeEnabled = enabled
        if (!enabled) setControlsVisible(false)
    }

    fun setErrorOverlayEnabled(enabled: Boolean) {
        errorOverlayEnabled = enabled
        if (!enabled) findViewById<View>(R.id.player_error_overlay)?.visibility = View.GONE
    }

    fun setNeedShowWifiTip(show: Boolean) {
        needShowWifiTip = show
    }

    fun setReleaseWhenLossAudio(release: Boolean) {
        releaseWhenLossAudio = release
    }

    fun setOnVideoSizeChangedListener(listener: ((Int, Int) -> Unit)?) {
        videoSizeListener = listener
    }

    fun setGSYVideoProgressListener(listener: ((Long, Long, Long, Long) -> Unit)?) {
        progressListener = listener
    }

    /** Asked on completion; answering true keeps the player from reporting Completed. */
    fun setOnPlaybackCompletionInterceptor(interceptor: ((BWVideoDetailPlayer) -> Boolean)?) {
        completionInterceptor = interceptor
    }

    fun isFitScreenEnabled(): Boolean = fitScreen

    /** Fit keeps the whole picture in view (show type 0); off fills the view, cropping (4). */
    fun setFitScreenEnabled(enabled: Boolean) {
        fitScreen = enabled
        GSYVideoType.setShowType(if (enabled) 0 else 4)
        textureView.requestLayout()
    }

    /** Opens the source set by [setUp] on the shared kernel, which then reports to this view. */
    fun startPlayLogic() {
        val url = sourceUrl ?: return
        if (playbackGate?.invoke() == false) {
            playbackGateMessage?.let { showTextPopup(it) }
            return
        }
        manager.initContext(context.applicationContext)
        manager.setListener(this)
        manager.setPlayTag(playTag)
        // On a metered connection the viewer is told that playing uses mobile data.
        val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        if (needShowWifiTip && connectivity?.isActiveNetworkMetered == true) {
            showTextPopup(context.getString(R.string.player_mobile_data))
        }
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)
            ?.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        dispatchState(PlayerState.Preparing)
        manager.prepare(url, sourceHeaders, false, playbackSpeed)
        surface?.let { manager.setDisplay(it) }
    }

    override fun onVideoPause() {
        if (!isPlaybackOwner) return
        pausedPositionMs = manager.currentPosition
        manager.pause()
        dispatchState(PlayerState.Paused)
    }

    /** Resumes a paused playback; with [seek] it first returns to the position it paused at. */
    fun onVideoResume(seek: Boolean) {
        if (!isPlaybackOwner || playbackState != PlayerState.Paused) return
        if (playbackGate?.invoke() == false) {
            playbackGateMessage?.let { showTextPopup(it) }
            return
        }
        if (seek && pausedPositionMs > 0) manager.seekTo(pausedPositionMs)
        manager.start()
        dispatchState(PlayerState.Playing)
    }

    fun seekTo(positionMs: Long) {
        if (isPlaybackOwner) manager.seekTo(positionMs)
    }

    fun getDuration(): Long = durationMs

    fun getCurrentPositionWhenPlaying(): Long = positionMs

    fun setSpeedPlaying(speed: Float, soundTouch: Boolean) {
        playbackSpeed = speed
        if (isPlaybackOwner) manager.player?.setSpeedPlaying(speed, soundTouch)
    }

    /** Draws the prerendered kernel's frames on this view's surface. */
    fun attachPrerenderSurface() {
        if (isPlaybackOwner) surface?.let { manager.setDisplay(it) }
    }

    /** Takes a playback prepared in the background over as this view's own, audible one. */
    fun adoptPrerender() {
        if (!isPlaybackOwner) return
        attachPrerenderSurface()
        if (!manager.isPlaying) manager.start()
        dispatchState(PlayerState.Playing)
    }

    /** Releases the kernel when this view owns it; another view's playback is left alone. */
    fun releaseOwnedPlayback() {
        if (!isPlaybackOwner) return
        removeCallbacks(progressTicker)
        (context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)?.abandonAudioFocus(audioFocusListener)
        manager.setListener(null)
        manager.releaseMediaPlayer()
        dispatchState(PlayerState.Normal)
    }

    private fun dispatchState(state: PlayerState) {
        playbackState = state
        findViewById<View>(R.id.loading)?.visibility =
            if (state == PlayerState.Preparing || state == PlayerState.Buffering) View.VISIBLE else View.GONE
        findViewById<View>(R.id.bw_replay)?.visibility =
            if (state == PlayerState.Completed) View.VISIBLE else View.GONE
        removeCallbacks(progressTicker)
        if (state == PlayerState.Playing) post(progressTicker)
        stateListeners.toList().forEach { it(state) }
    }

    override fun onPrepared() {
        val start = startPositionAdjuster?.invoke(seekOnStart) ?: seekOnStart
        seekOnStart = 0L
        if (start > 0) manager.seekTo(start)
        if (startAfterPrepared) {
            manager.start()
            dispatchState(PlayerState.Playing)
        } else {
            dispatchState(PlayerState.Paused)
        }
    }

    override fun onBufferingUpdate(percent: Int) {
        bufferedPercent = percent
    }

    override fun onAutoCompletion() {
        if (completionInterceptor?.invoke(this) == true) return
        dispatchState(PlayerState.Completed)
    }

    override fun onCompletion() {
        dispatchState(PlayerState.Normal)
    }

    override fun onError(what: Int, extra: Int) {
        dispatchState(PlayerState.Error)
        if (errorOverlayEnabled) findViewById<View>(R.id.player_error_overlay)?.visibility = View.VISIBLE
    }

    override fun onVideoSizeChanged() {
        val mediaPlayer = manager.player?.mediaPlayer ?: return
        videoSizeListener?.invoke(mediaPlayer.videoWidth, mediaPlayer.videoHeight)
        prerenderFrame?.invoke()
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        val created = Surface(texture)
        surface = created
        if (isPlaybackOwner) manager.setDisplay(created)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        if (isPlaybackOwner) manager.setDisplay(null)
        surface?.release()
        surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) = Unit

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        releaseOwnedPlayback()
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 500L

        @JvmStatic
        fun playerCallbacksOf(player: BWVideoDetailPlayer): PlaybackCallbacks? = player.callbacks
    }
}
