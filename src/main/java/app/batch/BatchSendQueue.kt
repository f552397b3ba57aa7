package app.batch

import app.player4.ResetAfterDelay
import app.player4.WatchEventFlusher
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Queues watch events ([sourceList], oldest first) and sends them a feed session at a time through
 * [send] (session, events, continuation; true when the batch was accepted). A flush
 * ([WatchEventFlusher]) runs at once when 10 or more are queued and sends while that many remain;
 * what is left goes out with a flush a minute later ([ResetAfterDelay]). Every change of the queue
 * is handed to [presenter], so a restart loses nothing; [callbacks] hears of each batch sent
 * (its size, whether it was accepted). (R8 merged this queue into SearchPanelController.)
 */
class BatchSendQueue(
    private val scope: CoroutineScope,
    private val send: Function3<String, List<*>, Continuation<Boolean>, Any?>,
    val presenter: Function1<List<*>, Any?>,
    val callbacks: (Int, Boolean) -> Unit = { _, _ -> },
) {
    val sourceList = ArrayDeque<TellaToWatchEvent>()

    /** Set while a flush runs; the flush clears it when it ends. */
    var expanded = false

    /** The delayed flush waiting to run, if any. */
    var job: Job? = null

    /** Puts events saved by an earlier run in front of the queue and sends them. */
    fun restore(events: List<TellaToWatchEvent>) {
        if (events.isEmpty()) return
        sourceList.addAll(0, events)
        presenter(sourceList.toList())
        show(false)
    }

    fun add(event: TellaToWatchEvent) {
        sourceList.add(event)
        presenter(sourceList.toList())
        if (sourceList.size >= 10) show(false) else startLoading()
    }

    /** Starts a flush unless one runs; [shutdown] sends everything, not only while 10 or more remain. */
    fun show(shutdown: Boolean) {
        if (expanded || sourceList.isEmpty()) return
        expanded = true
        job?.cancel()
        job = null
        scope.launch { with(WatchEventFlusher(this@BatchSendQueue, shutdown)) { flush() } }
    }

    /** Schedules a flush in a minute unless one is already waiting. */
    fun startLoading() {
        if (job != null) return
        job = scope.launch { with(ResetAfterDelay(this@BatchSendQueue)) { run() } }
    }

    /** Sends one batch of [session]; true when it was accepted. */
    suspend fun panel(session: String, events: List<*>): Boolean =
        suspendCoroutineUninterceptedOrReturn { continuation -> send(session, events, continuation) }
}
