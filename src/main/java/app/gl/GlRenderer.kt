/*
 * Drives video output through EGL and OpenGL ES 2. initEgl builds the display, the context, a 1x1
 * pbuffer, the YUV shader program and a SurfaceTexture on its OES texture, which is exposed as
 * inputSurface. scheduleRender takes the next due frame from the FrameScheduler under its lock.
 * Hardware frames become a pending Segment, and software frames are uploaded as YUV planes, after
 * which submitFrame and renderFrame draw and swap onto the window surface. attachSurface and
 * detachSurface add and remove the window surface while the pbuffer keeps the context current. A
 * software frame that arrives with no window is held until one is attached. handleError marks the
 * renderer released, which stops all later drawing.
 */
package app.gl

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLExt
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import app.gesture.PlaybackClock
import app.player3.PlayerMessageTask
import app.player3.PlayerPoster
import app.player3.PlayerTask
import app.player3.ProbeLog
import app.player3.RenderEvent
import app.videodetail.episodes.ScrollRestoreAction

import decoder.CodecFrame
import decoder.DecodeFrame
import decoder.SoftwareFrame
import pool.FramePool
import java.util.concurrent.atomic.AtomicInteger

/**
 * The EGL handles below stay at their EGL14 "no" values until initEgl succeeds, and release()
 * resets them to those values.
 */
class GlRenderer(val clock: PlaybackClock, val host: PlayerPoster) {
    /**
     * While this count is above zero, scheduleRender does nothing and pulls no frames.
     */
    val pendingCallbacks = AtomicInteger(0)
    var videoWidth = 0
    var videoHeight = 0
    val renderTask = app.gl.PlayerTask(this, 0)
    val presentTask = app.gl.PlayerTask(this, 1)
    /**
     * The scheduler's lock guards its position, paused flag and skipped count, and every access in
     * this class takes that lock.
     */
    val frameQueue = FrameScheduler(FramePool(25))
    val glThread = HandlerThread("com.example.player.gl")
    val lock = Any()
    var eglDisplay = EGL14.EGL_NO_DISPLAY
    var eglContext = EGL14.EGL_NO_CONTEXT
    var eglConfig: EGLConfig? = null
    var pbufferSurface = EGL14.EGL_NO_SURFACE
    var windowSurface = EGL14.EGL_NO_SURFACE
    var presentationTimeSupported = false
    var shaderProgram: YuvRenderer? = null
    var inputSurface: Surface? = null
    var surfaceTexture: SurfaceTexture? = null
    /**
     * Volatile, so other threads can read it; it is true only between a successful
     * eglCreateWindowSurface and detachSurface.
     */
    @Volatile var surfaceAttached = false
    /**
     * Selects which draw path the shader program uses. NONE means nothing drawable is loaded, so
     * attachSurface skips its redraw.
     */
    var frameFormat = BasicPreference.NONE
    /**
     * A software frame kept because no window surface existed when it came due. It is uploaded or
     * given back on the next attachSurface.
     */
    var heldFrame: SoftwareFrame? = null
    val texMatrix = FloatArray(16)
    /**
     * When set, the scheduleRender loop stops taking further frames.
     */
    var pendingFrame: Segment? = null
    val taskQueue = ArrayDeque<Segment>()
    @Volatile var firstFrameReady = false
    var firstFrameRendered = false
    var frameCounter = 0L
    var lastPresentNanos = 0L
    /**
     * Added to the scheduler's skipped count to form the drop total that reportDroppedFrames
     * compares against lastDropTotal.
     */
    var baseDropCount = 0
    var lastDropTotal = 0
    @Volatile var handler: Handler? = null
    var pendingSurface: Surface? = null
    /**
     * Once set, attachSurface, scheduleRender and requestRender all return at once.
     */
    @Volatile var stopped = false
    var released = false

    /**
     * Nonzero only while eglSwapBuffers is running; renderFrame resets it in a finally block even
     * if the swap throws.
     */
    @Volatile var swapStartNanos: Long = 0L

