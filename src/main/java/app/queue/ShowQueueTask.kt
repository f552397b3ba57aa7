package app.queue

import app.callback.DisplayQueue
import kotlinx.coroutines.CoroutineScope

/** Shows the items of [queue] one after another until none is left, then lets the queue show again. */
class ShowQueueTask(private val queue: DisplayQueue, private val animate: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            while (queue.pending.isNotEmpty()) {
                val item = queue.pending.removeFirst()
                queue.renderer.prepare(item)
                queue.host.display(item, animate)
            }
        } finally {
            queue.showing = false
        }
    }
}
