package app.queue

import app.callback.DisplayQueue
import kotlinx.coroutines.CoroutineScope

/** Prepares the items waiting in [queue] in order, so they are ready when the queue shows them. */
class DrainQueueTask(private val queue: DisplayQueue) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (item in queue.pending.toList()) queue.renderer.prepare(item)
    }
}
