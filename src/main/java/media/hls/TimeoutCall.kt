package media.hls

import app.context.RequestContext
import app.deferred.DeferredAction

class TimeoutCall(
    private val scheduler: TaskLoader,
    timeouts: TimeoutConfig,
    private val name: String,
    private val clock: () -> Long,
    private val context: RequestContext,
    private val timeout: Long?,
) {
    var listener: SlowPhase? = null

    private val firstByteTimeout = timeouts.minMs
    private val idleTimeout = timeouts.maxMs
    private var call: CallHandle? = null
    private var timeoutTask: Cancelable? = null
    private var startTime = 0L
    private var lastTimeout: Long? = null
    private var lastActivity = 0L
    private var cancelled = false
    private var finished = false
    private var timedOut = false

    fun scheduleTimeout() {
        // Checks run at an eighth of the smaller timeout, with a floor of 10 ms. Example: 8000 and
        // 20000 give 1000 ms, while 40 gives 10 ms.
        val delay = maxOf(10L, minOf(firstByteTimeout, idleTimeout) / 8)
        val c1 = DeferredAction(this, 18)
        timeoutTask = scheduler.postDelayed(delay, c1)
    }

    fun start(call: CallHandle) {
        // A start after cancel is ignored, so no check is scheduled.
        if (cancelled) return
        this.call = call
        val now = clock()
        startTime = now
        scheduleTimeout()
    }

    /**
     * Only the pending check is stopped. The call held here is left running.
     */
    fun cancel() {
        cancelled = true
        timeoutTask?.cancel()
        timeoutTask = null
    }
}
