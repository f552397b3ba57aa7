/*
 * Exercises PlayUrlResolver with a fake EpisodeTicketSource that records each single-ticket
 * request and answers through a per-test function, a TicketChecker that throws if called, and the
 * Robolectric application context. The single-resolve cases cover caching by ticket lifetime,
 * carrying a rejected exchange's code and message into AdLoadException, and plain URLs. The
 * EpisodeTicketLoader cases cover a batch that returns fewer results than tokens and a batch
 * rejected as a whole. In both, every per-token deferred handed to the loader must be completed.
 */
package app.episode

import org.robolectric.RuntimeEnvironment
import app.auth.ticket.EpisodeTicketSource
import app.auth.ticket.TicketExchangeException
import app.playauth2.ContextHolder
import app.playauth2.TicketChecker
import app.playauth2.TicketResult
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeTicket
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlayUrlResolverTest {
    /**
     * Every optional field is empty or null and there are no episodes; the same source is passed
     * to every call.
     */
    private val source = PlaySourceModel(
        "s", "s", "", 0, "", false, null, null, null, null, null, null, null, null, null, emptyList(),
    )

    /**
     * Only single fetches are recorded in asked. The batch fetch maps each token through the same
     * answer without recording it.
     */
    private class Tickets(val answer: (String) -> Result<EpisodeTicket>) : EpisodeTicketSource {
        val asked = mutableListOf<String>()
        override suspend fun fetchEpisodeTicket(episodeToken: String, sourceId: PlaySourceModel): Result<EpisodeTicket> {
            asked += episodeToken
            return answer(episodeToken)
        }

        override suspend fun fetchEpisodeTicketBatch(episodeTokens: List<String>, sourceId: PlaySourceModel) =
            Result.success(episodeTokens.map { answer(it) })
    }

    private fun resolver(tickets: EpisodeTicketSource) = PlayUrlResolver(
        tickets,
        object : TicketChecker {
            // verify throws, so any path that reached the checker would fail these tests.
            override fun verify(ticket: String, expectToken: String): TicketResult = error("not used")
        },
        ContextHolder(RuntimeEnvironment.getApplication()),
    )

    @Test
    fun ticketIsExchangedOnceAndThenServedFromTheCache() = runBlocking {
        val tickets = Tickets { Result.success(EpisodeTicket("https://cdn/$it.m3u8", source, 600)) }
        val resolver = resolver(tickets)
        val first = resolver.resolvePlayUrl(source, "tk:a").getOrThrow()
        val second = resolver.resolvePlayUrl(source, "tk:a").getOrThrow()
        assertEquals("https://cdn/tk:a.m3u8", first.playUrl)
        assertEquals(first, second)
        // The second resolve of the same token was served without a new exchange.
        assertEquals(listOf("tk:a"), tickets.asked)
    }

    @Test
    fun ticketsWithoutLifetimeAreNotCached() = runBlocking {
        // A ticket with lifetime 0 is not kept: both resolves exchange again, and getTicket finds
        // nothing.
        val tickets = Tickets { Result.success(EpisodeTicket("https://cdn/x", source, 0)) }
        val resolver = resolver(tickets)
        resolver.resolvePlayUrl(source, "tk:b")
        resolver.resolvePlayUrl(source, "tk:b")
        assertEquals(2, tickets.asked.size)
        assertNull(resolver.getTicket("tk:b"))
    }

    @Test
    fun rejectedExchangeKeepsTheServerCodeAndMessage() = runBlocking {
        val resolver = resolver(Tickets { Result.failure(TicketExchangeException(4003, "vip only")) })
        // The exchange's code 4003 and message "vip only" come back on the AdLoadException
        // unchanged.
        val error = resolver.resolvePlayUrl(source, "tk:c").exceptionOrNull() as AdLoadException
        assertEquals(4003, error.code)
        assertEquals("vip only", error.detailMessage)
    }

    @Test
    fun plainUrlFailsWithL07WithoutTheNativeGate() = runBlocking {
        val tickets = Tickets { error("no ticket for plain urls") }
        // A plain URL is not exchanged for a ticket at all. The failure's detailMessage contains
        // "L07".
        val error = resolver(tickets).resolvePlayUrl(source, "https://cdn/plain.mp4").exceptionOrNull()
        assertTrue(error is AdLoadException)
        assertTrue((error as AdLoadException).detailMessage!!.contains("L07"))
        assertTrue(tickets.asked.isEmpty())
    }

    @Test
    fun batchCachesHitsFailsShortRepliesAndReleasesEveryWaiter() = runBlocking {
        val tickets = Tickets { Result.success(EpisodeTicket("https://cdn/$it", source, 600)) }
        // Everything is delegated to tickets except the batch fetch, which returns a result only
        // for the first token, one fewer than was asked for.
        val shortBatch = object : EpisodeTicketSource by tickets {
            override suspend fun fetchEpisodeTicketBatch(episodeTokens: List<String>, sourceId: PlaySourceModel) =
                Result.success(listOf(tickets.answer(episodeTokens[0])))
        }
        val resolver = resolver(shortBatch)
        // An insertion-ordered map keeps one deferred per token in the same order as the token
        // list.
        val gates = linkedMapOf(
            "tk:1" to CompletableDeferred<Result<EpisodeTicket>>(),
            "tk:2" to CompletableDeferred<Result<EpisodeTicket>>(),
        )
        val outcome = EpisodeTicketLoader(resolver, listOf("tk:1", "tk:2"), source, gates).load()
        // Both tokens count as attempted, and rejected stays null because the batch call itself
        // succeeded. The token left without a result gets a TicketExchangeException in failures.
        assertEquals(listOf("tk:1", "tk:2"), outcome.attempted)
        assertNull(outcome.rejected)
        assertTrue(outcome.failures["tk:2"] is TicketExchangeException)
        // The answered token is cached like a single exchange with lifetime 600.
        assertEquals("https://cdn/tk:1", resolver.getTicket("tk:1")?.playUrl)
        // Both deferreds are completed, with success for the answered token and failure for the
        // missing one, so neither await hangs.
        assertTrue(gates.getValue("tk:1").await().isSuccess)
        assertTrue(gates.getValue("tk:2").await().isFailure)
    }

    @Test
    fun rejectedBatchIsReportedOnceNotPerEpisode() = runBlocking {
        // The single fetch would fail with IllegalStateException, but the batch fetch fails as a
        // whole with code 500.
        val rejecting = object : EpisodeTicketSource {
            override suspend fun fetchEpisodeTicket(episodeToken: String, sourceId: PlaySourceModel) =
                Result.failure<EpisodeTicket>(IllegalStateException())
            override suspend fun fetchEpisodeTicketBatch(episodeTokens: List<String>, sourceId: PlaySourceModel) =
                Result.failure<List<Result<EpisodeTicket>>>(TicketExchangeException(500, "busy"))
        }
        val resolver = resolver(rejecting)
        val gate = CompletableDeferred<Result<EpisodeTicket>>()
        val outcome = EpisodeTicketLoader(resolver, listOf("tk:9"), source, linkedMapOf("tk:9" to gate)).load()
        // An empty failures map means the rejection is not copied to each token; it is reported
        // once in rejected with its code of 500.
        assertTrue(outcome.failures.isEmpty())
        assertEquals(500, (outcome.rejected as TicketExchangeException).code)
        // The token's deferred is still completed with a failure, so its waiter is released.
        assertTrue(gate.await().isFailure)
    }
}
