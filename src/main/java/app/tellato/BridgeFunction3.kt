package app.tellato

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Three-argument function references; [kind] selects the referenced member. */
class BridgeFunction3(
    private val kind: Int,
    private val receiver: Any?,
) : Function3<Any?, Any?, Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        // Kind 0 is a suspend call, so it returns either the result or the suspended marker.
        return when (kind) {
            0 -> {
                val session = p0 as String
                val events = p1 as List<*>
                val continuation = p2 as Continuation<Boolean>
                val sender = receiver as WatchBatchSender
                val call: suspend () -> Boolean = { sender.send(session, events) }
                // Starts the call on the caller's thread without dispatching. A suspended call
                // later delivers its result through the passed continuation.
                call.startCoroutineUninterceptedOrReturn(continuation)
            }
            // Kinds 1, 2 and the rest (a danmaku page load, the detail page's error record and a
            // page loader, whose receivers the rebuilt classes give another shape) stand in
            // BridgeFunction3Screens; nothing builds them.
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
