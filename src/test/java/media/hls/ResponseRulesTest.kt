/*
 * Checks three things directly, with no network. UrlFormatDetector maps a URL to a StreamType from
 * the extension of its last path segment. ContentRange.parse turns a Content-Range header into
 * start, end and an optional total, or into null when the header is malformed. An ActionTask built
 * with handler code 12 calls its handler with both arguments null.
 */
package media.hls

import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import app.dispatch.ActionTask
import java.io.IOException
import org.junit.Test

/** How the engine reads a source URL's format and a ranged response's Content-Range. */
class ResponseRulesTest {
    private fun format(url: String) = UrlFormatDetector.detectFormat(url.toHttpUrl())

    @Test
    fun theLastPathSegmentsExtensionPicksHlsDirectOrSniff() {
        // Case does not matter and the query string plays no part. As the next line shows, a
        // trailing slash still lets the segment before it count.
        assertEquals(StreamType.HLS, format("https://cdn.example/v/Index.M3U8?t=1"))
        assertEquals(StreamType.HLS, format("https://cdn.example/v/list.m3u/"))
        assertEquals(StreamType.DIRECT, format("https://cdn.example/v/movie.mp4"))
        assertEquals(StreamType.SNIFF, format("https://cdn.example/play?id=3"))
        // A segment that is only the extension, with nothing before the dot, is not taken as HLS.
        assertEquals(StreamType.SNIFF, format("https://cdn.example/.m3u8"))
        assertEquals(StreamType.SNIFF, format("https://cdn.example/"))
    }

    @Test
    fun contentRangeIsParsedWithAnUnknownTotalAndMalformedHeadersRejected() {
        assertEquals(ContentRange(0, 1023, 5000), ContentRange.parse("bytes 0-1023/5000"))
        // Surrounding spaces and a capitalised unit are accepted, and a "*" total becomes a null
        // total.
        assertEquals(ContentRange(10, 20, null), ContentRange.parse(" Bytes 10-20/* "))
        assertNull(ContentRange.parse(null))
        assertNull(ContentRange.parse("bytes 20-10/100"))
        assertNull(ContentRange.parse("bytes */100"))
        assertNull(ContentRange.parse("items 0-1/2"))
    }

    @Test
    fun aCallsNormalEndReachesItsEndHandler() {
        // FailureNotifier posts ActionTask 12 with a null error at a normal end (a 404's too).
        var ended = false
        // The handler sets ended only when both the error and the hops list arrive as null.
        ActionTask(12, { e: IOException?, hops: ArrayList<Any?>? -> ended = e == null && hops == null }, null, null).invoke()
        assertTrue(ended)
    }
}
