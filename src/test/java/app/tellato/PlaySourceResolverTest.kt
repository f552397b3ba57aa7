/*
 * Tests PlaySourceResolver and PlayUrlCache against a fake ticket source and a parser whose HTTP
 * client throws on any request, so no test can reach the network. The fake source records every
 * token it exchanges in `exchanged`, and the tests use that list to prove whether a ticket
 * exchange happened. Each test builds its resolver from the same ticket resolver and parser.
 * PlayUrlCache wraps a resolver and runs its preload in the test's runBlocking scope, with its
 * clock fixed at zero.
 */
package app.tellato

import app.auth.ticket.EpisodeTicketSource
import app.episode.AdLoadException
import app.episode.OkHttpFetcher
import app.episode.ParsedVideo
import app.episode.PlayUrlResolver
import app.episode.PlayUrlResolver2
import app.playauth2.ContextHolder
import app.playauth2.TicketChecker
import app.playauth2.TicketResult
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeTicket
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** How a feed item becomes a play address: tickets, direct sources, items without a source, the preload cache. */
@RunWith(RobolectricTestRunner::class)
class PlaySourceResolverTest {
    /**
     * The only value the tests read from this model is "UA-1", which the ticket path turns into
     * the User-Agent header of the resolved video.
     */
    private val source = PlaySourceModel(
        "s", "s", "", 0, "", false, null, null, "UA-1", null, null, null, null, null, null, emptyList(),
    )
    /**
     * Tokens passed to the fake exchange, in call order; an empty list means no exchange happened.
     */
    private val exchanged = mutableListOf<String>()

    private val tickets = PlayUrlResolver(
        object : EpisodeTicketSource {
            override suspend fun fetchEpisodeTicket(episodeToken: String, sourceId: PlaySourceModel): Result<EpisodeTicket> {
                exchanged += episodeToken
                return Result.success(EpisodeTicket("https://cdn.test/${episodeToken.removePrefix("tk:")}.m3u8", source, 600))
            }

            // The batch call loops over the single call, so batched tokens are also recorded.
            override suspend fun fetchEpisodeTicketBatch(episodeTokens: List<String>, sourceId: PlaySourceModel) =
                Result.success(episodeTokens.map { fetchEpisodeTicket(it, sourceId) })
        },
        object : TicketChecker {
            // Throws if called, so none of the tested paths may verify a ticket.
            override fun verify(ticket: String, expectToken: String): TicketResult = error("not used")
        },
        ContextHolder(RuntimeEnvironment.getApplication()),
    )
    /**
     * The interceptor throws on every request, so the resolver must handle plain and ticket URLs
     * without a parse request.
     */
    private val parser = PlayUrlResolver2(OkHttpFetcher(OkHttpClient.Builder().addInterceptor { error("no parse request expected") }.build()))

    /**
     * Both ids are fixed at 7; withSource = false leaves playSource null.
     */
    private fun item(url: String, withSource: Boolean = true) = TellaToItem(
        id = 7, seriesId = 7, categoryId = 0, playFrom = "s", playUrl = url, posterUrl = "", seriesTitle = "", episodeText = "",
        synopsis = "", totalEpisodeText = "", actors = emptyList(), tags = emptyList(), likeCount = 0, commentCount = 0,
        shareCount = 0, isLiked = false, isFollowed = false, playSource = if (withSource) source else null,
    )

    @Test
    fun ticketItemPlaysTheExchangedAddressWithTheSourceHeaders() = runBlocking {
        val video = PlaySourceResolver(parser, tickets).resolvePlayUrl(item("tk:a")).getOrThrow()

        assertEquals(ParsedVideo("https://cdn.test/a.m3u8", mapOf("User-Agent" to "UA-1")), video)
        // Exactly one exchange, for this item's token.
        assertEquals(listOf("tk:a"), exchanged)
    }

    @Test
    fun itemsWithoutSourcePlayPlainUrlsAsIsButNotTickets() = runBlocking {
        val resolver = PlaySourceResolver(parser, tickets)

        // A plain URL on an item without a source comes back unchanged, with no headers.
        assertEquals(ParsedVideo("https://v.test/1.mp4", emptyMap()), resolver.resolvePlayUrl(item("https://v.test/1.mp4", withSource = false)).getOrThrow())
        // A ticket cannot be exchanged without a source, so the result is a failure carrying
        // AdLoadException code 0; the cast throws if any other result comes back.
        assertEquals(0, (resolver.resolvePlayUrl(item("tk:b", withSource = false)).exceptionOrNull() as AdLoadException).code)
        assertTrue(exchanged.isEmpty())
    }

    @Test
    fun interceptorAddressWinsOverEveryPath() = runBlocking {
        val ready = ParsedVideo("https://ready.test/x", mapOf("a" to "b"))

        // assertSame requires the interceptor's own instance, and the empty exchange list shows
        // that the ticket path never ran.
        assertSame(ready, PlaySourceResolver(parser, tickets, PlayUrlInterceptor { ready }).resolvePlayUrl(item("tk:c")).getOrThrow())
        assertTrue(exchanged.isEmpty())
    }

    @Test
    fun preloadedTicketAddressIsKeptUntilTheTicketLapsesAndOnlyForTheSameUrl() = runBlocking {
        // The cache's jobs run in this runBlocking scope, and its clock always reads 0.
        val cache = PlayUrlCache(PlaySourceResolver(parser, tickets), this, now = { 0L })
        val item = item("tk:d")

        // The first lookup finds nothing, returns null and starts a preload job in inFlight under
        // the item's id.
        assertNull(cache.resolveMedia(item))
        // getValue throws if no job was started; join waits for the exchange to finish.
        cache.inFlight.getValue(item.id).join()

        assertEquals("https://cdn.test/d.m3u8", cache.peek(item)?.url)
        // The cached entry expires when the ticket resolver says this token's ticket expires.
        assertEquals(tickets.getExpiresAt("tk:d"), cache.urlCache.getValue(item.id).expiresAt)
        // Same id but a different playUrl: the cached entry is not returned.
        assertNull(cache.peek(item.copy(playUrl = "tk:e")))
        assertEquals(listOf("tk:d"), exchanged)
    }
}
