/*
 * Checks that NetworkCallback, built over an HttpLogSink on a LogBuffer, writes each HTTP outcome
 * to the log and then passes it to its result handler. A 200 response arrives as its body text,
 * and an IOException as a failure carrying the exception's message.
 */
package app.network

import app.log.LogBuffer
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class NetworkCallbackTest {

    @Test
    fun scriptHttpResultsAreLoggedThenHandedOnOnce() {
        val log = LogBuffer()
        val spec = RequestSpec("1", "GET", "https://api.example.com/a", emptyMap<String, String>(), "", 0L)
        val results = mutableListOf<Result<String>>()
        // The handler appends in call order, so the response's result is at index 0 and the
        // failure's at index 1.
        val callback = NetworkCallback(HttpLogSink(log), System.currentTimeMillis(), spec) { results += it }

        val response = Response.Builder()
            .request(Request.Builder().url(spec.url).build())
            .protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body("hello".toResponseBody())
            .build()
        // Both calls go to the same callback. The Call objects only fill the parameter and are
        // never executed.
        callback.onResponse(okhttp3.OkHttpClient().newCall(response.request), response)
        callback.onFailure(okhttp3.OkHttpClient().newCall(response.request), IOException("down"))

        assertEquals("hello", results[0].getOrNull())
        assertEquals("down", results[1].exceptionOrNull()?.message)
        val dump = log.dump()
        // 5B is the byte length of the body "hello", logged before the URL and the body.
        assertTrue(dump.contains("← 200") && dump.contains("5B https://api.example.com/a\nhello"))
        assertTrue(dump.contains("https://api.example.com/a: down"))
    }
}
