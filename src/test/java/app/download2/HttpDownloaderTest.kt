/*
 * Stubs OkHttp with an interceptor that records the last request and answers with the mutable code
 * and body, then calls HttpDownloader.download. Each destination's ".part" sibling is prefilled
 * with text. A 206 answer is appended to the part file, a 200 answer to a range request replaces
 * it, and a 404 with resume off sends no Range header and leaves no destination file.
 */
package app.download2

import java.nio.file.Files
import java.io.File
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Direct file downloads resume from the .part file when the server honours the range. */
@RunWith(RobolectricTestRunner::class)
class HttpDownloaderTest {
    /**
     * JUnit 4 makes a new instance for each test method, so these start at 200 and the full
     * ten-digit body in every test.
     */
    private var seen: Request? = null
    private var code = 200
    private var body = "0123456789"

    private val http = HttpDownloader(OkHttpClient.Builder().addInterceptor { chain ->
        seen = chain.request()
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("x")
            .body(body.toResponseBody(null)).build()
    }.build())

    /**
     * The partial text goes into "v.mp4.part" next to the destination, which is the file the
     * download resumes from.
     */
    private fun partial(text: String): File {
        val dest = File(Files.createTempDirectory("dl").toFile(), "v.mp4")
        File(dest.parentFile, "v.mp4.part").writeText(text)
        return dest
    }

    @Test
    fun partialFileIsResumedWithARangeWhenTheServerAnswers206() = runBlocking {
        val dest = partial("0123")
        // The Range header below asks from byte 4 because the part file holds four bytes; the
        // server returns the remaining six.
        code = 206; body = "456789"

        val size = http.download("https://cdn.test.invalid/v.mp4", mapOf("Referer" to "r"), dest, true, null)

        assertEquals("bytes=4-", seen!!.header("Range"))
        assertEquals("r", seen!!.header("Referer"))
        // The returned size, 10, is the 4 bytes already present plus the 6 received. The part file
        // is then gone, leaving only the destination.
        assertEquals(10L, size)
        assertEquals("0123456789", dest.readText())
        assertFalse(File(dest.parentFile, "v.mp4.part").exists())
    }

    @Test
    fun aFullAnswerToARangeRequestOverwritesThePartFile() = runBlocking {
        val dest = partial("xxxx")
        // The server keeps answering 200 with the whole body, so the "xxxx" prefix is discarded
        // rather than kept in front of it.
        http.download("https://cdn.test.invalid/v.mp4", emptyMap(), dest, true, null)
        assertEquals("0123456789", dest.readText())
    }

    @Test
    fun withoutResumeNoRangeIsSentAndAnHttpErrorLeavesNoFile() = runBlocking {
        val dest = partial("0123")
        code = 404
        // runCatching keeps the failure so the test can check both the request that was sent and
        // the error's message, which must contain the status code.
        val error = runCatching { http.download("https://cdn.test.invalid/v.mp4", emptyMap(), dest, false, null) }.exceptionOrNull()

        assertNull(seen!!.header("Range"))
        assertTrue(error!!.message!!.contains("404"))
        assertFalse(dest.exists())
    }
}
