package app.repository

import app.di.ServiceProvider
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchHitsDto
import com.pelrarix.bwandroidvideo.data.dto.search.SearchTypeDto
import com.squareup.moshi.Moshi
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The search repository: the type list (cached only on success) and the video search. */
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
    fun typesLeadWithAllAndOnlySuccessIsCached() = runBlocking {
        answers += ApiResponse(0, "维护中", null)
        answers += ApiResponse(1, null, listOf(SearchTypeDto(1, "电影"), SearchTypeDto(2, "剧集")))

        val failed = repo.getRooms().exceptionOrNull()
        val first = repo.getRooms().getOrThrow()
        val second = repo.getRooms().getOrThrow()

        assertTrue(failed is ServerErrorException)
        assertEquals("维护中", failed?.message)
        assertEquals(listOf(SearchTypeFilterItem.ALL, SearchTypeFilterItem(1, "电影"), SearchTypeFilterItem(2, "剧集")), first)
        assertEquals(first, second)
        // The failure was retried; the success was not fetched again.
        assertEquals(listOf("searchTypes[]", "searchTypes[]"), calls)
    }

    @Test
    fun searchSendsNoTypeForAllAndKeepsServerPaging() = runBlocking {
        answers += ApiResponse(1, null, SearchHitsDto(listOf(SearchHitDto()), total = 41, page = 3, totalPages = 3))

        val page = repo.fetchRoomDetail("三体", 3, 20, 0).getOrThrow()

        assertEquals(listOf("searchVideos[三体, null, 3, 20]"), calls)
        assertEquals(1, page.items.size)
        assertEquals(41, page.total)
        assertEquals(false, page.hasMore)
    }
}
