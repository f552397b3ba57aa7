/*
 * Checks PlayFailureReporter against an ApiService proxy that refuses every call while serverUp is
 * false and otherwise records the batch it was given. Failures queue as JSON in
 * playFailureReportDataStore, which is emptied before and after each test. queued counts them by
 * the "stage" keys in that JSON, and await polls because sending happens in the background.
 */
package app.playback.error

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.playerror.PlayFailureAckDto
import com.pelrarix.bwandroidvideo.data.dto.playerror.PlayFailureBatchDto
import com.pelrarix.bwandroidvideo.data.dto.playerror.PlayFailureItemDto
import java.lang.reflect.Proxy
import java.util.Collections
import javax.inject.Provider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Play failures are queued on the device and sent to the server in batches of up to twenty. */
@RunWith(RobolectricTestRunner::class)
class PlayFailureReporterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Read by the proxy on the reporter's sending thread, hence volatile.
     */
    @Volatile private var serverUp = false
    private val sent: MutableList<List<PlayFailureItemDto>> = Collections.synchronizedList(ArrayList())
    /**
     * The method name is not checked, so any call is taken as a batch upload whose first argument
     * is a PlayFailureBatchDto.
     */
    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, _, args ->
        if (!serverUp) return@newProxyInstance ApiResponse<PlayFailureAckDto>(0, "down", null)
        sent += (args[0] as PlayFailureBatchDto).items
        ApiResponse<PlayFailureAckDto>(1, null, null)
    } as ApiService
    private val reporter = PlayFailureReporter(context, Provider { api })

    @Before
    @After
    fun emptyQueue() = runBlocking<Unit> { context.playFailureReportDataStore.edit { it.clear() } }

    /**
     * Polls every 20 ms for up to 5 s and returns quietly on timeout, leaving the assertions to
     * fail.
     */
    private fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    @Test
    fun unsentFailuresWaitOnTheDeviceAndGoOutInBatchesOfTwenty() {
        repeat(20) { reporter.enqueue(PlayFailureItemDto(stage = "s$it", occurredAt = 5L)) }
        await { runBlocking { queued() } == 20 }
        // A refused upload keeps all 20 failures on the device.
        assertEquals(0, sent.size)

        serverUp = true
        reporter.enqueue(PlayFailureItemDto(stage = "s20"))
        // One more failure, once the server is up, sends the 21 queued items as a batch of 20 and
        // then a batch of 1.
        await { sent.size == 2 }

        assertEquals(listOf(20, 1), sent.map { it.size })
        // Only which stages were sent is checked, not their order.
        assertEquals((0..20).map { "s$it" }.toSet(), sent.flatten().map { it.stage }.toSet())
        // A failure without a time is stamped when it is queued.
        val byStage = sent.flatten().associateBy { it.stage }
        assertEquals(5L, byStage["s0"]!!.occurredAt)
        assertEquals(true, byStage["s20"]!!.occurredAt > 0L)
        // Acknowledged batches leave the stored queue.
        await { runBlocking { queued() } == 0 }
        assertEquals(0, runBlocking { queued() })
    }

    @Test
    fun aFailureSummaryIsReportedWithTheNetworkAndCappedTexts() {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val wifi = ShadowNetworkCapabilities.newInstance()
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        // The active network reports Wi-Fi, which the report carries as "wifi".
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, wifi)
        serverUp = true

        reporter.reportFailure(
            PlayFailureSummary(
                "segment", 404, "m".repeat(300), 7, 2, " ", "cdn.example", PlayFailurePhase("first_frame"),
                "exo>ijk", PlayFailureRecovery("none"), PlayFailureCategory("network"), "d".repeat(2000),
            ),
            "detail",
        )
        await { sent.isNotEmpty() }

        val item = sent.single().single()
        // The 300-character message is cut to 255, and the 2000-character detail to 1024.
        assertEquals(255, item.message.length)
        assertEquals(1024, item.detail.length)
        assertEquals(null, item.playFrom)
        assertEquals("wifi", item.network)
        // Phase, recovery and category go out as their plain strings, and the scene passed to
        // reportFailure lands in scene.
        assertEquals(listOf("first_frame", "none", "network", "detail"), listOf(item.phase, item.recoveredBy, item.category, item.scene))
    }

    private suspend fun queued(): Int {
        // A missing queue key means nothing is queued.
        val json = context.playFailureReportDataStore.data.first()[stringPreferencesKey("queue")] ?: return 0
        return Regex("\"stage\"").findAll(json).count()
    }
}
