/*
 * Drives HeartbeatSender through WatchRepositoryImpl against a reflective ApiService proxy that
 * records each request and replies from a queue, one answer per call, to check which outcomes
 * count as sent.
 */
package watch

import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.watch.WatchHeartbeatDto
import com.pelrarix.bwandroidvideo.data.dto.watch.WatchHeartbeatRequest
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The watch-time heartbeat: seconds watched of a video go to the server; a refusal or error only says "not sent". */
@RunWith(RobolectricTestRunner::class)
class HeartbeatSenderTest {
    private val requests = ArrayList<WatchHeartbeatRequest>()
    private val answers = ArrayDeque<Any>()
    private val repository = WatchRepositoryImpl(
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "watchHeartbeat")
            requests += args[0] as WatchHeartbeatRequest
            // Queued answers are taken in order, and a queued Throwable is thrown instead of
            // returned. A call made while the queue is empty fails in removeFirst.
            when (val next = answers.removeFirst()) {
                is Throwable -> throw next
                else -> next
            }
        } as ApiService,
    )

    @Test
    fun onlyAnAcceptedHeartbeatCountsAsSent() = runBlocking {
        // Code 1 with data is the accepted case, while 403 with a message and a thrown IOException
        // are the two failures.
        answers += ApiResponse(1, null, WatchHeartbeatDto(todayValidSeconds = 90))
        answers += ApiResponse<WatchHeartbeatDto>(403, "limit", null)
        answers += IOException("offline")

        // Each call uses a new sender, and each sender consumes the next queued answer.
        val sent = (1..3).map { HeartbeatSender(repository, 77L, 30).send() }

        assertEquals(listOf(true, false, false), sent)
        assertEquals(WatchHeartbeatRequest(videoId = 77L, playedSeconds = 30), requests.first())
    }
}
