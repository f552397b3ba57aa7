/*
 * Public playback controller that runs a state machine through prepare, play, pause, seek, stop
 * and release, builds a fresh playback pipeline and media transport for each prepare, and reports
 * state changes, errors and rate changes to a single listener. Two counters, prepareGeneration and
 * stateSequence, are bumped by each operation so that code resuming after a listener callback can
 * tell whether that callback re-entered the player and superseded it. prepare must publish the
 * pipeline and attach the surface before calling prepareAsync. teardown shuts the transport,
 * releases the old pipeline, resets the public fields and only then moves the machine to IDLE.
 */
package com.att.player

import app.tellato.detail2.FetchScriptAction
import android.content.Context
import android.net.ConnectivityManager
import android.util.Log
import android.view.Surface
import carry.CarryExpiry
import app.player3.DeferredProvider
import app.player3.ChangedStates
import app.player3.MainThreadPoster
import engine.NoTransition
import engine.PlaybackEvent
import app.player3.PlaybackSession
import app.player3.ProbeLog
import app.player3.ProbeMetrics
import app.player3.ProbeSession
import app.player3.RenderEvent
import engine.SoftwareDecodePolicy
import engine.StateMachine
import engine.StateResult
import app.home.channel.ChannelActionHandler
import app.home.ArgBoundFunction2
import network.NetworkWatch
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import preloader.PreloadLauncher
import preloader.QueueDrainTask
import preload.SeekCompletion
import timing.TimingController
import media.hls.ConnectionHolder
import media.hls.ConnectionPool2
import media.hls.Lease
import media.hls.HttpCallFactory
import media.hls.RouteCarryState
import java.util.concurrent.TimeUnit
import media.hls.SegmentFetcher
import media.hls.TaskLoader

/**
 * ATT 播放器 —— 对外入口。
 *
 * ## 线程与回调
 * - 公开操作若不在主线程调用，会记录日志并转到主线程执行；在主线程调用时直接执行。
 * - [state] / [error] / [bufferingReason]：@Volatile，可在任意线程读取。
 *
 * ## listener
 * [release] 后 [listener] 置 null。
 */
class ATTPlayer(private val environment: ProbeSession) {

    /**
     * Written by handleStateResult, fail and teardown; readers on other threads may see it change
     * between two reads.
     */
    @Volatile
    var state = ATTPlayerState.IDLE
        private set

    /**
     * release clears this only after teardown, so the final IDLE notification from release still
     * reaches the listener.
     */
    @Volatile
    var listener: ATTPlayerListener? = null

    /**
     * Set by fail; cleared by teardown and by prepare.
     */
    @Volatile
    var error: ATTPlayerError? = null
        private set

    /**
     * prepare seeds it with the source's start position, and seekTo sets it to the clamped target
     * before the pipeline has moved; teardown resets it to 0.
     */
    @Volatile
    var currentPositionMs: Long = 0
        internal set

    @Volatile
    var durationMs: Long = 0
        internal set

    @Volatile
    var bufferedPositionMs: Long = 0
        internal set

    @Volatile
    var videoWidth: Int = 0
        internal set

    @Volatile
    var videoHeight: Int = 0
        internal set

    /**
     * Kept apart from volumeLevel so that unmuting restores the previous level; effectiveVolume
     * combines the two.
     */
    @Volatile
    private var muted: Boolean = false

    /**
     * Only applyRate writes it, so it stays finite and within 0.25–4.
     */
    @Volatile
    private var playbackRate: Float = 1.0f

    /**
     * setVolume clamps it to 0–1 and ignores non-finite input.
     */
    @Volatile
    private var volumeLevel: Float = 1.0f

    val isMuted: Boolean
        get() = muted

    val rate: Float
        get() = playbackRate

    val volume: Float
        get() = volumeLevel

    /** pipeline 的替换与 surface 绑定在 synchronized(this) 内进行。 */
    @Volatile
    private var pipeline: PlaybackSession? = null

    /**
     * Replaced each time makePipeline runs.
     */
    @Volatile
    private var loaderQueue: TaskLoader? = null

    /**
     * prepare installs a new recorder; the diagnostics getter locks the instance it read, so a
     * swap during a read cannot mix two sessions.
     */
    @Volatile
    private var diagnosticsRecorder = ProbeMetrics()

    /**
     * Created in prepare, shut down and cleared in teardown.
     */
    private var mediaTransport: ConnectionPool2? = null

