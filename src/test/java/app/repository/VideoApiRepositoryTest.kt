/*
 * Tests VideoApiRepository against a proxied ApiService that accepts only playlistCollectToggle.
 * The proxy records each PlaylistCollectToggleRequest and returns the ApiResponse fixed when the
 * repository is built. A successful answer must be mapped from the server's fields. A code-0
 * answer must surface as a ServerErrorException carrying the server's message.
 */
package app.repository

import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistCollectToggleDto
import com.pelrarix.bwandroidvideo.data.dto.playlistsquare.PlaylistCollectToggleRequest
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class VideoApiRepositoryTest {
    private val sent = mutableListOf<PlaylistCollectToggleRequest>()

    /**
     * Each call builds a new proxy and repository bound to one fixed answer, and all of them
     * append to the same `sent` list.
     */
    private fun repository(answer: ApiResponse<PlaylistCollectToggleDto>): VideoApiRepository {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "playlistCollectToggle") { method.name }
            sent += args[0] as PlaylistCollectToggleRequest
            answer
        } as ApiService
        val context = RuntimeEnvironment.getApplication()
        return VideoApiRepository(api, ServiceProvider(context, Moshi.Builder().build()), UserPrefsStore(context))
    }

    @Test
    fun collectToggleSendsWantedStateAndReturnsServerState() = runBlocking {
        val repo = repository(ApiResponse(1, null, PlaylistCollectToggleDto(isCollected = true, collectCount = 42)))

        // 3 is the count the caller held; the request carries only the id 7 and the wanted state.
        val result = repo.setCollect(7L, true, 3).getOrThrow()

        assertEquals(listOf(PlaylistCollectToggleRequest(7L, true)), sent)
        // The server's count wins over the count the caller held.
        assertEquals(true, result.isCollected)
        assertEquals(42, result.collectCount)
    }

    @Test
    fun rejectedToggleFailsWithServerMessage() = runBlocking {
        // Code 0 with no data, so the server's message is the only detail the repository can
        // report.
        val repo = repository(ApiResponse(0, "请先登录", null))

        val error = repo.loadTrailer(7L, false, 3).exceptionOrNull()

        // The failure is the repository's own ServerErrorException type, not a generic exception.
        assertTrue(error is ServerErrorException)
        assertEquals("请先登录", error?.message)
    }
}