    /**
     * Any current window surface is detached first, so passing null simply removes the output.
     * Each failure path logs, posts a message task to the session and leaves the renderer with no
     * window.
     */
    fun attachSurface(surface: Surface?) {
        if (released || stopped) return

        detachSurface()
        if (surface == null) return
        if (!surface.isValid) {
            ProbeLog.log(6, "render_surface_invalid")
            val session = host.player
            session.postToScheduler(PlayerMessageTask(session, "Surface 已无效(isValid = false)", 2))
            return
        }

        // eglCreateWindowSurface can throw IllegalArgumentException as well as return
        // EGL_NO_SURFACE, so both outcomes are handled.
        val newSurface = try {
            EGL14.eglCreateWindowSurface(
                eglDisplay,
                eglConfig,
                surface,
                intArrayOf(EGL14.EGL_NONE),
                0
            )
        } catch (e: IllegalArgumentException) {
            val js = arrayOf(Pair("error", e.message))
            ProbeLog.log(6, "render_surface_create_failed", *js)
            val session = host.player
            val text = "eglCreateWindowSurface 抛出: " + e.message
            session.postToScheduler(PlayerMessageTask(session, text, 2))
            return
        }
        if (newSurface == null || newSurface == EGL14.EGL_NO_SURFACE) {
            val egl = Integer.toHexString(EGL14.eglGetError())
            val js = arrayOf(Pair("egl", egl))
            ProbeLog.log(6, "render_surface_create_failed", *js)
            val session = host.player
            val text = "eglCreateWindowSurface 失败 egl=0x$egl"
            session.postToScheduler(PlayerMessageTask(session, text, 2))
            return
        }

        windowSurface = newSurface
        surfaceAttached = true
        val p1 = frameFormat.name
        val p2 = heldFrame != null
        val params = arrayOf(Pair("lastFrame", p1), Pair("heldSoftware", p2))
        ProbeLog.log(4, "render_surface_attached", *params)
        val session = host.player
        session.diagnostics.markOnce(RenderEvent.SURFACE_ATTACHED)
        session.postToScheduler(PlayerTask(session, 6))

        // A held software frame from an older scheduler generation is only given back. A current
        // one is uploaded, and format becomes YUV. If the upload fails, handleError has already
        // run, so the method returns without drawing.
        val pending = heldFrame
        if (pending != null) {
            heldFrame = null
            if (!frameQueue.isCurrent(pending.rotation)) {
                pending.process(false)
            } else if (renderHeldFrame(pending)) {
                frameFormat = BasicPreference.YUV
            } else {
                return
            }
        }
        // Redraws the last loaded frame at once with a zero presentation offset, so a new surface
        // does not stay blank until the next frame is due.
        if (frameFormat != BasicPreference.NONE) {
            renderFrame(0L)
        }
    }

    fun detachSurface() {
        if (windowSurface == EGL14.EGL_NO_SURFACE) return
        // Switches the context to the pbuffer before destroying the window surface, so the context
        // stays current on a live surface.
        EGL14.eglMakeCurrent(eglDisplay, pbufferSurface, pbufferSurface, eglContext)
        EGL14.eglDestroySurface(eglDisplay, windowSurface)
        windowSurface = EGL14.EGL_NO_SURFACE
        surfaceAttached = false
        ProbeLog.log(4, "render_surface_detached")
    }

