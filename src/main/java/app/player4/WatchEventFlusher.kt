/*
 * Sends the controller's queued watch events in batches of up to 20 from one feed session,
 * reporting each attempt through callbacks and a queue snapshot through presenter. A failure
 * returns the batch to the queue and stops; finally clears expanded and restarts loading if events
 * remain.
 */
package app.player4

import app.batch.BatchSendQueue as SearchPanelController
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import kotlinx.coroutines.CoroutineScope

class WatchEventFlusher(
    private val containerOwner: SearchPanelController,
    private val isShutdown: Boolean,
) {

    suspend fun CoroutineScope.flush() {
        var success = false
        // The queue must be non-empty on entry, since first() throws otherwise.
        val queue = containerOwner.sourceList

        try {
            while (true) {
                // flush batch 限定单会话——只 drain/提交队首会话的事件，
                // 队列里其余会话的事件留待后续轮次冲刷。
                val sessionId = queue.first().feedSession
                val batch = ArrayList<TellaToWatchEvent>(20)
                while (batch.size < 20 && queue.isNotEmpty() && queue.first().feedSession == sessionId) {
                    batch.add(queue.removeFirst())
                }
                // An exception from panel counts as a failed send.
                success = runCatching { containerOwner.panel(batch.first().feedSession, batch) }
                    .getOrDefault(false)

                containerOwner.callbacks(batch.size, success)
                if (!success) {
                    // 发送失败：按原顺序放回队首，队列最多保留 200 条。
                    batch.asReversed().forEach { queue.addFirst(it) }
                    // Trimming starts at the head, so restored events go first: 215 queued become
                    // 200 by dropping 15.
                    while (queue.size > 200) {
                        queue.removeFirst()
                    }
                    containerOwner.presenter(queue.toList())
                    break
                }

                containerOwner.presenter(queue.toList())
                if (queue.isEmpty()) {
                    break
                }

                // Outside shutdown, fewer than 10 leftovers wait: 25 A then 3 B sends 20 A and
                // stops with 8 queued.
                if (!isShutdown && queue.size < 10) {
                    break
                }
            }
        } finally {
            containerOwner.expanded = false
            if (queue.isNotEmpty()) {
                containerOwner.startLoading()
            }
        }
    }
}
