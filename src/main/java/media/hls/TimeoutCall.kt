/*
 * Watches one call by polling on the loader's thread. watch records the start time and schedules
 * the first check. Each check updates byte progress, may run the race action once, and cancels the
 * call when a timeout is hit; otherwise it schedules the next check. cancel stops the polling but
 * leaves the call running.
 */
package media.hls

import app.player3.ProbeLog

class TimeoutCall(
    private val scheduler: TaskLoader,
    timeouts: TimeoutConfig,
    private val name: String,
    private val clock: () -> Long,
    private val context: (() -> Unit)?,
    private val timeout: Long?,
) {
    /** The media timeout that cancelled the call, or null. */
    var phase: SlowPhase? = null

    /**
     * The first-byte limit comes from minMs and the stall limit from maxMs.
     */
    val firstByteTimeoutMs = timeouts.minMs
    val stallTimeoutMs = timeouts.maxMs
    /** A control request (not labelled "media") waits this long for its response head. */
    val headerTimeoutMs get() = firstByteTimeoutMs
    private var call: CallHandle? = null
    private var timeoutTask: Cancelable? = null
    private var startTime = 0L
    /**
     * Time the race action ran; being set keeps it from running again.
     */
    private var lastTimeout: Long? = null
    private var lastActivity = 0L
    private var cancelled = false
    private var finished = false
    var headerTimedOut = false
    /**
     * Byte count seen at the last check; a change moves lastActivity.
     */
    private var lastBytes = 0L

    fun scheduleTimeout() {
        // Polls at one eighth of the smaller limit, at least 10 ms: limits of 8000 and 20000 poll
        // every 1000 ms, 40 and 100 every 10 ms.
        val delay = maxOf(10L, minOf(firstByteTimeoutMs, stallTimeoutMs) / 8)
        timeoutTask = scheduler.postDelayed(delay) { check() }
    }

    /**
     * One periodic check: runs the race action once its delay has passed without a response head,
     * then cancels the call on a missing head (control), a missing first byte or a stall (media).
     */
    private fun check() {
        timeoutTask = null
        val running = call
        // Any of these ends polling for good, since no new check is scheduled.
        if (cancelled || finished || running == null || running.isCanceled()) return
        val now = clock()
        val media = name.startsWith("media")
        val headReceived = running.isFinished()
        val bytes = running.contentLength()
        if (bytes != lastBytes) {
            lastBytes = bytes
            lastActivity = now
        }
        val raceAfter = timeout
        // The race action fires only before a head arrives, at most once, after raceAfter ms from
        // the start.
        if (!headReceived && context != null && raceAfter != null && lastTimeout == null && now - startTime >= raceAfter) {
            lastTimeout = now
            context.invoke()
        }
        // For a control call, a head ends watching, and no head within headerTimeoutMs cancels it.
        if (!media) {
            if (headReceived) {
                finished = true
                return
            }
            if (now - startTime >= headerTimeoutMs) {
                headerTimedOut = true
                ProbeLog.debug("header_timeout", "call" to name, "ms" to headerTimeoutMs)
                finished = true
                running.cancel()
                return
            }
        } else if (bytes == 0L && now - startTime >= firstByteTimeoutMs) {
            phase = SlowPhase.FIRST_BYTE
        } else if (bytes > 0L && now - lastActivity >= stallTimeoutMs) {
            phase = SlowPhase.STALL
        }
        if (phase != null) {
            ProbeLog.debug("media_timeout", "call" to name, "phase" to phase.toString())
            finished = true
            running.cancel()
            return
        }
        scheduleTimeout()
    }

    /**
     * Ignored once cancelled; otherwise it resets both the start and activity clocks.
     */
    fun watch(call: CallHandle) {
        if (cancelled) return
        this.call = call
        val now = clock()
        startTime = now
        lastActivity = now
        scheduleTimeout()
    }

    fun cancel() {
        cancelled = true
        timeoutTask?.cancel()
        timeoutTask = null
    }
}