    /**
     * ptsUs is an offset from now in microseconds, not an absolute time. Any EGL failure goes
     * through handleEglError, which either drops the surface or ends the renderer.
     */
    fun renderFrame(ptsUs: Long) {
        if (released || windowSurface == EGL14.EGL_NO_SURFACE) return
        if (!EGL14.eglMakeCurrent(eglDisplay, windowSurface, windowSurface, eglContext)) {
            handleEglError("eglMakeCurrent")
            return
        }
        // The size is queried on every draw, so the viewport follows the window's current
        // dimensions.
        val viewport = IntArray(2)
        EGL14.eglQuerySurface(eglDisplay, windowSurface, EGL14.EGL_WIDTH, viewport, 0)
        EGL14.eglQuerySurface(eglDisplay, windowSurface, EGL14.EGL_HEIGHT, viewport, 1)
        GLES20.glViewport(0, 0, viewport[0], viewport[1])

        try {
            checkNotNull(shaderProgram).draw(frameFormat, texMatrix)
        } catch (e: GlException) {
            handleError(e)
            return
        }

        // The target time is now plus the offset converted to nanoseconds. For example, 20000 µs
        // gives nanoTime() + 20,000,000, and a negative offset counts as 0.
        if (presentationTimeSupported) {
            EGLExt.eglPresentationTimeANDROID(
                eglDisplay,
                windowSurface,
                System.nanoTime() + ptsUs.coerceAtLeast(0L) * 1000
            )
        }

        val swapOk: Boolean
        swapStartNanos = System.nanoTime()
        try {
            swapOk = EGL14.eglSwapBuffers(eglDisplay, windowSurface)
        } finally {
            swapStartNanos = 0L
        }
        if (!swapOk) {
            handleEglError("eglSwapBuffers")
            return
        }

        // Runs once per renderer. The first swap with a loaded format sets both flags and posts
        // one task to the session.
        if (frameFormat != BasicPreference.NONE && !firstFrameRendered) {
            firstFrameRendered = true
            firstFrameReady = true
            val session = host.player
            session.diagnostics.markOnce(RenderEvent.FIRST_FRAME_RENDERED)
            session.postToScheduler(PlayerTask(session, 5))
        }
    }

    /**
     * Setting released first makes this run only once. The scheduler is cancelled and the held
     * frame is given back before the error message is posted.
     */
    fun handleError(e: GlException) {
        if (released) return
        released = true
        val params = arrayOf(Pair("error", e.message))
        ProbeLog.log(6, "render_failed", *params)
        frameQueue.cancel()
        heldFrame?.process(false)
        heldFrame = null
        val session = host.player
        val msg = e.message ?: "GL 错误"
        session.postToScheduler(PlayerMessageTask(session, msg, 1))
    }

    /**
     * Steps run in a fixed order, and each one throws GlException on failure. Handles created
     * before a failure stay in their fields, and release() checks each before destroying it. The
     * context must be current on the 1x1 pbuffer before YuvRenderer is built, because that creates
     * GL objects.
     */
    @Throws(GlException::class)
    fun initEgl(handler: Handler) {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw GlException("eglGetDisplay 失败", null)
        }
        val versions = IntArray(2)
        if (!EGL14.eglInitialize(eglDisplay, versions, 0, versions, 1)) {
            throw GlException("eglInitialize 失败 0x${eglErrorHex()}", null)
        }

        // Asks for RGBA8888 with ES2 support, usable for both pbuffer and window surfaces, so one
        // config serves the pbuffer and every later window surface.
        val attribs = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT or EGL14.EGL_WINDOW_BIT,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        if (!EGL14.eglChooseConfig(
                eglDisplay,
                attribs,
                0,
                configs,
                0,
                1,
                numConfigs,
                0
            ) || numConfigs[0] == 0
        ) {
            throw GlException("eglChooseConfig 失败 0x${eglErrorHex()}", null)
        }
        eglConfig = checkNotNull(configs[0])

