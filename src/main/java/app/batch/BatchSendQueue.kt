package app.batch

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Queues watch events and sends them a feed session at a time through [send] (session, events,
 * continuation; true when the batch was accepted). Events that come in while a batch is on its
 * way wait and go out together in the next one. A rejected batch stays queued until the next
 * event or restore. Every change of the queue is handed to [persist], so a restart loses nothing.
 */
class BatchSendQueue(
    private val scope: CoroutineScope,
    private val send: Function3<String, List<*>, Continuation<Boolean>, Any?>,
    private val persist: Function1<List<*>, Any?>,
) {
    private val pending = ArrayList<TellaToWatchEvent>()
    private var sendJob: Job? = null

    /** Puts events saved by an earlier run in front of the queue and sends them. */
    fun restore(events: List<TellaToWatchEvent>) {
        if (events.isEmpty()) return
        pending.addAll(0, events)
        persist(pending.toList())
        flush()
    }

    fun add(event: TellaToWatchEvent) {
        pending.add(event)
        persist(pending.toList())
        flush()
    }

    /** Starts sending unless a send is already running; that one picks up what is queued. */
    fun flush() {
        if (sendJob?.isActive == true || pending.isEmpty()) return
        sendJob = scope.launch {
            while (pending.isNotEmpty()) {
                val session = pending.first().feedSession
                val batch = pending.filter { it.feedSession == session }
                if (!sendBatch(session, batch)) break
                pending.removeAll(batch.toSet())
                persist(pending.toList())
            }
        }
    }

    private suspend fun sendBatch(session: String, events: List<TellaToWatchEvent>): Boolean =
        suspendCoroutineUninterceptedOrReturn<Boolean> { continuation ->
            send(session, events, continuation)
        }
}
