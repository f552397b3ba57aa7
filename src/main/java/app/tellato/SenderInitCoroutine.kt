package app.tellato

import app.tellato.detail.LoadQueuedEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Hands the watch events saved by an earlier run back to the sender's queue. */
class SenderInitCoroutine(
    private val sender: WatchBatchSender,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val saved = withContext(Dispatchers.IO) { LoadQueuedEvents(sender.repository)() }
        sender.queue.restore(saved)
    }
}
