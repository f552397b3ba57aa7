/*
 * Drives a BatchSender over a real AdEventStore in the app's shared preferences, an AdEventBuffer
 * and a recording sender. It checks that saved and buffered events merge by key and go out in
 * batches of at most 50, that a failed batch stays in both the buffer and the store, and that
 * unreadable stored data loads as empty.
 */
package ad.event

import org.robolectric.RuntimeEnvironment
import buffer.AdEventBuffer
import com.pelrarix.bwandroidvideo.core.ad.report.AdEventDto
import com.squareup.moshi.Moshi
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.content.Context
import ads.loader.AdPlacement

@RunWith(RobolectricTestRunner::class)
class BatchSenderTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Each call makes a new store over the same preferences, so store().load() shows what the
     * batch left on disk.
     */
    private fun store() = AdEventStore(context, Moshi.Builder().build())

    /**
     * Throws once sent.size equals failOnCall, which is the call made after failOnCall successful
     * batches; the default of -1 never fails.
     */
    private class Sender(private val failOnCall: Int = -1) : AdEventSender {
        val sent = mutableListOf<List<AdEventDto>>()
        override suspend fun sendAdEvents(events: List<AdEventDto>) {
            if (sent.size == failOnCall) error("offline")
            sent += events
        }
    }

    private fun key(position: String) = AdKey(AdEventType.REQUEST, position, "BANNER")

    @Test
    fun savedEventsAreLoadedMergedAndSentInBatchesOfFifty() = runBlocking {
        val store = store()
        store.save(listOf(AdEventDto("REQUEST", "HOME_BANNER", "BANNER", null, 2)))
        val buffer = AdEventBuffer(3)
        val sender = Sender()
        val batch = BatchSender(buffer, store, sender)
        // Same key as the saved event: the counts add up into one entry.
        buffer.add(key("HOME_BANNER"), AdPlacement.HOME_BANNER, 1)
        // 59 distinct positions plus HOME_BANNER make 60 keys, which are sent as 50 and then 10.
        repeat(59) { buffer.add(key("P$it"), AdPlacement.HOME_BANNER, 1) }

        batch.sendIfConnected()
        batch.flushBuffer()

        assertEquals(listOf(50, 10), sender.sent.map { it.size })
        val home = sender.sent.flatten().single { it.position == "HOME_BANNER" }
        // The saved count of 2 plus the buffered 1 gives 3.
        assertEquals(3, home.count)
        assertEquals(3, home.osType)
        // Everything was sent, so nothing is left stored.
        assertTrue(store().load().isEmpty())
    }

    @Test
    fun failedBatchGoesBackToBufferAndDisk() = runBlocking {
        val store = store()
        val buffer = AdEventBuffer(3)
        // The first batch of 50 goes through and the second call throws.
        val sender = Sender(failOnCall = 1)
        val batch = BatchSender(buffer, store, sender)
        repeat(70) { buffer.add(key("P$it"), AdPlacement.HOME_BANNER, 1) }

        batch.sendIfConnected()
        batch.flushBuffer()

        assertEquals(50, sender.sent.single().size)
        // Only the 20 unsent events are kept, once each, in the buffer and on disk.
        assertEquals(20, buffer.events.size)
        assertEquals(20, store().load().size)
    }

    @Test
    fun unreadableSavedDataLoadsAsEmpty() {
        // Malformed JSON written under the preference file and key the store reads.
        context.getSharedPreferences("ad_event_pending", Context.MODE_PRIVATE)
            .edit().putString("events", "{broken").commit()
        assertTrue(store().load().isEmpty())
    }
}