    /** prepare / teardown 递增；用来判断回调之后当前操作是否已被取代。 */
    internal var prepareGeneration = 0

    /** 当前输出 surface，新 pipeline 创建时绑定。 */
    private var surface: Surface? = null

    /** teardown 保留了旧画面时置位，下一个 pipeline 创建后转交给它。 */
    private var pictureKeptOnPrepare = false
    /**
     * Bumped for every batch of state changes and by fail and teardown; a loop that sees it move
     * stops delivering its own states.
     */
    private var stateSequence = 0
    /**
     * Id returned by the pipeline for the latest seek; cleared by prepare, fail and teardown.
     */
    internal var seekRequestId: Int? = null
    /**
     * Once true, play, pause, prepare and seekTo log and return, and a second release returns
     * silently.
     */
    internal var released = false

    internal val stateMachine = StateMachine().apply {
        current = ATTPlayerState.IDLE
        bufferingReason = ATTBufferingReason.STARTUP
    }

    /** seekTo(callback) 的挂起回调，按 seek 请求 id 存放。 */
    internal val seekCallbacks = HashMap<Int, ATTSeekCallback>()

    /**
     * Null outside BUFFERING even when the machine still holds a reason.
     */
    val bufferingReason: ATTBufferingReason?
        get() = if (state == ATTPlayerState.BUFFERING) stateMachine.bufferingReason else null

    val diagnostics: ATTDiagnostics
        get() {
            val recorder = diagnosticsRecorder
            return synchronized(recorder) {
                // 进行中的卡顿计入累计时长。
                val stallStart = recorder.pausedAt
                // For a stall that started at 1000 with the clock now at 1600, 600 is added to
                // the stored total. The recorder counts nanoseconds; the snapshot shows milliseconds.
                val ongoingStall = if (stallStart != null) (recorder.clock() as Long) - stallStart else 0L
                // Null durations stay null, so unreached milestones show as null; integer division
                // truncates, e.g. 2_999_999 ns gives 2 ms.
                val ms = { ns: Long? -> ns?.div(1_000_000L) }
                ATTDiagnostics(
                    ms(recorder.durations[RenderEvent.PLAYLIST_LOADED]),
                    ms(recorder.durations[RenderEvent.FIRST_SEGMENT_LOADED]),
                    ms(recorder.durations[RenderEvent.FIRST_VIDEO_FRAME_DECODED]),
                    ms(recorder.durations[RenderEvent.FIRST_FRAME_RENDERED]),
                    ms(recorder.durations[RenderEvent.READY]),
                    recorder.path,
                    recorder.stallCount,
                    (recorder.accumulatedNanos + ongoingStall) / 1_000_000L,
                    recorder.droppedFrames,
                    recorder.lastUrl,
                    recorder.hopChain,
                    recorder.streamFormat,
                    recorder.videoCodec,
                    recorder.audioCodec,
                    recorder.stopReason,
                    ms(recorder.durations[RenderEvent.SURFACE_ATTACHED]),
                )
            }
        }

    /**
     * Read-only views of internal objects for tests.
     */
    internal val loaderQueueForTesting: TaskLoader? get() = loaderQueue

    internal val mediaTransportForTesting: ConnectionPool2? get() = mediaTransport

    internal val pipelineForTesting: PlaybackSession? get() = pipeline

    /**
     * Builds the ProbeSession from a context: chooses the decoding policy from the options,
     * registers one default-network watch and wraps the application context for timing and
     * connectivity.
     */
    @JvmOverloads
    constructor(context: Context, options: ATTPlayerOptions = ATTPlayerOptions()) : this(
        kotlin.run {
            val environment = if (options.forceSoftwareDecoding) {
                SoftwareDecodePolicy(true)
            } else {
                SoftwareDecodePolicy(false)
            }
            val applicationContext = context.applicationContext
            val cm = applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            // The flag flips from false to true once, so only the first construction that finds a
            // ConnectivityManager registers the watch; if registration throws, the flag stays set
            // and no later player retries it.
            if (cm != null && ProbeSession.started.compareAndSet(false, true)) {
                val watch = NetworkWatch()
                watch.handler = DeferredProvider(0)
                watch.lock = Any()
                try {
                    // registerDefaultNetworkCallback can throw RuntimeException; it is logged and
                    // the player is built without the watch.
                    cm.registerDefaultNetworkCallback(watch)
                } catch (e: RuntimeException) {
                    ProbeLog.log(Log.WARN, "network_watch_unavailable", "error" to e.javaClass.simpleName)
                }
            }
            ProbeSession(
                ConnectionPool2.shared,
                TimingController(applicationContext, 7),
                environment,
                ads2.DeferredAction(cm, 21),
            )
        },
    )

