package app.interceptor

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** AN-04: the last user action rides on the next search or ticket call as X-Act, once; prefetches carry none. */
class TraceInterceptorTest {
    private val sent = mutableListOf<Request>()
    private val tracker = SampleTracker()
    private val client = OkHttpClient.Builder()
        .addInterceptor(TraceInterceptor(tracker))
        .addInterceptor(Interceptor { chain ->     // the server edge
            sent += chain.request()
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("{}".toResponseBody()).build()
        })
        .build()

    private fun call(path: String, prefetch: Boolean = false): String? {
        val builder = Request.Builder().url("http://127.0.0.1$path")
        if (prefetch) builder.tag(PrefetchMarker::class.java, PrefetchMarker)
        client.newCall(builder.build()).execute().close()
        return sent.last().header("X-Act")
    }

    @Test
    fun searchSampleIsSentOnceAndTicketsCarryTheTimeSinceStart() {
        // A search typed, then abandoned unfinished: the sample is the time it was left open.
        tracker.lastTimestamp.set(System.currentTimeMillis() - 1_500)
        tracker.finish(false)
        val act = call("/api/v1/search?keyword=river")!!
        assertTrue(act, act.startsWith("in:") && act.removePrefix("in:").toLong() >= 1_500)
        assertNull(call("/api/v1/search?keyword=river"))
        assertNull(call("/api/v1/video/detail?id=1"))

        tracker.startTs.set(System.currentTimeMillis() - 800)
        assertNull(call("/api/v1/vod/ticket", prefetch = true))
        assertTrue(call("/api/v1/vod/ticket")!!.removePrefix("play:").toLong() >= 800)
        assertNull(call("/api/v1/home"))
    }
}
