/*
 * Serves a master playlist and a variant playlist from an OkHttp interceptor, answers every other
 * URL with "bytes of <url>", and records each requested URL. MultiTypeHandler.downloadM3u8 writes
 * into a temporary directory. The test checks the returned path, the rewritten playlist text,
 * which URLs were fetched, the content of one segment file and the progress fractions reported
 * through the last callback.
 */
package app.download2

import app.dispatch2.MultiTypeHandler
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Offline HLS download (OfflineDownloader.downloadSegments): the master playlist's best variant is
 * fetched, each segment and key lands under a short local name and the playlist is rewritten to them.
 */
@RunWith(RobolectricTestRunner::class)
class HlsDownloadTest {
    private val requested = mutableListOf<String>()
    /**
     * The master lists the low variant at 800000 and the high variant at 2400000 bandwidth. The
     * variant playlist has a key at a root-relative path, a relative segment with a query and an
     * upper-case extension, a segment on another host, and a repeat of the first segment.
     */
    private val pages = mapOf(
        "https://cdn.test.invalid/v/master.m3u8" to
            "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000\nlow/index.m3u8\n#EXT-X-STREAM-INF:BANDWIDTH=2400000\nhigh/index.m3u8\n",
        "https://cdn.test.invalid/v/high/index.m3u8" to
            "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"/keys/k1.bin\"\n#EXTINF:4.0,\nseg0.TS?t=1\n#EXTINF:4.0,\nhttps://other.test.invalid/seg1.ts\n#EXTINF:4.0,\nseg0.TS?t=1\n#EXT-X-ENDLIST",
    )
    /**
     * No request reaches the network: the interceptor builds every 200 response itself, so fetch
     * failures are never exercised here.
     */
    private val http = HttpDownloader(OkHttpClient.Builder().addInterceptor { chain ->
        val url = chain.request().url.toString()
        requested += url
        Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
            .body((pages[url] ?: "bytes of $url").toResponseBody(null)).build()
    }.build())

    @Test
    fun bestVariantIsFollowedAndThePlaylistPointsAtLocalFiles() = runBlocking {
        val dir = Files.createTempDirectory("hls").toFile()
        val fractions = mutableListOf<Float>()

        // The third callback ignores its calls; the fourth collects only the fraction it receives.
        val path = MultiTypeHandler(http, 7).downloadM3u8(
            "https://cdn.test.invalid/v/master.m3u8", emptyMap(), dir, { }, { f, _ -> fractions += f },
        )

        assertEquals(File(dir, "index.m3u8").absolutePath, path)
        // In the rewritten playlist the key becomes key00000.bin and the segments are numbered
        // from seg00001 with a lower-case .ts extension. The repeated entry reuses seg00001.ts,
        // and the tags are kept in place.
        assertEquals(
            "#EXTM3U\n#EXT-X-KEY:METHOD=AES-128,URI=\"key00000.bin\"\n#EXTINF:4.0,\nseg00001.ts\n#EXTINF:4.0,\nseg00002.ts\n#EXTINF:4.0,\nseg00001.ts\n#EXT-X-ENDLIST",
            File(path).readText(),
        )
        assertTrue(requested.none { it.contains("/low/") })
        // The key URI "/keys/k1.bin" is resolved against the host root, not against the high/
        // directory.
        assertTrue("https://cdn.test.invalid/keys/k1.bin" in requested)
        // The relative segment is resolved against the variant's directory with its query kept,
        // and its bytes are stored under the first segment name.
        assertEquals("bytes of https://cdn.test.invalid/v/high/seg0.TS?t=1", File(dir, "seg00001.ts").readText())
        // The repeated segment is downloaded once; progress ends at 1.
        assertEquals(listOf(1f / 3, 2f / 3, 1f), fractions)
    }
}