    /**
     * BUFFERING counts as playing, so a stall does not turn isPlaying false.
     */
    val isPlaying: Boolean
        get() = state == ATTPlayerState.PLAYING || state == ATTPlayerState.BUFFERING

    /**
     * On the main thread the action runs before the call returns; from any other thread the call
     * returns at once and the action runs later, so the caller cannot rely on the effect being
     * visible yet.
     */
    private fun onMain(action: () -> Unit) {
        if (MainThreadPoster.isMainThread()) {
            action()
        } else {
            ProbeLog.log(Log.WARN, "player_off_main_thread", "thread" to Thread.currentThread().name)
            MainThreadPoster.post { action() }
        }
    }

    /**
     * Mute overrides the level: muted with level 0.7 yields 0.
     */
    private fun effectiveVolume(): Float = if (muted) 0f else volumeLevel

    /**
     * rate 归一 + 去重：NaN / Infinity 记录后丢弃（不 clamp）。
     * @param newRate 倍速（0.25–4x，越界 clamp）
     */
    private fun applyRate(newRate: Float) {
        // Checked before clamping because coerceIn passes NaN through unchanged, and an infinite
        // rate would otherwise be clamped to 4 instead of dropped.
        if (newRate.isNaN() || newRate.isInfinite()) {
            ProbeLog.log(Log.ERROR, "player_rate_invalid", "rate" to newRate)
            return
        }
        // E.g. 8.0 becomes 4.0 and 0.1 becomes 0.25; if the result equals the current rate,
        // nothing is posted and the listener is not told.
        val clamped = newRate.coerceIn(0.25f, 4.0f)
        if (clamped == playbackRate) return
        playbackRate = clamped
        // Without a pipeline the rate is only stored; prepare replays it onto the next pipeline
        // when it is not 1.0.
        pipeline?.let { p ->
            p.postToScheduler(FetchScriptAction(p, clamped, 2))
        }
        listener?.onRateChanged(this, clamped)
    }

    /** release 之后的调用记录并忽略。 */
    private fun ignoredAfterRelease(call: String) {
        ProbeLog.log(Log.WARN, "player_call_after_release", "call" to call)
    }

    /**
     * One TaskLoader is shared by the segment fetcher, the preloader and the drain task, and it
     * becomes loaderQueue. Preloading is on only for DISK_LRU, and the start position is turned
     * from ms to µs (2000 ms gives 2_000_000).
     */
    private fun makePipeline(
        source: ATTMediaSource,
        url: HttpUrl,
        transport: ConnectionPool2,
        generation: Int,
    ): PlaybackSession {
        val config = environment
        val diagnostics = diagnosticsRecorder
        val queue = TaskLoader("com.att.player.loader").also { loaderQueue = it }
        val loader = SegmentFetcher(
            config.control,
            transport,
            source.headers,
            queue,
            ArgBoundFunction2(diagnostics, url, 1),
        )
        val preloadEnabled = source.cachePolicy == ATTCachePolicy.DISK_LRU
        val preload = PreloadLauncher(
            preloadEnabled,
            config,
            url,
            loader,
            diagnostics,
            queue,
            source.startPositionMs * 1000L,
        )
        return PlaybackSession(
            preload,
            diagnostics,
            config.loader,
            ads2.DeferredAction(loader, 4),
            ChannelActionHandler(config, this, generation),
            QueueDrainTask(queue, 0),
        )
    }

