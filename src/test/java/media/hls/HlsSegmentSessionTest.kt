/*
 * Serves a 200-byte file from a loopback HttpServer and has an HlsSegmentSession fetch a
 * two-segment media playlist whose segments are byte ranges of that file. The session runs on a
 * TaskLoader queue and writes into a SegmentBuffer. The test waits on the buffer's lock and
 * condition until it sees an EndOfStream, an error or 10 seconds, then joins the byte results. The
 * joined bytes must equal the whole file.
 */
package media.hls

import app.datastore.AppUtils
import app.player3.ProbeMetrics
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.TimeUnit
import kotlin.concurrent.withLock
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** What a segment session writes for a media playlist, fetched from a CDN on this machine. */
@RunWith(RobolectricTestRunner::class)
class HlsSegmentSessionTest {
    /**
     * Byte i holds i, so a misplaced or overlapping range changes the joined result.
     */
    private val resource = ByteArray(200) { it.toByte() }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        // Answers a Range request with 206 and that range, as a CDN does; else the whole file.
        createContext("/all.ts") { exchange ->
            val range = exchange.requestHeaders.getFirst("Range")?.removePrefix("bytes=")?.split('-')
            // The Range end is inclusive, hence the +1: "bytes=0-119" yields 120 bytes.
            val body = if (range == null) resource else resource.copyOfRange(range[0].toInt(), range[1].toInt() + 1)
            if (range != null) exchange.responseHeaders.add("Content-Range", "bytes ${range[0]}-${range[1]}/${resource.size}")
            // 206 with the range's length for a Range request, 200 with all 200 bytes otherwise.
            exchange.sendResponseHeaders(if (range == null) 200 else 206, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
    private val queue = TaskLoader("test")

    @After
    fun stop() {
        queue.shutdown()
        server.stop(0)
    }

    @Test
    fun byteRangeSegmentsOfOneFileAreWrittenAsTheirRanges() {
        val url = "http://127.0.0.1:${server.address.port}/index.m3u8".toHttpUrl()
        val session = HlsSegmentSession(url, SegmentFetcher(ConnectionPool2(RouteCarryState(), "test", false),
            ConnectionPool2(RouteCarryState(), "test", false), emptyMap(), queue), ProbeMetrics(), queue, null)
        // The first segment is 120 bytes at offset 0. The second gives no offset, so it starts
        // right after the first, at 120, and takes 80 bytes, covering all 200.
        session.media = AppUtils.parseHlsPlaylist(url, "#EXTM3U\n#EXT-X-TARGETDURATION:4\n" +
            "#EXTINF:4,\n#EXT-X-BYTERANGE:120@0\nall.ts\n#EXTINF:4,\n#EXT-X-BYTERANGE:80\nall.ts\n#EXT-X-ENDLIST\n") as MediaPlaylist
        val output = SegmentBuffer()
        // startOutput is posted to the session's queue rather than called on the test thread.
        queue.post { session.startOutput(output, 0) }

        val written = ByteArrayOutputStream()
        // The wait holds the buffer's lock so that segments and error are read together. await
        // releases the lock while it waits and wakes on each change or every 100 ms.
        output.lock.withLock {
            val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
            while (output.segments.lastOrNull() !is EndOfStream && output.error == null && System.nanoTime() < deadline) {
                output.changed.await(100, TimeUnit.MILLISECONDS)
            }
            output.segments.filterIsInstance<ByteResult>().forEach { written.write(it.bytes) }
        }
        // This passes only if both ranges came back in order with no gap or overlap.
        assertArrayEquals(resource, written.toByteArray())
    }
}