        eglContext = EGL14.eglCreateContext(
            eglDisplay,
            eglConfig,
            EGL14.EGL_NO_CONTEXT,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE),
            0
        )
        if (eglContext == EGL14.EGL_NO_CONTEXT) {
            throw GlException("eglCreateContext 失败 0x${eglErrorHex()}", null)
        }

        pbufferSurface = EGL14.eglCreatePbufferSurface(
            eglDisplay, eglConfig, intArrayOf(
                EGL14.EGL_WIDTH, 1,
                EGL14.EGL_HEIGHT, 1,
                EGL14.EGL_NONE
            ), 0
        )
        if (pbufferSurface == EGL14.EGL_NO_SURFACE) {
            throw GlException("eglCreatePbufferSurface 失败 0x${eglErrorHex()}", null)
        }
        if (!EGL14.eglMakeCurrent(
                eglDisplay,
                pbufferSurface,
                pbufferSurface,
                eglContext
            )
        ) {
            throw GlException("eglMakeCurrent 失败 0x${eglErrorHex()}", null)
        }

        // Presentation times are set in renderFrame only when this extension name appears in the
        // EGL extension string.
        val ext = EGL14.eglQueryString(eglDisplay, EGL14.EGL_EXTENSIONS)
        presentationTimeSupported =
            ext != null && ext.contains("EGL_ANDROID_presentation_time", false)

        val program = YuvRenderer()
        shaderProgram = program
        // New-frame callbacks from the SurfaceTexture go to FrameListener on the handler passed
        // in.
        val surfaceTexture = SurfaceTexture(program.oesTexture)
        surfaceTexture.setOnFrameAvailableListener(FrameListener(this), handler)
        this.surfaceTexture = surfaceTexture
        inputSurface = Surface(this.surfaceTexture)
        Matrix.setIdentityM(texMatrix, 0)

        val p0 = "${versions[0]}.${versions[1]}"
        val p1 = presentationTimeSupported
        val params = arrayOf(Pair("egl", p0), Pair("presentationTime", p1))
        ProbeLog.log(4, "render_gl_ready", *params)
    }

    /**
     * A Segment from an older generation is dropped. If its format is the one currently loaded,
     * frameFormat is reset to NONE so no redraw shows stale content.
     */
    fun submitFrame(frame: Segment, immediate: Boolean, format: BasicPreference) {
        if (!frameQueue.isCurrent(frame.level)) {
            if (format != BasicPreference.NONE && frameFormat == format) {
                frameFormat = BasicPreference.NONE
            }
            return
        }
        if (format != BasicPreference.NONE) {
            frameFormat = format
        }

        // Notify the session only once per generation
        val posted = synchronized(frameQueue.lock) {
            if (frame.level != frameQueue.position || frameQueue.paused) {
                false
            } else {
                frameQueue.paused = true
                true
            }
        }
        if (posted) {
            val session = host.player
            session.postToScheduler(PlayerTask(session, 4))
        }
        // A change in count or rank updates the stored video size and posts ScrollRestoreAction
        // with the new width and height.
        if (frame.count != videoWidth || frame.rank != videoHeight) {
            videoWidth = frame.count
            videoHeight = frame.rank

            val session = host.player
            session.postToScheduler(
                ScrollRestoreAction(session, videoWidth, videoHeight)
            )
        }
        // When not immediate, the frame is only recorded. attachSurface later draws it once a
        // window exists.
        if (immediate) {
            renderFrame(frame.duration)
        }
    }

    /**
     * Uses the window surface when one is attached and the pbuffer otherwise, so uploads work with
     * or without a window.
     */
    @Throws(GlException::class)
    fun makeCurrent() {
        val surface =
            if (windowSurface != EGL14.EGL_NO_SURFACE) windowSurface else pbufferSurface
        if (!EGL14.eglMakeCurrent(eglDisplay, surface, surface, eglContext)) {
            throw GlException(
                "eglMakeCurrent 失败 0x" + Integer.toHexString(EGL14.eglGetError()),
                null
            )
        }
    }

    /**
     * Pulls frames until one is pending, a wait is scheduled, or the scheduler has nothing to
     * give. Frames the scheduler releases in each pass are given back outside its lock.
     */
    fun scheduleRender() {
        if (released || stopped || pendingCallbacks.get() > 0) return
        val h = handler ?: return
        // Removing the queued renderTask first leaves at most one scheduled pass.
        h.removeCallbacks(renderTask)

        while (true) {
            if (pendingFrame != null || pendingCallbacks.get() != 0) {
                return
            }

            // Each clock value is read under the clock's own lock, and the scheduler is then
            // queried under its lock.
            val isPlaying = synchronized(clock) { clock.running }
            val posUs = clock.getCurrentUs()
            var speed = synchronized(clock) { clock.rate }
            val readyFrames = ArrayList<DecodeFrame>(0)
            val waitResult =
                synchronized(frameQueue.lock) {
                    // Speed counts as zero while paused
                    if (!isPlaying) speed = 0.0f
                    frameQueue.next(posUs, speed, isPlaying, readyFrames)
                }
            for (item in readyFrames) item.process(false)
            reportDroppedFrames()

            when (waitResult) {
                Decisions -> return
                is WaitDelay -> {
                    // Long.MAX_VALUE means no wake-up time is known, so nothing is posted.
                    // Otherwise the value is divided by 1000 and rounded up, with a minimum of 1,
                    // to form the postDelayed delay. For example, 1500 gives 2 and 0 gives 1.
                    if (waitResult.delayMs != Long.MAX_VALUE) {
                        h.postDelayed(
                            renderTask,
                            ((waitResult.delayMs + 999) / 1000).coerceAtLeast(1L)
                        )
                    }
                    return
                }
                is ReadyItem -> {
                    val frame = waitResult.item
                    // Scales the wait by playback rate and passes it as the Segment's last
                    // argument. For example, 40000 at rate 2.0 gives 20000, and when paused it is
                    // 0.
                    val delayPosUs = if (isPlaying) {
                        synchronized(clock) { (waitResult.delayMs / clock.rate).toLong() }
                    } else {
                        0L
                    }
                    // A frame from an older generation is given back without drawing.
                    if (!frameQueue.isCurrent(frame.rotation)) {
                        frame.process(false)
                    } else {
                        when (frame) {
                            is CodecFrame -> {
                                // process(true) reports whether the frame was actually released to
                                // the output. Only then is a numbered Segment made pending, which
                                // ends the loop on its next check.
                                if (frame.process(true)) {
                                    frameCounter++
                                    pendingFrame = Segment(
                                        frame.width,
                                        frameCounter,
                                        frame.height,
                                        frame.pts,
                                        frame.rotation,
                                        delayPosUs
                                    )
                                    // Posts presentTask 200 ms later; release() removes it.
                                    handler?.postDelayed(presentTask, 200L)
                                } else {
                                    if (ProbeLog.debugEnabled) {
                                        val params = arrayOf(Pair("pts", frame.pts))
                                        ProbeLog.debug("render_frame_void", *params)
                                    }
                                }
                            }
                            is SoftwareFrame -> {
                                // This local shadows the pendingFrame field, so the software path
                                // leaves the field unset and the loop continues to the next frame.
                                val pendingFrame = Segment(
                                    frame.width,
                                    0L,
                                    frame.height,
                                    frame.pts,
                                    frame.rotation,
                                    delayPosUs
                                )

                                // With no window, the newest software frame replaces any older
                                // held one, which is given back. The Segment still goes through
                                // submitFrame, so size and first-position notices are sent.
                                if (windowSurface == EGL14.EGL_NO_SURFACE) {
                                    heldFrame?.process(false)
                                    heldFrame = frame
                                    submitFrame(pendingFrame, false, BasicPreference.NONE)
                                } else {
                                    heldFrame?.process(false)
                                    heldFrame = null
                                    // submitFrame runs only if the upload worked; on failure,
                                    // handleError has already released the renderer.
                                    if (renderHeldFrame(frame)) {
                                        submitFrame(
                                            pendingFrame,
                                            true,
                                            BasicPreference.YUV
                                        )
                                    }
                                }
                            }
                        }
                    }
                    host.player.updateBufferSpace()
                }
            }
        }
    }

    /**
     * Reports only the change since the last call. For example, with lastDropTotal 5, skipped 7
     * and base 0, delta is 2. stallCount grows only when delta is positive and diagnostics has a
     * start time.
     */
    fun reportDroppedFrames() {
        val total = synchronized(frameQueue.lock) { frameQueue.skipped } + baseDropCount
        if (total == lastDropTotal) return
        val delta = total - lastDropTotal
        lastDropTotal = total
        if (ProbeLog.debugEnabled) {
            val params = arrayOf(Pair("count", delta), Pair("total", total))
            ProbeLog.debug("render_dropped", *params)
        }
        val m = host.player.diagnostics
        synchronized(m) {
            if (m.startTime != null && delta > 0) m.stallCount += delta
        }
        host.player.updateBufferSpace()
    }

    /**
     * Replaces any queued renderTask with one posted at once; it does nothing before a handler
     * exists.
     */
    fun requestRender() {
        if (stopped) return
        val h = handler ?: return
        h.removeCallbacks(renderTask)
        h.post(renderTask)
    }

    /**
     * Gives back the held frame and releases the SurfaceTexture and Surface before touching EGL.
     * GL deletions need a current context, so they run on the pbuffer before any EGL handle is
     * destroyed.
     */
    fun release() {
        handler?.removeCallbacks(renderTask)
        handler?.removeCallbacks(presentTask)
        taskQueue.clear()
        heldFrame?.process(false)
        heldFrame = null
        surfaceTexture?.release()
        surfaceTexture = null
        inputSurface?.release()

        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            if (eglContext != EGL14.EGL_NO_CONTEXT && pbufferSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglMakeCurrent(
                    eglDisplay,
                    pbufferSurface,
                    pbufferSurface,
                    eglContext
                )
                // Deletes both programs and all four textures, the OES one and three plane
                // textures, in one call.
                shaderProgram?.let {
                    GLES20.glDeleteProgram(it.oesProgram)
                    GLES20.glDeleteProgram(it.yuvProgram)
                    GLES20.glDeleteTextures(
                        4,
                        intArrayOf(
                            it.oesTexture,
                            it.planeTextures[0],
                            it.planeTextures[1],
                            it.planeTextures[2]
                        ),
                        0
                    )
                }
            }
            shaderProgram = null

            // Detaching first switches to the pbuffer and destroys the window surface. The context
            // is then unbound so that the pbuffer and context can be destroyed.
            detachSurface()
            EGL14.eglMakeCurrent(
                eglDisplay,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_SURFACE,
                EGL14.EGL_NO_CONTEXT
            )
            if (pbufferSurface != EGL14.EGL_NO_SURFACE) {
                EGL14.eglDestroySurface(eglDisplay, pbufferSurface)
            }
            if (eglContext != EGL14.EGL_NO_CONTEXT) {
                EGL14.eglDestroyContext(eglDisplay, eglContext)
            }
            EGL14.eglReleaseThread()
        }
        // Resetting the handles makes a second release() skip the EGL teardown.
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        pbufferSurface = EGL14.EGL_NO_SURFACE
    }

    /**
     * The frame is given back after the upload whether or not it succeeded. Returns true only when
     * the planes were uploaded.
     */
    fun renderHeldFrame(frame: SoftwareFrame): Boolean {
        try {
            makeCurrent()
            checkNotNull(shaderProgram).uploadYuv(frame)
        } catch (e: GlException) {
            frame.process(false)
            handleError(e)
            return false
        }
        frame.process(false)
        return true
    }

    /**
     * A lost context ends the renderer through handleError. Any other EGL error only detaches the
     * window, so a later attachSurface can resume output.
     */
    fun handleEglError(where: String) {
        val err = EGL14.eglGetError()
        if (err == EGL14.EGL_CONTEXT_LOST) {
            handleError(GlException("EGL 上下文丢失 @ $where", null))
            return
        }
        val p0 = Integer.toHexString(err)
        val params = arrayOf(Pair("where", where), Pair("egl", p0))
        ProbeLog.log(5, "render_surface_lost", *params)
        detachSurface()
    }

    companion object {
        /**
         * Reads and clears the thread's last EGL error and formats it in hex for exception
         * messages.
         */
        fun eglErrorHex(): String =
            Integer.toHexString(EGL14.eglGetError())
    }
}