    /**
     * 拆播链路。
     * @param preservePictureUntilFirstFrame true 时交给 pipeline 尽量保留上一帧画面。
     */
    private fun teardown(preservePictureUntilFirstFrame: Boolean) {
        // Bumped first, so a listener call made during this teardown that re-enters prepare or
        // teardown changes the counter and suppresses the IDLE notification at the end.
        val generation = ++prepareGeneration
        val old = pipeline
        // Cleared under the lock that setSurface uses, so a concurrent setSurface cannot attach to
        // the pipeline being dismantled.
        synchronized(this) {
            pipeline = null
        }
        val transport = mediaTransport
        if (transport != null) {
            var carryCandidate: HttpCallFactory? = null
            var toClose: List<Lease> = emptyList()
            // The stopped flag lets only the first teardown of a transport collect its clients;
            // the lists are snapshotted and cleared under the lock, and the clients are closed
            // outside it.
            synchronized(transport.lock) {
                if (!transport.stopped) {
                    transport.stopped = true
                    val active = transport.current
                    // The default pool is offered to the carrier only when there is no active
                    // client; otherwise every client is closed.
                    carryCandidate = if (active == null) transport.defaultPool else null
                    val base = listOfNotNull(transport.defaultPool, active)
                    toClose = transport.retiring + (transport.candidates.map { it.pool } + base)
                    transport.current = null
                    transport.candidates.clear()
                    transport.pendingProbe = null
                    transport.retiring.clear()
                }
            }
            // 空闲的主客户端连接池尝试交给 carrier 保留（30 秒后到期），其余客户端直接关闭。
            for (client in toClose) {
                val pooled = client as HttpCallFactory
                if (pooled === carryCandidate) {
                    val carrier = pooled.carry
                    if (carrier == null) {
                        pooled.cancelAll()
                    } else if (pooled.released.compareAndSet(false, true)) {
                        pooled.shutdown.set(true)
                        // Read before cancelAll, so the client counts as idle only when nothing
                        // was running at teardown.
                        val inFlight = pooled.dispatcher.runningCallsCount()
                        pooled.dispatcher.cancelAll()
                        val pool = pooled.connectionPool
                        val clientGeneration = pooled.reuseCount
                        val idle = inFlight == 0
                        val lease = ConnectionHolder(pool, carrier.clock())
                        var accepted = false
                        var previous: ConnectionHolder? = null
                        synchronized(carrier.lock) {
                            // Accepted only when idle and the client's reuseCount equals the
                            // carrier's retryCount; e.g. reuseCount 3 against retryCount 4 is
                            // refused and the pool goes to carrier.timer.
                            if (idle && clientGeneration == carrier.retryCount) {
                                previous = carrier.pool
                                carrier.pool = lease
                                accepted = true
                            }
                        }
                        val kept: Boolean
                        if (!accepted) {
                            carrier.timer(pool)
                            kept = false
                        } else {
                            // The displaced lease's nowProvider runs outside the lock, cancelling
                            // its own pending expiry, and its pool is handed to carrier.timer.
                            previous?.let {
                                it.nowProvider()
                                carrier.timer(it.connectionPool)
                            }
                            // The new lease's nowProvider cancels this 30000 ms expiry, so a later
                            // teardown that displaces the lease stops the timer before it fires.
                            val expiry = RouteCarryState.carryExecutor.schedule(CarryExpiry(carrier, lease, 25), 30000L, TimeUnit.MILLISECONDS)
                            lease.nowProvider = { expiry.cancel(false) }
                            kept = true
                        }
                        ProbeLog.log(
                            Log.INFO,
                            "media_carry_offer",
                            "pool" to pooled.label,
                            "inFlight" to inFlight,
                            "connections" to pooled.connectionPool.connectionCount(),
                            "kept" to kept,
                        )
                        // Runs whether or not the carrier accepted the pool.
                        pooled.dispatcher.executorService.shutdown()
                    }
                } else {
                    pooled.cancelAll()
                }
            }
        }
        mediaTransport = null
        // A picture kept here is passed to the next prepare through pictureKeptOnPrepare.
        val keptPicture = old?.release(preservePictureUntilFirstFrame) ?: false
        if (old != null && keptPicture) {
            pictureKeptOnPrepare = true
        }
        seekRequestId = null
        currentPositionMs = 0
        durationMs = 0
        bufferedPositionMs = 0
        videoWidth = 0
        videoHeight = 0
        error = null
        // state becomes IDLE only when the machine reports a change; tearing down from IDLE sends
        // no callback.
        val stop = stateMachine.transition(PlaybackEvent.STOP)
        val sequence = ++stateSequence
        val changed = stop is ChangedStates
        if (changed) {
            state = ATTPlayerState.IDLE
        }
        // Seek callbacks are told before the IDLE notification, and any of them may re-enter the
        // player.
        cancelSeekCallbacks()
        // Both counters are checked, so a re-entrant prepare or state change from the seek
        // callbacks cancels this notification.
        if (prepareGeneration == generation && stateSequence == sequence && changed) {
            listener?.onStateChanged(this, ATTPlayerState.IDLE)
        }
    }

