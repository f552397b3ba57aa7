/*
 * Builds DownloadResolver over the real PlayUrlResolver, EpisodeTicketRepository, play-auth and
 * rule registry from the Hilt component. ApiService is a dynamic Proxy that answers only
 * vodTicket, records each ticket token, and refuses e0 with 4003 and e1 with 5001 while giving any
 * other token a plain URL. The tests check which tokens were asked, the prepared items, the
 * reported failure and the unsupported flag.
 */
package app.download.select

import app.auth.ticket.EpisodeTicketRepository
import app.episode.PlayUrlResolver
import com.pelrarix.bwandroidvideo.App
import com.pelrarix.bwandroidvideo.DaggerApp_HiltComponents_SingletonC.SingletonCImpl
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.PlaySourceModel
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.EpisodeTicketRequest
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * Preparing downloads of chosen episodes: each episode's ticket is exchanged through the app's own
 * ticket repository and play-auth (only the server is a stand-in), and the first refusal is reported.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadResolverTest {
    private val component = (RuntimeEnvironment.getApplication() as App).generatedComponent() as SingletonCImpl
    private val asked = mutableListOf<String>()

    /**
     * Any call other than vodTicket fails the `check` with the method name, so the resolver may
     * use no other endpoint.
     */
    private val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, m, args ->
        check(m.name == "vodTicket") { m.name }
        val token = (args[0] as EpisodeTicketRequest).token
        // Locked because ticket requests may run on other threads while the test later reads the
        // list.
        synchronized(asked) { asked += token }
        when (token) {
            "tk:e0" -> ApiResponse(4003, "vip only", null)
            "tk:e1" -> ApiResponse(5001, "gone", null)
            // A plain URL with no ticket must pass the native play gate, which this build does not have.
            else -> ApiResponse(1, null, EpisodeTicketDto(url = "https://cdn.example/free.m3u8", expiresIn = 600))
        }
    } as ApiService

    private val resolver = DownloadResolver(
        PlayUrlResolver(
            EpisodeTicketRepository(api, component.playAuthProvider.get(), component.sessionSourceProvider.get(),
                component.securityClockProvider.get(), component.moshiProvider.get()),
            component.playAuthProvider.get(), SingletonCImpl.playAuthConfig(component),
        ),
        component.ruleRegistryProvider.get(),
    )

    /**
     * Three episodes at indexes 0 to 2 carrying tokens tk:e0 to tk:e2.
     */
    private val source = PlaySourceModel("Line", "m3u8", "", 0, "", false, null, null, null, null, null, null, null, null, null,
        listOf(EpisodeItem(0, "E1", "tk:e0"), EpisodeItem(1, "E2", "tk:e1"), EpisodeItem(2, "E3", "tk:e2")))

    @Test
    fun firstRefusalInSelectionOrderIsReportedAndOutOfRangeEpisodesAreSkipped() = runBlocking {
        // For [1, 0, 9], index 9 is out of range and skipped; 1 and 0 are both asked and refused,
        // and the reported failure is 5001, from episode 1, first in the selection.
        val prepared = resolver(7L, "T", "cover", source, 0, listOf(1, 0, 9))

        assertEquals(2, asked.size)
        assertEquals(emptyList<Any>(), prepared.items)
        assertFalse(prepared.unsupported)
        assertEquals(TicketFailure(5001, "gone"), prepared.failure)
        // With [0, 1] episode 0 comes first, so enqueueAll fails with "vip only".
        assertEquals("vip only", resolver.enqueueAll(7L, "T", "cover", source, 0, listOf(0, 1)).exceptionOrNull()!!.message)
    }

    @Test
    fun plainUrlWithoutTicketIsRefusedByThePlayGate() = runBlocking {
        // Episode 2 gets a plain URL that the play gate refuses: failure code 0, with a message
        // containing "(L07)".
        val prepared = resolver(7L, "T", "cover", source, 0, listOf(2))

        assertEquals(emptyList<Any>(), prepared.items)
        assertEquals(0, prepared.failure!!.code)
        assertTrue(prepared.failure!!.message, prepared.failure!!.message!!.contains("(L07)"))
    }

    @Test
    fun negativeIdWithoutRuleEntryPreparesNoItemsAndAsksNoServer() = runBlocking {
        // Video id -5 has no rule entry, so items come back null and no token reaches the proxy.
        val prepared = resolver(-5L, "T", "cover", source, 0, listOf(0))

        assertNull(prepared.items)
        assertEquals(emptyList<String>(), asked)
    }
}
