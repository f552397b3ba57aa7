/*
 * Tracks one request task: its calls and timeout, a cancellation flag, a one-shot result callback
 * and a pending handler pair, all guarded by one lock, with every callback invoked only after the
 * lock is released. cancel stops the calls and timeout, then finishes with a cancellation error
 * through complete. complete hands the result to the dispatcher at most once, because it clears
 * the callback. A pair's first handler runs from onStart; its second runs on completion, on
 * runCompletion, or when a newer pair replaces it.
 */
package media.hls

import okhttp3.HttpUrl
import com.att.player.ATTErrorCode
import com.att.player.ATTPlayerError
import com.att.player.ATTStage

class CallController(
    val dispatcher: TaskLoader,
    private var onResult: ((PlayerEvent) -> Unit)?,
    private val stage: ATTStage,
    /** Told the redirect hops of each response (a traffic listener), despite its name. */
    val onError: ((Any?) -> Unit)?
) : TaskHandle {
    var primaryCall: CallHandle? = null
    var secondaryCall: CallHandle? = null
    internal var active: Boolean = false
    internal var timeoutTask: Cancelable? = null
    internal var cancelled: Boolean = false
    @Volatile
    var lambda: ((ChunkBuffer, HttpUrl?) -> Unit)? = null
    internal val lock = Any()
    private var pendingHandlers: Pair<(() -> kotlin.Unit)?, (() -> kotlin.Unit)?>? = null

    init {
        setPriority(Priority.HIGH)
    }

    override fun setPriority(priority: Priority) {
    }

    override fun onStart() {
        val handlers = synchronized(lock) {
            val h = pendingHandlers
            pendingHandlers = null
            h
        }
        // Taking and clearing the pair in one locked step means a pair's first handler runs at
        // most once, and never after completion has claimed the pair.
        handlers?.let { kotlin.Unit.apply { it.first?.invoke() } }
    }

    /**
     * Returns false once cancel has run, and the call is then not stored, so a later cancel will
     * not stop it.
     */
    fun attachCall(call: CallHandle): Boolean = synchronized(lock) {
        if (cancelled) false else {
            primaryCall = call
            true
        }
    }

    override fun cancel() {
        var primary: CallHandle? = null
        var secondary: CallHandle? = null
        var timeout: Cancelable? = null
        synchronized(lock) {
            cancelled = true
            primary = primaryCall
            secondary = secondaryCall
            timeout = timeoutTask
            primaryCall = null
            secondaryCall = null
            active = false
            timeoutTask = null
        }
        primary?.cancel()
        secondary?.cancel()
        timeout?.cancel()
        // The cancellation error reaches the result callback only if complete has not already run.
        complete(ErrorEvent(ATTPlayerError(ATTErrorCode.CANCELLED, "\u5df2\u53d6\u6d88", stage)))
    }

    fun complete(result: PlayerEvent) {
        var callback: ((PlayerEvent) -> kotlin.Unit)? = null
        var completion: Pair<(() -> kotlin.Unit)?, (() -> kotlin.Unit)?>? = null
        synchronized(lock) {
            callback = onResult
            completion = pendingHandlers
            onResult = null
            primaryCall = null
            secondaryCall = null
            active = false
            timeoutTask = null
            pendingHandlers = null
        }
        // The pending completion handler runs on the calling thread, before the result is posted
        // to the dispatcher.
        completion?.second?.invoke()
        callback?.let { dispatcher.post { it(result) } }
    }

    fun whenReady(onRun: () -> Unit, onComplete: () -> Unit) {
        var immediate = false
        var previous: Pair<(() -> kotlin.Unit)?, (() -> kotlin.Unit)?>? = null
        synchronized(lock) {
            if (onResult == null) {
                immediate = true
            } else {
                previous = pendingHandlers
                pendingHandlers = Pair(onRun, onComplete)
            }
        }
        when {
            // After completion the new handler runs at once; otherwise the replaced pair gets its
            // second handler, and its first handler never runs.
            immediate -> onComplete()
            previous != null -> previous?.second?.invoke()
        }
    }

    fun isCancelled(): Boolean = synchronized(lock) { cancelled }

    fun runCompletion() {
        val action = synchronized(lock) {
            val p = pendingHandlers
            pendingHandlers = null
            p
        }
        action?.second?.invoke()
    }
}
