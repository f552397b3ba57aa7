/*
 * Calls DownloadSourceResolver.resolveSource on entities that differ only in their stored header
 * text and their parse source. The resolver factory throws if it is ever used. The rule resolver
 * records each (session, url) pair and returns the URL with "#resolved" appended, so each result
 * shows which path produced it.
 */
package app.download2

import com.pelrarix.bwandroidvideo.core.model.download.DownloadState
import com.pelrarix.bwandroidvideo.core.storage.db.DownloadEntity
import java.io.IOException
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test

/** Where a download's final address comes from: stored headers, a rule session, or a snapshot. */
class DownloadSourceResolverTest {

    private val ruleCalls = mutableListOf<Pair<String, String>>()
    /**
     * resolverFactory throws on use, so any case that reached the parse service would fail with
     * that message.
     */
    private val resolver = DownloadSourceResolver(
        resolverFactory = { error("no parse service in these cases") },
        ruleResolver = { session, url -> ruleCalls += session to url; Target("$url#resolved", emptyMap()) },
    )

    private fun entity(headers: String?, parseSource: String?) = DownloadEntity(
        "1_0_0", 1L, "v", "", "e", 0, "s", 0, "http://h/a.m3u8", DownloadState.WAITING.rawValue,
        0f, 0L, 0L, 0L, null, null, 0L, headers, parseSource,
    )

    @Test
    fun storedHeadersAreReadLineByLineAndARuleSessionGoesToTheRuleResolver() = runBlocking {
        val plain = resolver.resolveSource(entity(" Referer: http://r/x \n\nbad line\nUser-Agent:UA", null))
        assertEquals(Target("http://h/a.m3u8", mapOf("Referer" to "http://r/x", "User-Agent" to "UA")), plain)

        // The session passed on is the text after "rule:", which is "abc", together with the
        // entity's own URL.
        val ruled = resolver.resolveSource(entity(null, "rule:abc"))
        assertEquals("http://h/a.m3u8#resolved", ruled.url)
        assertEquals(listOf("abc" to "http://h/a.m3u8"), ruleCalls)
    }

    @Test
    fun aBareRulePrefixIsACorruptedSource() = runBlocking {
        try {
            // A "rule:" prefix with nothing after it is rejected with an IOException before the
            // rule resolver is reached, which the empty ruleCalls list confirms.
            resolver.resolveSource(entity(null, "rule:"))
            fail("expected IOException")
        } catch (e: IOException) {
            assertEquals("parse source corrupted", e.message)
        }
        assertEquals(emptyList<Pair<String, String>>(), ruleCalls)
    }
}
