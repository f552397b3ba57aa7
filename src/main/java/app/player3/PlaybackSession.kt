package app.player3

import android.view.Surface
import app.audio.output.AudioOutput
import app.dispatch.LambdaInvokerScreens
import app.core.DispatchHolder
import app.gesture.PlaybackAction
import app.gesture.PlaybackClock
import app.gesture.StateSnapshot
import app.gesture.SyncState
import app.gesture.TouchGestureHandler
import app.gl.GlRenderer
import app.tellato.PlaybackTask
import app.tellato.detail2.PanelBridge
import com.att.player.ATTDecoderPath
import com.att.player.ATTPlayerError
import common.ClockConfig
import decoder.VideoDecoder
import decoder.WatchdogReason
import source.PlaybackInput
import player.sleeptimer.SleepTimerAction
import timing.TimingController
import java.io.Closeable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.atomic.AtomicInteger

/** The decode threads of one pipeline; [stop] asks them to end, the releaser joins [threads]. */
class WorkerGroup {
    val threads = ArrayList<Thread>()
    @Volatile var stopped = false
    fun stop() {
        stopped = true
        threads.forEach { it.interrupt() }
    }
}

/** What a pipeline decodes with: the video decoder, the audio output and the media source. */
internal class PipelineComponents {
    @Volatile var decoder: VideoDecoder? = null
    @Volatile var output: AudioOutput? = null
    @Volatile var mediaSource: Closeable? = null
}

/** The image reader that hands decoded frames to the renderer; closed once on release. */
class FrameReader(@JvmField var holder: FrameReader.Holder?) {
    /** The reader's input surface, released when the reader closes. */
    class Holder(val target: Surface)

    val lock = Any()
    var closed = false
    var listener: Any? = null
}

/** The callback waiting for the first frame after a surface is attached. */
class FrameCallbackHolder {
    @Volatile var callback: (() -> Unit)? = null
}

/**
 * One prepared source of an ATTPlayer: loads it through [sessionFactory]'s [PlayerSession], keeps
 * the playback clock, buffer state and renderer, and reports [PlayerEvent]s to [listener].
 * State changes run on [scheduler] (one thread, so in order); blocking loads run on [worker].
 */
