/*
 * Runs ChannelRepository against a java.lang.reflect.Proxy ApiService that accepts only
 * bannerList, records the channel argument and returns queued ApiResponse values in order. Each
 * test queues exactly as many answers as the network calls it expects. An extra call would find
 * the deque empty, so removeFirst would throw; this also checks when the cache is used.
 */
package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.home.BannerDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home channel's banner list: fetched, mapped, cached and kept when a refresh fails. */
@RunWith(RobolectricTestRunner::class)
class ChannelRepositoryTest {
    private val answers = ArrayDeque<ApiResponse<List<BannerDto>>>()
    private val asked = mutableListOf<String>()
    private val repo = ChannelRepository(
        Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            check(method.name == "bannerList") { method.name }
            // args[0] is the channel key. A suspend interface method receives a Continuation as
            // its last argument when called through a proxy, and this code ignores it.
            asked += args[0] as String
            answers.removeFirst()
        } as ApiService,
        ServiceProvider(RuntimeEnvironment.getApplication(), Moshi.Builder().build()),
    )

    @Test
    fun bannersAreSortedWithoutImagelessOnesAndServedFromCache() = runBlocking {
        // Banner 2 has a blank image and is dropped. The rest are sorted by ascending sort, giving
        // ids 3 (sort 1) then 1 (sort 2).
        answers += ApiResponse(1, null, listOf(
            BannerDto(id = 1, imageUrl = "https://x/a.jpg", sort = 2),
            BannerDto(id = 2, imageUrl = "  ", sort = 0),
            BannerDto(id = 3, imageUrl = "https://x/b.jpg", sort = 1),
        ))

        val first = repo.getChannelList("home", false).getOrThrow()
        // With refresh false the second call is served from the cache. Only one answer was queued
        // and asked gets no second entry.
        val second = repo.getChannelList("home", false).getOrThrow()

        assertEquals(listOf(3L, 1L), first.map { it.id })
        assertEquals(first, second)
        assertEquals(listOf("home"), asked)
    }

    @Test
    fun failedRefreshKeepsCachedListAndUnknownChannelGetsEmpty() = runBlocking {
        answers += ApiResponse(1, null, listOf(BannerDto(id = 1, imageUrl = "https://x/a.jpg")))
        // These two busy answers are used by the two forced refreshes below.
        answers += ApiResponse(0, "busy", null)
        answers += ApiResponse(0, "busy", null)
        repo.getChannelList("home", false)

        // getChannelListOrEmpty keeps the cached home list when the forced refresh fails.
        val refreshed = repo.getChannelListOrEmpty("home", true)
        // movies has no cached list, so its failed refresh gives an empty list instead of a
        // failure.
        val other = repo.getChannelListOrEmpty("movies", true)

        assertEquals(listOf(1L), refreshed.getOrThrow().map { it.id })
        assertEquals(emptyList<Any>(), other.getOrThrow())
        answers += ApiResponse(0, "busy", null)
        // getChannelList does not hide a failed refresh, even with a cached list: its error
        // carries the server's msg.
        assertEquals("busy", repo.getChannelList("home", true).exceptionOrNull()?.message)
    }
}
