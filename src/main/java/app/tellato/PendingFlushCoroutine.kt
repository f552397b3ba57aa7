/*
 * Drains the sender's pendingItems. It takes the list, clears the field and saves the list on the
 * IO dispatcher, then repeats until the field is null at the top of the loop. The finally block
 * resets flushing even on failure or cancellation.
 */
package app.tellato

import app.tellato.detail.SaveQueuedEvents
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Saves pending items until none are left, then clears the flushing flag. */
class PendingFlushCoroutine(
    private val sender: WatchBatchSender,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        try {
            while (true) {
                val items = sender.pendingItems ?: return
                // The field is cleared before the save, so items set during the save are picked up
                // by the next pass.
                sender.pendingItems = null
                val repository = sender.repository
                @Suppress("UNCHECKED_CAST")
                withContext(Dispatchers.IO) { SaveQueuedEvents(repository)(items as List<TellaToWatchEvent>) }
            }
        } finally {
            sender.flushing = false
        }
    }
}
