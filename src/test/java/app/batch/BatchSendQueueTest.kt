/*
 * Drives BatchSendQueue with an Unconfined scope, so its sends run inline inside add. The send
 * lambda records each batch and returns accept; the other two lambdas collect saved lists and
 * (size, ok) reports. Nine session-a events only arm a delayed job. The tenth event, from session
 * b, triggers a flush that sends session a's nine. With accept false, nine more b events make ten
 * again, and that rejected batch is reported and saved back.
 */
package app.batch

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.coroutines.Continuation

class BatchSendQueueTest {
    private fun event(session: String, vodId: Long) =
        TellaToWatchEvent(session, vodId, 1, "feed", 0L, 1_000L, 60_000L, false, false, false)

    /**
     * The suspend lambda is cast to Function3 with a Continuation, which is its JVM form, to match
     * the constructor parameter.
     */
    @Suppress("UNCHECKED_CAST")
    @Test
    fun sendsOnceTenAreQueuedOneSessionPerBatchAndPutsRejectedBatchesBack() {
        val sent = mutableListOf<Pair<String, List<*>>>()
        var accept = true
        val send: suspend (String, List<*>) -> Boolean = { session, events -> sent += session to events.toList(); accept }
        val saved = mutableListOf<List<*>>()
        val reports = mutableListOf<Pair<Int, Boolean>>()
        // Unconfined starts coroutines on the caller's thread, so the assertions right after add
        // already see the sends.
        val scope = CoroutineScope(Dispatchers.Unconfined + Job())
        val queue = BatchSendQueue(
            scope,
            send as Function3<String, List<*>, Continuation<Boolean>, Any?>,
            { saved += it },
        ) { size, ok -> reports += size to ok }

        val a = (1L..9L).map { event("a", it) }
        a.forEach(queue::add)
        // Under 10 queued, the flush waits a minute.
        assertTrue(sent.isEmpty())
        // The armed job is the pending delayed flush.
        assertNotNull(queue.job)

        val b = event("b", 10)
        queue.add(b)
        // At 10 a flush runs at once, a session per batch, and stops once fewer than 10 remain.
        assertEquals(listOf("a" to a), sent)
        // After the flush, saved receives what is still queued: b alone.
        assertEquals(listOf(b), saved.last())

        accept = false
        (11L..19L).forEach { queue.add(event("b", it)) }
        assertEquals("b" to listOf(b) + (11L..19L).map { event("b", it) }, sent.last())
        // Each report is a batch size and its send outcome: nine accepted, then ten rejected.
        assertEquals(listOf(9 to true, 10 to false), reports)
        // The rejected batch is back in the queue, in order.
        assertEquals(sent.last().second, saved.last())
        scope.cancel()
    }
}
