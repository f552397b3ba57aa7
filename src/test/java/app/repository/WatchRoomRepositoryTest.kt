/*
 * Tests WatchRoomRepository.fetchRoomDetail against a proxied ApiService that logs each method
 * with its arguments. Answers come from a queue in order, and an empty queue makes removeFirst
 * throw. The query, type 0, page 3 and size 20 must reach searchVideos with the type sent as null.
 * The server's total and page count decide hasMore.
 */
package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitsDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The search repository: the video search. */
@RunWith(RobolectricTestRunner::class)
class WatchRoomRepositoryTest {
    private val calls = mutableListOf<String>()
    private val answers = ArrayDeque<ApiResponse<*>>()

    private val repo: WatchRoomRepository by lazy {
        val api = Proxy.newProxyInstance(ApiService::class.java.classLoader, arrayOf(ApiService::class.java)) { _, method, args ->
            calls += method.name + args.dropLast(1)
            answers.removeFirst()
        } as ApiService
        WatchRoomRepository(ServiceProvider(RuntimeEnvironment.getApplication(), Moshi.Builder().build()), api)
    }

    @Test
    fun searchSendsNoTypeForAllAndKeepsServerPaging() = runBlocking {
        answers += ApiResponse(1, null, SearchHitsDto(listOf(SearchHitDto()), total = 41, page = 3, totalPages = 3))

        val page = repo.fetchRoomDetail("三体", 3, 20, 0).getOrThrow()

        assertEquals(listOf("searchVideos[三体, null, 3, 20]"), calls)
        assertEquals(1, page.items.size)
        assertEquals(41, page.total)
        // Page 3 of 3 pages is the last one, so hasMore is false even though 41 results over pages
        // of 20 are reported.
        assertEquals(false, page.hasMore)
    }
}
