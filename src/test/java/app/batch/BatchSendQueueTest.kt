package app.batch

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import kotlin.coroutines.Continuation

class BatchSendQueueTest {
    private fun event(session: String, vodId: Long) =
        TellaToWatchEvent(session, vodId, 1, "feed", 0L, 1_000L, 60_000L, false, false, false)

    @Suppress("UNCHECKED_CAST")
    @Test
    fun queuesDuringASendAndSendsOneSessionAtATimeKeepingRejectedBatches() {
        val sent = mutableListOf<Pair<String, List<*>>>()
        val replies = ArrayDeque<CompletableDeferred<Boolean>>()
        val send: suspend (String, List<*>) -> Boolean = { session, events ->
            sent += session to events
            CompletableDeferred<Boolean>().also { replies.addLast(it) }.await()
        }
        val saved = mutableListOf<List<*>>()
        val queue = BatchSendQueue(
            CoroutineScope(Dispatchers.Unconfined),
            send as Function3<String, List<*>, Continuation<Boolean>, Any?>,
        ) { saved += it }

        val a1 = event("a", 1)
        val a2 = event("a", 2)
        val b3 = event("b", 3)
        queue.add(a1)
        queue.add(a2)
        queue.add(b3)
        assertEquals(listOf("a" to listOf(a1)), sent)

        replies.removeFirst().complete(true)
        assertEquals("a" to listOf(a2), sent.last())
        replies.removeFirst().complete(true)
        assertEquals("b" to listOf(b3), sent.last())
        replies.removeFirst().complete(false)

        assertEquals(3, sent.size)
        assertEquals(listOf(b3), saved.last())

        // The rejected event goes out again with the next one of its session.
        val b4 = event("b", 4)
        queue.add(b4)
        assertEquals("b" to listOf(b3, b4), sent.last())
    }
}
