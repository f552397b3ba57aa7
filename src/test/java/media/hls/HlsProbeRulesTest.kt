package media.hls

import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The probe's reading of a response's first bytes, and what the engine logs about a URL. */
class HlsProbeRulesTest {
    private fun kindOf(text: String) = ContentSniffer.sniffKind(text.toByteArray(Charsets.ISO_8859_1))

    @Test
    fun firstBytesDecideThePlaylistOrTheErrorPage() {
        // A BOM and leading blank lines still give a playlist; the tag is case-sensitive.
        assertEquals(ContentKind.M3U8, kindOf("\uFEFF".toByteArray().toString(Charsets.ISO_8859_1) + "\r\n  #EXTM3U\n#EXT-X-VERSION:3"))
        assertEquals(ContentKind.MEDIA, kindOf("#extm3u"))
        // HTML tags match in any case; JSON by its first bracket; anything else is media.
        assertEquals(ContentKind.HTML, kindOf("<!DOCTYPE html><title>403</title>"))
        assertEquals(ContentKind.JSON, kindOf("[1,2]"))
        assertEquals(ContentKind.MEDIA, ContentSniffer.sniffKind(byteArrayOf(0x47, 0x40, 0x00, 0x10)))
        assertEquals(ContentKind.EMPTY, kindOf(" \t\n"))
    }

    @Test
    fun onlyErrorKindsHaveAReasonAndThePreviewIsPrintable() {
        assertNull(ContentSniffer.describeKind(ContentKind.M3U8))
        assertNull(ContentSniffer.describeKind(ContentKind.MEDIA))
        assertEquals("服务器返回空内容", ContentSniffer.describeKind(ContentKind.EMPTY))
        assertEquals("G@.a", ContentSniffer.previewBytes(byteArrayOf(0x47, 0x40, 0x00, 0x61)))
        assertEquals(64, ContentSniffer.previewBytes(ByteArray(100) { 'x'.code.toByte() }).length)
    }

    @Test
    fun loggedUrlsKeepQueryNamesButNotTheirValues() {
        val url = "https://cdn.example.com/v/1/index.m3u8?token=secret&id=2".toHttpUrl()
        assertEquals("/v/1/index.m3u8?token&id", UrlSanitizer.pathWithQuery(url))
        assertEquals("/a", UrlSanitizer.pathWithQuery("https://h/a".toHttpUrl()))
        assertEquals(true, "authorization" in UrlSanitizer.SENSITIVE_KEYS)
    }

    @Test
    fun hostLatencyIsTheMedianOfTheLastEightSamples() {
        val url = "https://latency.test/seg.ts".toHttpUrl()
        assertNull(LatencyTracker.getMedianLatency(url))
        listOf(10L, 40L, 20L, 30L).forEach { LatencyTracker.recordLatency(it, url) }
        assertEquals(25L, LatencyTracker.getMedianLatency(url))
        // Eight newer samples push the first four out.
        repeat(8) { LatencyTracker.recordLatency(100L, url) }
        assertEquals(100L, LatencyTracker.getMedianLatency(url))
    }
}
