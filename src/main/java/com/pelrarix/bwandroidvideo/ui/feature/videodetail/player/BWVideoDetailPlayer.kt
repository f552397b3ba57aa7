package com.pelrarix.bwandroidvideo.ui.feature.videodetail.player

import android.app.Activity
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.ConnectivityManager
import android.provider.Settings
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.player.DisplayMode
import app.player.DragSeekListener
import app.player.EpisodePlaybackDelegate
import app.player.EpisodeTrigger
import app.player.PlaybackCallbacks
import app.player.PlayerEpisode
import app.player.PlayerGestureListener
import app.player.PlayerState
import app.player.TouchGestureHandler
import app.player.VideoPlayer
import app.playback.report.PlaybackErrorInfo
import app.preferences.LoopMode
import app.support.AppHelpers
import app.videodetail.episodes.DeferredAction
import com.pelrarix.bwandroidvideo.R
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener
import com.shuyu.gsyvideoplayer.render.GSYRenderView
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
) : FrameLayout(context, attrs, defStyleAttr), GSYMediaPlayerListener, TextureView.SurfaceTextureListener, VideoPlayer, app.player.PlaybackOverlay,
    PlayerGestureListener {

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
    private var completionGate: (() -> Any?)? = null
    private val progressListeners = ArrayList<(Long, Long) -> Unit>()
    private val seekListeners = ArrayList<(Long) -> Unit>()
    private var episodeChangedListener: ((Int, PlayerEpisode) -> Unit)? = null
    private var episodeDelegate: EpisodePlaybackDelegate? = null
    private var callbacks: PlaybackCallbacks? = null
    private var playlist: List<PlayerEpisode> = emptyList()
    private var episodeIndex = 0
    private var loopMode = LoopMode.LIST
    private var lastError: PlaybackErrorInfo? = null
    private var longPressSpeed = 2.0f
    private var longPressSpeedEnabled = true
    private var surfaceGesturesEnabled = true
    private var bufferedPercent = 0
    private var surfaceTapInterceptor: ((Float, Float) -> Boolean)? = null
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
            if (!isPlaybackOwner || currentState != PlayerState.Playing) return
            val duration = getDurationMs()
            val position = getPositionMs()
            val progress = if (duration > 0) position * 100 / duration else 0L
            progressListener?.invoke(progress, bufferedPercent.toLong(), position, duration)
            progressListeners.toList().forEach { it(position, duration) }
            progressBars().forEach { it.onProgress(position, duration, bufferedPercent / 100f) }
            findViewById<TextView>(R.id.tvCurrentTime)?.text = AppHelpers.formatDuration(position)
            findViewById<TextView>(R.id.tvTotalTime)?.text = AppHelpers.formatDuration(duration)
            postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    private var currentState: PlayerState = PlayerState.Normal

    override fun getPlaybackState(): PlayerState = currentState

    /** Speed the next prepare starts at, and the current one plays at. */
    private var speed: Float = 1.0f

    override fun getPlaybackSpeed(): Float = speed

    /** Whether the episode list has one after the one playing; the next button follows it. */
    override fun getHasNextEpisode(): Boolean = episodeIndex < playlist.size - 1

    init {
        LayoutInflater.from(context).inflate(R.layout.view_bw_video_detail_player, this, true)
        surfaceContainer = findViewById(R.id.surface_container)
        textureView.surfaceTextureListener = this
        surfaceContainer?.addView(textureView, 0, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        // The picture's touches (taps, double taps, the long press and swipes) go to the gesture
        // handler, which calls this view back as its PlayerGestureListener.
        val gestures = TouchGestureHandler(context, this, this)
        surfaceContainer?.setOnTouchListener { _, event -> gestures.onTouch(event) }
        for (id in listOf(R.id.bw_portrait_play, R.id.btnPlayPause)) {
            findViewById<View>(id)?.setOnClickListener { togglePlayback() }
        }
        // The progress bars seek where a drag is let go.
        progressBars().forEach { bar ->
            bar.listener = object : DragSeekListener {
                override fun onDragStart() {}
                override fun onDragMove(positionMs: Long) {}
                override fun onSeekCommit(positionMs: Long) = seekTo(positionMs)
            }
        }
        // The fullscreen lock button (shown where setNeedLockFull asks for it) locks the picture's
        // gestures and hides the control bars; a second click unlocks and shows them.
        findViewById<View>(R.id.lock_screen)?.setOnClickListener { toggleScreenLock() }
        findViewById<PlayerErrorOverlayView>(R.id.player_error_overlay)?.onRetry = {
            findViewById<View>(R.id.player_error_overlay)?.visibility = View.GONE
            playbackRetryHandler?.invoke() ?: startPlayLogic()
        }
    }

    /** The portrait bar, the fullscreen bar's seek bar and the fullscreen progress. */
    private fun progressBars() = listOf(R.id.bw_portrait_progress, R.id.playerSeekBar, R.id.bw_full_progress)
        .mapNotNull { findViewById<View>(it) as? PlayerProgressBarView }

    val backButton: ImageView get() = findViewById(R.id.back)

    val fullscreenButton: ImageView get() = findViewById(R.id.fullscreen)

    val isIfCurrentIsFullscreen: Boolean get() = currentIsFullscreen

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

    /** GSY's fullscreen switches (animate the switch, turn with the sensor, hold landscape); here
     *  FullscreenController turns the screen, so the player only keeps them. */
    private var showFullAnimation = true
    private var rotateViewAuto = true
    private var lockLand = false
    fun setShowFullAnimation(show: Boolean) { showFullAnimation = show }
    fun setRotateViewAuto(auto: Boolean) { rotateViewAuto = auto }
    fun setLockLand(lock: Boolean) { lockLand = lock }
    /** The fullscreen button's images in and out of fullscreen. */
    fun getShrinkImageRes(): Int = R.drawable.video_shrink
    val enlargeImageRes: Int get() = R.drawable.video_enlarge

    /** Swaps the portrait chrome for the fullscreen bottom bar. */
    fun onEnterFullscreen() {
        findViewById<View>(R.id.bw_fullscreen_layout)?.visibility = View.VISIBLE
        findViewById<View>(R.id.bw_portrait_progress)?.visibility = View.GONE
        findViewById<View>(R.id.bw_portrait_play)?.visibility = View.GONE
        findViewById<View>(R.id.lock_screen)?.visibility =
            if (currentIsFullscreen && needLockFull) View.VISIBLE else View.GONE
        // The cast, share and more buttons beside the player are covered in fullscreen; the top bar's own
        // show instead, where the host gave them a click.
        setFullscreenTopButtonsVisible(true)
        if (hideKey) {
            ViewCompat.getWindowInsetsController(this)?.let {
                it.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
                it.hide(WindowInsetsCompat.Type.systemBars())
            }
        }
    }

    private fun toggleScreenLock() {
        val lock = findViewById<View>(R.id.lock_screen) ?: return
        lock.isSelected = !lock.isSelected
        surfaceGesturesEnabled = !lock.isSelected
        setControlsVisible(!lock.isSelected)
    }

    fun onExitFullscreen() {
        // Leaving fullscreen, where the lock button shows, unlocks.
        if (findViewById<View>(R.id.lock_screen)?.isSelected == true) toggleScreenLock()
        findViewById<View>(R.id.bw_fullscreen_layout)?.visibility = View.GONE
        findViewById<View>(R.id.bw_portrait_progress)?.visibility = View.VISIBLE
        findViewById<View>(R.id.bw_portrait_play)?.visibility = View.VISIBLE
        findViewById<View>(R.id.lock_screen)?.visibility = View.GONE
        setFullscreenTopButtonsVisible(false)
        ViewCompat.getWindowInsetsController(this)?.show(WindowInsetsCompat.Type.systemBars())
    }

    private fun setFullscreenTopButtonsVisible(visible: Boolean) {
        for (id in listOf(R.id.btn_cast, R.id.bw_full_share, R.id.btn_more)) findViewById<View>(id)?.let {
            it.visibility = if (visible && it.hasOnClickListeners()) View.VISIBLE else View.GONE
        }
    }

    /** Keeps the controls clear of display cutouts on the sides. */
    fun applyHorizontalInsets(start: Int, end: Int) {
        if (paddingStart != start || paddingEnd != end) setPaddingRelative(start, paddingTop, end, paddingBottom)
    }

    /** Answering true swallows a tap on the picture (at x, y), so the control bars stay as they are. */
    fun setSurfaceTapInterceptor(interceptor: ((Float, Float) -> Boolean)?) {
        surfaceTapInterceptor = interceptor
    }

    /** Maps the start position of each prepared source, e.g. to resume where the viewer left. */
    override fun setStartPositionAdjuster(adjuster: ((Long) -> Long)?) {
        startPositionAdjuster = adjuster
    }

    /** Runs on the error overlay's retry instead of reopening the same source. */
    override fun setPlaybackRetryHandler(handler: (() -> Unit)?) {
        playbackRetryHandler = handler
    }

    private var managerOverride: GSYVideoBaseManager? = null

    /** The kernel this view plays on: its own slot's manager when given one, else the shared one. */
    private val manager: GSYVideoBaseManager get() = managerOverride ?: GSYVideoManager.instance()

    /** The kernel manager this view plays on, under the name GSY's own views give it. */
    val gsyVideoManager: GSYVideoBaseManager get() = manager

    /** How much of the video is buffered, 0..1; 0 while another view owns the playback. */
    val bufferedFraction: Float
        get() = if (!isPlaybackOwner) 0f else gsyVideoManager.bufferedPercentage.coerceIn(0, 100) / 100f

    /** The view the picture is drawn on. */
    val showView: View get() = textureView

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

    override fun getPositionMs(): Long = if (isPlaybackOwner) manager.currentPosition else 0L

    override fun getDurationMs(): Long = if (isPlaybackOwner) manager.duration else 0L

    override fun getVideoWidth(): Int =
        if (isPlaybackOwner) manager.player?.mediaPlayer?.videoWidth ?: 0 else 0

    override fun getVideoHeight(): Int =
        if (isPlaybackOwner) manager.player?.mediaPlayer?.videoHeight ?: 0 else 0

    override fun addPlaybackStateListener(listener: (PlayerState) -> Unit) {
        stateListeners.add(listener)
    }

    override fun removePlaybackStateListener(listener: (PlayerState) -> Unit) {
        stateListeners.remove(listener)
    }

    override fun addSeekListener(listener: (Long) -> Unit) {
        seekListeners.add(listener)
    }

    override fun removeSeekListener(listener: (Long) -> Unit) {
        seekListeners.remove(listener)
    }

    /** Told (positionMs, durationMs) with each progress report while playing. */
    override fun addProgressListener(listener: (Long, Long) -> Unit) {
        progressListeners.add(listener)
    }

    override fun removeProgressListener(listener: (Long, Long) -> Unit) {
        progressListeners.remove(listener)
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
        // The portrait cast button sits outside the player and follows the portrait controls.
        if (!currentIsFullscreen) portraitCastVisibilityListener?.invoke(visible)
    }

    private var portraitCastVisibilityListener: ((Boolean) -> Unit)? = null

    /** Told whether the portrait controls, and with them the cast button beside the player, show. */
    fun setOnPortraitCastVisibilityListener(listener: ((Boolean) -> Unit)?) {
        portraitCastVisibilityListener = listener
    }

    /** Hides the control bars while another panel lies over the player. */
    fun hideControlsForOverlay() {
        setControlsVisible(false)
    }

    /** In picture-in-picture only the picture shows: the control bars and cover loading are hidden. */
    fun enterPipChromeMode() {
        setControlsVisible(false)
        hideCoverLoading()
    }

    /** Back from picture-in-picture: the control bars show again, and playback goes on if it was playing. */
    fun exitPipChromeMode(wasPlaying: Boolean) {
        setControlsVisible(true)
        if (wasPlaying && !isPlaying()) resume()
    }

    /**
     * Scales the picture by [scale] and moves it by [translationX]/[translationY], the chrome staying
     * in place; (1, 0, 0) puts it back.
     */
    fun setRenderTransform(scale: Float, translationX: Float, translationY: Float) {
        textureView.scaleX = scale
        textureView.scaleY = scale
        textureView.translationX = translationX
        textureView.translationY = translationY
    }

    /** Colours both progress bars: played track, thumb, drag gradient and the thumb image. */
    fun applyProgressColors(traceColor: Int, thumbColor: Int, dragColors: List<Int>, thumbImageUrl: String) {
        for (id in intArrayOf(R.id.bw_full_progress, R.id.bw_portrait_progress)) {
            val bar = findViewById<PlayerProgressBarView>(id) ?: continue
            bar.setProgressColors(traceColor, thumbColor)
            bar.setDragGradientColors(dragColors)
            bar.setThumbImageUrl(thumbImageUrl)
        }
    }

    /** Called with the first frame drawn, so a prerendered card can drop its poster. */
    fun setOnPrerenderFrame(callback: (() -> Any?)?) {
        prerenderFrame = callback
    }

    /** Moves the picture vertically inside the player, the chrome staying in place. */
    fun setRenderOffsetY(offsetY: Float) {
        textureView.translationY = offsetY
    }

    override fun showTextPopup(text: String) {
        findViewById<PlayerTextPopupView>(R.id.bw_text_popup)?.showText(text)
    }

    override fun setNextEpisodeButtonVisible(visible: Boolean) {
        findViewById<View>(R.id.bw_full_next)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Shows or hides the fullscreen bar's picture-in-picture button. */
    fun setPipButtonVisible(visible: Boolean) {
        findViewById<View>(R.id.bw_full_pip)?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * While [gate] answers false, starting playback is refused and [message] is shown instead;
     * null lifts the gate.
     */
    override fun setPlaybackControlGate(gate: (() -> Boolean)?, message: String?) {
        playbackGate = gate
        playbackGateMessage = message
    }

    override fun showCoverLoading() {
        findViewById<View>(R.id.bw_cover_loading)?.visibility = View.VISIBLE
    }

    override fun hideCoverLoading() {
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

    override fun isFitScreenEnabled(): Boolean = fitScreen

    /** Fit keeps the whole picture in view (show type 0); off fills the view, cropping (4). */
    override fun setFitScreenEnabled(enabled: Boolean) {
        fitScreen = enabled
        GSYVideoType.setShowType(if (enabled) 0 else 4)
        textureView.requestLayout()
    }

    /** Fit shows the whole picture (show type 0); crop-fill fills the view, cropping (4). */
    fun applyDisplayMode(mode: DisplayMode) {
        GSYVideoType.setShowType(if (mode == DisplayMode.FIT) 0 else 4)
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
        // A view that played on this kernel before is told that its playback ended.
        val previousListener = manager.listener()
        if (previousListener != null && previousListener !== this) previousListener.onCompletion()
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
        manager.prepare(url, sourceHeaders, false, speed)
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
        if (!isPlaybackOwner || currentState != PlayerState.Paused) return
        if (playbackGate?.invoke() == false) {
            playbackGateMessage?.let { showTextPopup(it) }
            return
        }
        if (seek && pausedPositionMs > 0) manager.seekTo(pausedPositionMs)
        manager.start()
        dispatchState(PlayerState.Playing)
    }

    override fun seekTo(positionMs: Long) {
        if (!isPlaybackOwner) return
        manager.seekTo(positionMs)
        seekListeners.toList().forEach { it(positionMs) }
    }

    fun getDuration(): Long = getDurationMs()

    fun getCurrentPositionWhenPlaying(): Long = getPositionMs()

    fun setSpeedPlaying(speed: Float, soundTouch: Boolean) {
        this.speed = speed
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
        currentState = state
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
        if (completionGate?.invoke() == true) return
        // The loop mode decides what follows: the same episode again, the next one, or the end.
        when (loopMode) {
            LoopMode.SINGLE -> replayCurrent()
            LoopMode.LIST -> if (!playNext()) dispatchState(PlayerState.Completed)
            LoopMode.OFF -> dispatchState(PlayerState.Completed)
        }
    }

    override fun onCompletion() {
        dispatchState(PlayerState.Normal)
    }

    override fun onError(what: Int, extra: Int) {
        val mediaPlayer = manager.player?.mediaPlayer
        lastError = PlaybackErrorInfo(
            what, extra, manager.player?.javaClass?.simpleName ?: "",
            if (mediaPlayer != null) "${mediaPlayer.videoWidth}x${mediaPlayer.videoHeight}" else "",
        )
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

    override fun getCurrentEpisodeIndex(): Int = episodeIndex

    override fun isPlaying(): Boolean = currentState == PlayerState.Playing

    /** Opens [url] with [headers]; [title] shows in the top bar, and [autoPlay] false stops at the first frame. */
    override fun play(url: String, headers: Map<String, String>, title: String, startPositionMs: Long, autoPlay: Boolean) {
        releaseOwnedPlayback()
        findViewById<TextView>(R.id.title)?.text = title
        setUp(url, false, null, headers, url)
        setSeekOnStart(startPositionMs)
        setStartAfterPrepared(autoPlay)
        startPlayLogic()
    }

    override fun setPlaylist(sources: List<PlayerEpisode>, startIndex: Int) {
        playlist = sources
        episodeIndex = startIndex
        setNextEpisodeButtonVisible(getHasNextEpisode())
    }

    override fun playAt(index: Int) = playAt(index, 0L)

    /**
     * Plays episode [index] of the playlist from [startPositionMs], through the episode delegate when
     * one is set; an index outside it does nothing.
     */
    override fun playAt(index: Int, startPositionMs: Long) {
        val episode = playlist.getOrNull(index) ?: return
        episodeIndex = index
        setNextEpisodeButtonVisible(getHasNextEpisode())
        val delegate = episodeDelegate
        if (delegate != null) delegate.playEpisode(episode, index, EpisodeTrigger.SELECT, startPositionMs, true)
        else play(episode.url, emptyMap(), episode.title, startPositionMs, true)
        episodeChangedListener?.invoke(index, episode)
    }

    /**
     * Moves on to the next episode, through the episode delegate when one is set; false when the
     * playlist has none after the current one.
     */
    override fun playNext(): Boolean {
        val next = episodeIndex + 1
        val episode = playlist.getOrNull(next) ?: return false
        val delegate = episodeDelegate
        if (delegate != null) {
            // The player keeps its own index, as playAt does, so the next "next" moves on from here.
            episodeIndex = next
            setNextEpisodeButtonVisible(getHasNextEpisode())
            delegate.playEpisode(episode, next, EpisodeTrigger.NEXT, 0L, true)
            episodeChangedListener?.invoke(next, episode)
        } else playAt(next)
        return true
    }

    /** Starts the current episode again from the beginning. */
    override fun replayCurrent() {
        val episode = playlist.getOrNull(episodeIndex)
        val delegate = episodeDelegate
        when {
            episode != null && delegate != null -> delegate.playEpisode(episode, episodeIndex, EpisodeTrigger.REPLAY, 0L, true)
            episode != null -> playAt(episodeIndex, 0L)
            else -> {
                setSeekOnStart(0L)
                startPlayLogic()
            }
        }
    }

    override fun pause() = onVideoPause()

    override fun resume() = onVideoResume(false)

    override fun stop() = releaseOwnedPlayback()

    override fun setPlaybackSpeed(speed: Float) = setSpeedPlaying(speed, true)

    override fun setLongPressSpeed(speed: Float) {
        longPressSpeed = speed
    }

    override fun setLongPressSpeedEnabled(enabled: Boolean) {
        longPressSpeedEnabled = enabled
    }

    /**
     * The play/pause buttons and a double tap on the picture pause a playing video and resume a
     * paused one; a room's control gate refuses both with its message.
     */
    private fun togglePlayback() {
        if (playbackGate?.invoke() == false) playbackGateMessage?.let { showTextPopup(it) }
        else if (currentState == PlayerState.Playing) pause() else resume()
    }

    /** Touch gestures on the picture are switched off. */
    override fun isGestureLocked(): Boolean = !surfaceGesturesEnabled

    /** A player without its control chrome (a feed card) takes no gestures on the picture. */
    override fun gesturesEnabled(): Boolean = controlChromeEnabled

    override fun isLongPressSpeedEnabled(): Boolean = longPressSpeedEnabled

    /** Holding the picture plays at the long-press speed until the finger lifts ([onSpeedBoostEnd]). */
    override fun onSpeedBoostStart() {
        if (currentState == PlayerState.Playing && isPlaybackOwner) manager.player?.setSpeedPlaying(longPressSpeed, true)
    }

    override fun onSpeedBoostEnd() {
        if (isPlaybackOwner) manager.player?.setSpeedPlaying(speed, true)
    }

    /** A tap on the picture toggles the control bars, unless the interceptor takes it. */
    override fun onSingleTap(event: MotionEvent) {
        if (surfaceTapInterceptor?.invoke(event.x, event.y) == true) return
        setControlsVisible(findViewById<View>(R.id.layout_bottom)?.visibility != View.VISIBLE)
    }

    override fun onDoubleTap(event: MotionEvent) = togglePlayback()

    override fun viewWidth(): Int = width

    override fun viewHeight(): Int = height

    override fun canSeek(): Boolean = getDurationMs() > 0

    override fun currentPositionMs(): Long = getPositionMs()

    override fun durationMs(): Long = getDurationMs()

    private val seekOverlay: BWSeekOverlayView get() = findViewById(R.id.bw_seek_overlay)

    override fun onSeekStart() {
        seekOverlay.animate().cancel()
        seekOverlay.alpha = 1f
        seekOverlay.visibility = View.VISIBLE
    }

    /** The seek overlay shows where the drag points, as time of duration and as a filled track. */
    override fun onSeekUpdate(positionMs: Long) {
        val duration = getDurationMs().coerceAtLeast(1L)
        seekOverlay.timeLabel.text = "${AppHelpers.formatDuration(positionMs)} / ${AppHelpers.formatDuration(duration)}"
        seekOverlay.progressFill.layoutParams.width = (seekOverlay.progressTrack.layoutParams.width * positionMs / duration).toInt()
        seekOverlay.progressFill.requestLayout()
    }

    override fun onSeekCommit(positionMs: Long) {
        seekTo(positionMs)
        onSeekCancel()
    }

    /** The seek overlay fades out and is hidden (DeferredAction kind 5). */
    override fun onSeekCancel() {
        seekOverlay.animate().alpha(0f).setDuration(GESTURE_HUD_FADE_MS).withEndAction(DeferredAction(seekOverlay, 5)).start()
    }

    private val gestureHud: PlayerVolumeBrightnessHudView get() = findViewById(R.id.bw_gesture_hud)
    private val hideGestureHud by lazy { DeferredAction(gestureHud, 7) }

    /** The window's brightness, 0..1; the system's setting while the window follows it. */
    override fun onBrightnessStart(): Float {
        removeCallbacks(hideGestureHud)
        val brightness = (context as? Activity)?.window?.attributes?.screenBrightness ?: -1f
        return if (brightness >= 0f) brightness
        else Settings.System.getInt(context.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 128) / 255f
    }

    override fun onBrightnessChange(brightness: Float) {
        val window = (context as? Activity)?.window ?: return
        window.attributes = window.attributes.apply { screenBrightness = brightness }
        gestureHud.showLevel(brightness, android.R.drawable.ic_menu_day)
    }

    private val audioManager: AudioManager get() = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** The music stream's volume, 0..1. */
    override fun onVolumeStart(): Float {
        removeCallbacks(hideGestureHud)
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC).toFloat() /
            audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC).coerceAtLeast(1)
    }

    override fun onVolumeChange(volume: Float) {
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, Math.round(volume * audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)), 0)
        gestureHud.showLevel(volume, android.R.drawable.ic_lock_silent_mode_off)
    }

    /** The brightness or volume level stays in view a moment after the finger lifts. */
    override fun onAdjustEnd() {
        postDelayed(hideGestureHud, GESTURE_HUD_HIDE_MS)
    }

    override fun setOnEpisodeChangedListener(listener: ((Int, PlayerEpisode) -> Unit)?) {
        episodeChangedListener = listener
    }

    override fun setCallbacks(callbacks: PlaybackCallbacks?) {
        this.callbacks = callbacks
    }

    override fun setEpisodePlaybackDelegate(delegate: EpisodePlaybackDelegate?) {
        episodeDelegate = delegate
    }

    /** The error overlay shows only while enabled, as for a kernel error. */
    override fun showPlaybackError() {
        if (errorOverlayEnabled) findViewById<View>(R.id.player_error_overlay)?.visibility = View.VISIBLE
    }

    override fun hidePlaybackError() {
        findViewById<View>(R.id.player_error_overlay)?.visibility = View.GONE
    }

    /** Fullscreen draws the danmaku controls apart from the other buttons, behind a divider. */
    override fun setFullscreenDanmakuBarSeparate(separate: Boolean) {
        findViewById<View>(R.id.bw_full_danmaku_divider)?.visibility = if (separate) View.VISIBLE else View.GONE
    }

    override fun setErrorSwitchKernelVisible(visible: Boolean) {
        findViewById<PlayerErrorOverlayView>(R.id.player_error_overlay)?.showSwitchKernel = visible
    }

    override fun setLoopMode(mode: LoopMode) {
        loopMode = mode
    }

    override fun getLoopMode(): LoopMode = loopMode

    override fun getLastPlaybackError(): PlaybackErrorInfo? = lastError

    /** Ends the current episode now, as if it had played to its end. */
    override fun finishCurrentEpisodeEarly() = onAutoCompletion()

    /** Asked on completion; answering true keeps the player from going on or reporting Completed. */
    override fun setOnPlaybackCompletionInterceptor(interceptor: (() -> Any?)?) {
        completionGate = interceptor
    }

    /** The texture the video is drawn on, for a snapshot of the current frame. */
    fun getRenderProxy(): GSYRenderView = GSYRenderView(textureView)

    /** This view plays both in its slot and in fullscreen, so it is always the current player. */
    fun getCurrentPlayer(): BWVideoDetailPlayer = this

    fun release() = releaseOwnedPlayback()

    fun setSurfaceGesturesEnabled(enabled: Boolean) {
        surfaceGesturesEnabled = enabled
    }

    /** Releases the playback and drops every listener, callback and delegate the screen set. */
    fun disposeForActivityDestroy() {
        releaseOwnedPlayback()
        removeCallbacks(progressTicker)
        stateListeners.clear()
        controlsVisibilityListeners.clear()
        progressListeners.clear()
        seekListeners.clear()
        episodeChangedListener = null
        episodeDelegate = null
        callbacks = null
        completionGate = null
    }

    companion object {
        private const val PROGRESS_INTERVAL_MS = 500L
        private const val GESTURE_HUD_HIDE_MS = 800L
        private const val GESTURE_HUD_FADE_MS = 200L

        @JvmStatic
        fun playerCallbacksOf(player: BWVideoDetailPlayer): PlaybackCallbacks? = player.callbacks
    }
}