    /**
     * Each batch takes a new sequence number. If a listener call causes another transition, the
     * number moves and the rest of the batch is dropped; the return inside forEach leaves this
     * method. E.g. with [READY, PLAYING] and a listener that pauses on READY, PLAYING is never
     * delivered.
     */
    internal fun handleStateResult(result: StateResult) {
        if (result !is ChangedStates) return
        val generation = ++stateSequence
        result.states.forEach { changed ->
            if (stateSequence != generation) return
            state = changed
            if (changed == ATTPlayerState.READY) {
                ProbeLog.log(Log.INFO, "player_ready", "durationMs" to durationMs)
            }
            listener?.onStateChanged(this, changed)
        }
    }

    /** 清空并以 false 通知所有挂起的 seek 回调。 */
    private fun cancelSeekCallbacks() {
        // Snapshot and clear before notifying, so a callback that starts a new seekTo registers
        // into the empty map and is not cancelled in this pass.
        val callbacks = seekCallbacks.values.toList()
        seekCallbacks.clear()
        callbacks.forEach { it.onSeekComplete(false) }
    }

    internal fun fail(error: ATTPlayerError) {
        val current = stateMachine.current
        // A failure after stop, or a second failure, is dropped.
        if (current == ATTPlayerState.FAILED || current == ATTPlayerState.IDLE) return
        this.error = error
        seekRequestId = null
        // error is already set even if the machine refuses the FAIL transition.
        if (stateMachine.transition(PlaybackEvent.FAIL) !is ChangedStates) return
        // Bumping the sequence stops any handleStateResult loop still delivering states.
        stateSequence += 1
        state = ATTPlayerState.FAILED
        val generation = prepareGeneration
        // onError comes first; if it re-prepares or releases, seek cancellation and the FAILED
        // notification are skipped, and seek callbacks get the same check again.
        listener?.onError(this, error)
        if (prepareGeneration == generation && !released) {
            cancelSeekCallbacks()
            if (prepareGeneration == generation && !released) {
                listener?.onStateChanged(this, ATTPlayerState.FAILED)
            }
        }
    }

    fun pause() = onMain {
        if (released) {
            ignoredAfterRelease("pause")
            return@onMain
        }
        val result = stateMachine.transition(PlaybackEvent.PAUSE)
        // No transition means the pipeline is left untouched.
        if (result == NoTransition) return@onMain
        pipeline?.setUserPaused(false)
        handleStateResult(result)
    }

    fun play() = onMain {
        if (released) {
            ignoredAfterRelease("play")
            return@onMain
        }
        // Playing from ENDED rewinds first; seekTo runs inline here because this is already the
        // main thread.
        if (state == ATTPlayerState.ENDED) {
            val generation = prepareGeneration
            seekTo(0, null)
            if (prepareGeneration != generation || released) return@onMain
        }
        val result = stateMachine.transition(PlaybackEvent.PLAY)
        if (result == NoTransition) return@onMain
        pipeline?.setUserPaused(true)
        handleStateResult(result)
    }