class PlaybackSession(
    val sessionFactory: () -> PlayerSession,
    val diagnostics: ProbeMetrics,
    val cache: TimingController,
    /** The loader's deferred action (ads2.DeferredAction kind 4); its job is not known yet. */
    val loaderAction: () -> Unit,
    val listener: (Any) -> Unit,
    val onReleasedTask: () -> Unit,
) {
    val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    val worker: ExecutorService = Executors.newSingleThreadExecutor()
    var workerGroup: WorkerGroup? = null
    internal val components = PipelineComponents()
    var frameReader: FrameReader? = null
    var renderHolder: DispatchHolder? = null
    val generation = AtomicInteger(0)
    private val seekIds = AtomicInteger(0)

    /** The source being played, once [prepareAsync] has built it. */
    @Volatile var source: PlayerSession? = null

    /** The current MediaPipeline; work of an older pipeline is dropped (see ActionTask). */
    @Volatile var decodeSession: Any? = null

    @Volatile var released = false
    @Volatile var stopped = false
    @Volatile var started = false
    @Volatile var finished = false
    @Volatile var failed = false
    /** Set when the previous source's picture stays on screen until this one's first frame. */
    @Volatile var closing = false

    val playbackClock = PlaybackClock()
    val clockSource = TouchGestureHandler(playbackClock, PlayerTask(this, 4))
    val bufferState = StateSnapshot().apply { state = SyncState.STARTING; isStalled = true }
    var scheduledFuture: ScheduledFuture<*>? = null
    val frameCallbackHolder = FrameCallbackHolder()

    /** The audio output playing this source's sound. */
    @Volatile var renderer: AudioOutput? = null
    var audioCodecName: String? = null
    var audioAbandoned = false
    var canAbandonAudio = true
    var audioEnded = false
    var audioReady = false
    var videoReady = false
    var detectorFinished = false

    val surfaceLock = Any()
    var surface: Surface? = null
    var surfaceReleased = false
    var retrySurfaceAttach = true
    var lastRetriedSurface: Surface? = null

    var durationUs = 0L
    var totalDurationUs: Long? = null
    var seekPending = false
    var prepareStageDone = false
    var hasVideo = false
    var hasAudio = false
    var bufferSizeHint: Long? = null
    var lastErrorReason: String? = null
    var firstFrameSeen = false
    var pendingPosition: Long? = null
    var pendingState: Any? = null
    var pendingSeekId: Int? = null
    var unusedCount = 0
    var playbackPositionUs = 0L
    var isEndingState = false
    var isStoppedForTransition = false
    var seekInProgress = false
    var bufferEmptyWarned = false
    var finalFrameTimeUs: Long? = null
    private var reportedStall = false
    private var volume = 1f

    /**
     * What the pipelines decode with, kept from one pipeline to the next: decoded video frames go
     * to the renderer's frame queue, decoder path changes to the diagnostics (LambdaInvokerScreens
     * kind 26).
     */
    internal val decoders = Decoders(
        { frame ->
            val gl = renderHolder?.primary as GlRenderer?
            if (gl == null) frame.process(false) else {
                gl.frameQueue.add(frame)
                gl.requestRender()
            }
        },
        LambdaInvokerScreens(this, 26).let { stats -> { path: ATTDecoderPath, reason: WatchdogReason? -> stats(path, reason); Unit } },
    )
    private val dispatcher = SessionDispatcher(this)
    private var pipeline: MediaPipeline? = null

    /**
     * Runs what [input] plays as pipeline [gen] from [startUs]: the previous one is cancelled and
     * its threads joined, the video decoder starts over for the new generation, the audio output
     * drives the clock, and the demux, audio and video loops get a thread each.
     */
    internal fun startPipeline(gen: Int, startUs: Long, input: PlaybackInput) {
        val stage = renderHolder ?: return
        val audio = renderer ?: return
        pipeline?.cancel()
        val group = workerGroup ?: WorkerGroup().also { workerGroup = it }
        // The old loops end once cancelled; the shared decoder starts over only after they have.
        group.threads.forEach { it.join() }
        group.threads.clear()
        decoders.videoDecoder?.let { it.reset(gen); it.discardBeforeUs = startUs }
        val next = MediaPipeline(gen, startUs, input, ClockConfig(false), decoders, stage, audio, dispatcher)
        pipeline = next
        media.hls.DeferredAction(this, next, 4).invoke()
        media.hls.DeferredAction(this, audio, 6).invoke()
        group.threads += Thread(next::openDemuxer, "att-demux-$gen").apply { start() }
        group.threads += Thread(next::runAudioLoop, "att-audio-$gen").apply { start() }
        group.threads += Thread(next::runVideoLoop, "att-video-$gen").apply { start() }
    }

    fun postToScheduler(task: () -> Unit) {
        if (!scheduler.isShutdown) scheduler.execute(task)
    }

    fun runSerially(task: () -> Unit) = postToScheduler(task)

    fun runOnMain(task: () -> Unit) = MainThreadPoster.post(task)

    fun execute(task: () -> Any?) {
        if (!worker.isShutdown) worker.execute { task() }
    }

    fun emitEvent(event: PlayerEvent) = listener(event)

    fun audioOutput(): AudioOutput? = renderer

    /** Ends the session with [error]; only the first error is reported. */
    fun reportError(error: ATTPlayerError) {
        if (released || failed) return
        failed = true
        diagnostics.stopWithReason(error.code.name)
        clockSource.deactivate()
        emitEvent(ErrorEvent(error))
    }

    /** Reports [error] from any thread through the scheduler. */
    fun onError(error: ATTPlayerError) = postToScheduler(PlayerErrorTask(this, error, 0))

    /** Builds the source and renderer on the worker and loads from [startUs]. */
    fun prepareAsync(startUs: Long) {
        playbackPositionUs = startUs
        synchronized(playbackClock) { playbackClock.resetAt(startUs) }
        execute {
            if (stopped) return@execute Unit
            val gl = GlRenderer(playbackClock, PlayerPoster(this))
            val bridge = PanelBridge(DispatchHolder(gl))
            renderHolder = DispatchHolder(gl, bridge)
            renderer = AudioOutput(PlayerPoster(this))
            try {
                bridge.startRenderer()
            } catch (e: app.gl.GlException) {
                media.hls.DeferredAction(this, e, 5).invoke()
                return@execute Unit
            }
            bridge.setSurface(synchronized(surfaceLock) { surface })
            val session = sessionFactory()
            source = session
            session.setMuted(volume == 0f)
            val error = session.prepare()
            postToScheduler {
                if (error != null) {
                    reportError(error)
                } else if (!released) {
                    session.position?.let { if (it > 0) durationUs = it }
                    prepareStageDone = true
                    emitEvent(PreparedEvent(durationUs / 1000, bufferState.isStalled))
                    startPipeline(generation.get(), startUs, session.seek(startUs))
                    updateBufferSpace()
                    updateLoadingState()
                }
            }
        }
    }

    /** Seeks to [positionUs]; returns the id the seek's completion event carries. */
    fun seek(positionUs: Long): Int {
        val id = seekIds.incrementAndGet()
        val gen = generation.incrementAndGet()
        postToScheduler {
            if (stopped) return@postToScheduler
            PlaybackTask(this, id, gen, positionUs).invoke()
            source?.seek(positionUs)?.let { startPipeline(gen, positionUs, it) }
        }
        return id
    }

    /** [playing] starts or stops the clock; see SleepTimerAction kind 2. */
    fun setUserPaused(playing: Boolean) = postToScheduler(SleepTimerAction(2, this, playing))

    fun setVolume(value: Float) {
        volume = value
        postToScheduler {
            renderer?.setVolume(value)
            source?.setMuted(value == 0f)
        }
    }

    fun attachSurface(surface: Surface?) {
        synchronized(surfaceLock) {
            this.surface = surface
            surfaceReleased = surface == null
        }
        (renderHolder?.secondary as PanelBridge?)?.setSurface(surface)
    }

    /**
     * Stops the session and releases it on the scheduler; returns whether its last picture stays
     * on screen ([keepPicture] and a frame was shown).
     */
    fun release(keepPicture: Boolean): Boolean {
        if (stopped) return false
        stopped = true
        pipeline?.cancel()
        components.decoder = decoders.videoDecoder
        source?.stop()
        if (!scheduler.isShutdown) scheduler.execute(PlayerRunnable(this, 2))
        return keepPicture && firstFrameSeen
    }

    fun onReleased() {
        source?.release()
        source = null
        onReleasedTask()
    }

    /** Periodic tick: moves the position on and reports progress while playing. */
    fun refreshPipeline() {
        if (released || stopped || failed) return
        val positionUs = synchronized(playbackClock) { playbackClock.readClockUs() }
        playbackPositionUs = if (durationUs > 0) positionUs.coerceAtMost(durationUs) else positionUs
        emitEvent(ProgressEvent(playbackPositionUs / 1000, (totalDurationUs ?: durationUs) / 1000))
    }

    /** Loading runs while the session plays or still has to fill its buffer. */
    fun updateBufferSpace() {
        val s = source ?: return
        s.setSuspended(stopped || finished || failed || (!started && !bufferState.isStalled))
    }

    /** Reports a stall or its end once per change, and holds the clock while stalled. */
    fun updateLoadingState() {
        val stalled = started && bufferState.isStalled && !finished && !failed
        if (stalled == reportedStall) return
        reportedStall = stalled
        if (stalled) clockSource.deactivate() else if (started) clockSource.activate()
        // A stall's time runs from here until stopSegment adds it to the recorder's total.
        synchronized(diagnostics) {
            if (stalled) diagnostics.pausedAt = (diagnostics.clock() as Number).toLong() else diagnostics.stopSegment()
        }
        emitEvent(if (stalled) StallEvent else UnstallEvent)
    }

    fun onBufferEvent(actions: List<PlaybackAction>) {
        for (action in actions) {
            source?.setSuspended(action == PlaybackAction.PAUSE_LOADING)
        }
    }
}
