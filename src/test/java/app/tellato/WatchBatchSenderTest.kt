/*
 * Checks that the watch-event batch sender posts only the first feed session once ten events are
 * queued, and that events the server rejects are saved and posted again by a later sender. The
 * repository runs over a proxy ApiService that accepts only tellaToWatchEvents, records every
 * request and answers with the test's current code. Each test first waits until the new sender has
 * finished handing back the saved queue, then adds events and polls the main looper until the send
 * settles. The saved queue is read back through LoadQueuedEvents and is cleared before each test.
 */
package app.tellato

import android.os.Looper
import androidx.datastore.preferences.core.edit
import app.tellato.detail.LoadQueuedEvents
import app.tellato.detail.WatchEventRepository
import app.tellato.detail.tellaToWatchEventStore
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToWatchEvent
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.tellato.TellaToWatchEventsRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Watch events of the feed: sent a session at a time once ten are queued; what is not accepted is saved and sent again by the next sender. */
@RunWith(RobolectricTestRunner::class)
class WatchBatchSenderTest {
    /**
     * Robolectric application context, shared by the repository and the store cleared in
     * clearSavedQueue.
     */
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Every request the proxy API received, in arrival order; the sender may post from off the
     * main thread, so writes are synchronized on the list.
     */
    private val sent = mutableListOf<TellaToWatchEventsRequest>()
    /**
     * Response code the proxy answers with: 1 lets the batch count as sent, and
     * rejectedBatchIsKeptAndSentAgainByTheNextSender sets 0 to make it refused. It is read on each
     * call, so changing it between senders changes the answer.
     */
    private var code = 1

    private val repository by lazy {
        // Any call other than tellaToWatchEvents fails the check and names the method, so the
        // sender can use no other endpoint unnoticed.
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "tellaToWatchEvents") { method.name }
            synchronized(sent) { sent += args[0] as TellaToWatchEventsRequest }
            ApiResponse<Any>(code, "no", null)
        } as ApiService
        WatchEventRepository(context, api)
    }

    /**
     * Events differ only by session and vod id, and ts is derived from the vod id, so each event
     * stays distinct and the assertions can follow order through vodId alone.
     */
    private fun event(session: String, vod: Long) = TellaToWatchEvent(
        feedSession = session, vodId = vod, ep = 1, scene = "feed", ts = 1000L + vod,
        watchMs = 500L, durationMs = 60_000L, completed = false, swipeBack = false, enterDetail = false,
    )

    private fun saved() = runBlocking { LoadQueuedEvents(repository)() }

    /**
     * Polls for up to five seconds, running the main looper's pending work on each pass and
     * sleeping 5 ms so background coroutines can move. On timeout it returns without failing, so a
     * stuck wait shows up as a failed assertion after it.
     */
    private fun runUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    // A new sender first hands the saved queue back; events queued before it has read the store may be saved and sent twice.
    private fun started(sender: WatchBatchSender) = sender.also { runUntil { it.scope.coroutineContext[Job]!!.children.none() } }

    @Before
    fun clearSavedQueue() = runBlocking<Unit> {
        // The store outlives a single test, so without this clear the events saved by one test
        // would be handed back to the next test's sender and posted there.
        context.tellaToWatchEventStore.edit { it.clear() }
    }

    @Test
    fun tenthEventSendsTheFirstSessionAndSavesTheRest() {
        // Seven events of session a, then three of b: the tenth add reaches the batch size of ten.
        val sender = started(WatchBatchSender(repository))
        (1L..7L).forEach { sender.queue.add(event("a", it)) }
        (8L..10L).forEach { sender.queue.add(event("b", it)) }
        // Waits until a request is out, the queue is no longer expanded and the flush has ended,
        // so the saved remainder is final before it is read.
        runUntil { sent.isNotEmpty() && !sender.queue.expanded && !sender.flushing }

        assertEquals(listOf("a"), sent.map { it.feedSession })
        assertEquals((1L..7L).toList(), sent.single().events.map { it.vodId })
        // The three b events did not go out and are left in the store.
        assertEquals(listOf("b", "b", "b"), saved().map { it.feedSession })
    }

    @Test
    fun rejectedBatchIsKeptAndSentAgainByTheNextSender() {
        code = 0
        val first = started(WatchBatchSender(repository))
        (1L..10L).forEach { first.queue.add(event("a", it)) }
        // The refused batch still counts as one request; waiting for the flush to end makes sure
        // the refusal has been handled before the store is read.
        runUntil { sent.size == 1 && !first.queue.expanded && !first.flushing }
        // Stops the first sender's queue job, so from here on only the second sender acts on the
        // saved events.
        first.queue.job?.cancel()
        // All ten refused events, a through vod 10, are kept in the store.
        assertEquals((1L..10L).toList(), saved().map { it.vodId })

        code = 1
        // The sender is not kept: the resend comes from its start-up handing back of the saved
        // queue, with no new events added.
        WatchBatchSender(repository)
        runUntil { sent.size == 2 && saved().isEmpty() }

        // The resent request equals the refused one, so the batch goes out again unchanged.
        assertEquals(sent[0], sent[1])
        assertEquals(emptyList<TellaToWatchEvent>(), saved())
    }
}