    fun prepare(source: ATTMediaSource) = onMain {
        if (released) {
            ignoredAfterRelease("prepare")
            return@onMain
        }
        // Replacing a live source keeps the old picture until the new pipeline draws.
        if (state != ATTPlayerState.IDLE) teardown(preservePictureUntilFirstFrame = true)
        // teardown 的回调里可能已重新 prepare 或 release，此时放弃本次 prepare。
        if (released || state != ATTPlayerState.IDLE) {
            ProbeLog.log(
                Log.WARN,
                "player_prepare_superseded_in_callback",
                "state" to state,
                "released" to released,
                "oldPictureKept" to true,
            )
            return@onMain
        }
        // Also passed to makePipeline below, since prepareGeneration still equals it.
        val generation = ++prepareGeneration
        error = null
        seekRequestId = null
        durationMs = 0
        bufferedPositionMs = 0
        videoWidth = 0
        videoHeight = 0
        currentPositionMs = source.startPositionMs

        // A fresh recorder per prepare keeps the previous session's timings out of diagnostics.
        val diagnostics = ProbeMetrics().apply {
            reset()
        }
        diagnosticsRecorder = diagnostics
        // Listener calls from PREPARE may re-prepare or release; then this call stops here.
        handleStateResult(stateMachine.transition(PlaybackEvent.PREPARE))
        if (prepareGeneration != generation || released) return@onMain

        // Null for malformed input or non-http(s) schemes, e.g. an rtsp address fails with
        // UNSUPPORTED_FORMAT at PROBE.
        val url = source.url.toHttpUrlOrNull()
        if (url == null) {
            fail(
                ATTPlayerError(
                    ATTErrorCode.UNSUPPORTED_FORMAT,
                    "播放地址无效(只支持 http / https)",
                    ATTStage.PROBE,
                ),
            )
            return@onMain
        }
        // Any caller-set Host header, in any case such as "host", turns session rotation off.
        val supportsSessionRotation = source.headers.keys.none { it.equals("Host", ignoreCase = true) }
        val transport = ConnectionPool2(environment.control.carryState, "媒体", supportsSessionRotation)
        mediaTransport = transport
        val p = makePipeline(source, url, transport, prepareGeneration)
        // The kept picture is handed over as closing, and the flag is cleared whether or not it
        // was set.
        if (pictureKeptOnPrepare) {
            p.closing = true
        }
        pictureKeptOnPrepare = false
        // Rate and volume are replayed only when they differ from the 1.0 defaults.
        if (playbackRate != 1.0f) p.postToScheduler(FetchScriptAction(p, playbackRate, 2))
        val vol = effectiveVolume()
        if (vol != 1.0f) p.setVolume(vol)
        // Publishing and attaching in one locked block means setSurface either stores a surface
        // that is attached here or attaches to the new pipeline itself.
        synchronized(this) {
            pipeline = p
            p.attachSurface(surface)
        }
        if (!stateMachine.userPaused) p.setUserPaused(true)
        ProbeLog.log(
            Log.INFO,
            "player_prepare",
            "host" to url.host,
            "startMs" to source.startPositionMs,
            "cache" to source.cachePolicy,
        )
        // Milliseconds to microseconds, e.g. 1500 ms gives 1_500_000.
        p.prepareAsync(source.startPositionMs * 1000L)
    }

    fun release() = onMain {
        if (released) return@onMain
        // Set before teardown so calls made from the final IDLE callback are ignored.
        released = true
        teardown(preservePictureUntilFirstFrame = false)
        listener = null
        synchronized(this) {
            surface = null
        }
    }

    fun setMuted(value: Boolean) = onMain {
        muted = value
        pipeline?.setVolume(effectiveVolume())
    }

    fun setRate(value: Float) = onMain { applyRate(value) }

    /**
     * Not moved to the main thread; it runs on the caller's thread under the lock, and the stored
     * surface is attached to each new pipeline in prepare.
     */
    fun setSurface(surface: Surface?) {
        synchronized(this) {
            this.surface = surface
            pipeline?.attachSurface(surface)
        }
    }

    fun setVolume(value: Float) = onMain {
        // Non-finite input leaves the level unchanged, but the effective volume is still sent
        // again.
        if (value.isFinite()) volumeLevel = value.coerceIn(0f, 1f)
        pipeline?.setVolume(effectiveVolume())
    }

    /**
     * Returns to IDLE without the released check; the player can be prepared again afterwards.
     */
    fun stop() = onMain { teardown(preservePictureUntilFirstFrame = false) }

    @JvmOverloads
    fun seekTo(positionMs: Long, callback: ATTSeekCallback? = null) = onMain {
        if (released) {
            ignoredAfterRelease("seekTo")
            return@onMain
        }
        val p = pipeline
        val seekStateIllegal = state !in listOf(
            ATTPlayerState.READY,
            ATTPlayerState.PLAYING,
            ATTPlayerState.BUFFERING,
            ATTPlayerState.PAUSED,
            ATTPlayerState.ENDED,
        )
        // A refused seek never enters seekCallbacks; the callback goes to a posted SeekCompletion
        // instead.
        if (p == null || seekStateIllegal) {
            callback?.let { MainThreadPoster.post(SeekCompletion(it, 0)) }
            return@onMain
        }
        // With unknown duration (0) the upper bound is the request itself, so only negatives
        // change: -500 becomes 0. With durationMs 60000, 90000 becomes 60000.
        val max = if (durationMs > 0) durationMs else positionMs
        val clampedMs = positionMs.coerceIn(0L, max.coerceAtLeast(0L))
        currentPositionMs = clampedMs
        // ms to µs; the returned id keys the callback, and a newer seek replaces seekRequestId
        // while earlier callbacks stay stored.
        val verify = p.seek(clampedMs * 1000)
        seekRequestId = verify
        callback?.let { seekCallbacks[verify] = it }
        handleStateResult(stateMachine.transition(PlaybackEvent.SEEK))
    }

}
