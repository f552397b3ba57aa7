/*
 * Wraps ApiService calls for room and search data, running each fetch on the IO dispatcher and
 * returning Result values. getRooms keeps the first successful room list in memory and serves it
 * to later calls without fetching again. A failed fetch is not cached, so the next call tries
 * again.
 */
package app.repository

import app.di.ServiceProvider
import com.pelrarix.bwandroidvideo.core.model.search.SearchHotRankingCard
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultPage
import com.pelrarix.bwandroidvideo.core.model.search.SearchSuggestPage
import com.pelrarix.bwandroidvideo.core.model.search.SearchTypeFilterItem
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WatchRoomRepository @Inject constructor(
    mock: ServiceProvider,
    val api: ApiService,
) {
    @Volatile
    private var recommendedRooms: List<String>? = null

    @Volatile
    private var cachedRooms: List<SearchTypeFilterItem>? = null

    suspend fun getRooms(): Result<List<SearchTypeFilterItem>> {
        // A cached list short-circuits the fetch, and only a success is written to the cache.
        cachedRooms?.let { return Result.success(it) }
        return fetchRooms().onSuccess { cachedRooms = it }
    }

    suspend fun fetchRooms(): Result<List<SearchTypeFilterItem>> = withContext(Dispatchers.IO) {
        LoadSearchTypesSuspend(this@WatchRoomRepository)()
    }

    suspend fun fetchRoomsPage(page: Int, pageSize: Int): Result<List<SearchHotRankingCard>> =
        withContext(Dispatchers.IO) {
            fetchHotRankings(page, pageSize)
        }

    suspend fun fetchRecommended(): Result<List<String>> = withContext(Dispatchers.IO) {
        runCatching {
            val response = api.searchConfig()
            // runCatching turns thrown errors into a failed Result. A successful response with
            // null data gives an empty list, while an unsuccessful one fails with its message, or
            // an empty message when msg is null.
            if (response.isSuccess) response.data ?: emptyList()
            else error(response.msg.orEmpty())
        }
    }

    @JvmName("fetchRoomDetail")
    suspend fun fetchRoomDetail(roomId: String, page: Int, pageSize: Int, mode: Int): Result<SearchResultPage> =
        withContext(Dispatchers.IO) {
            searchVideos(roomId, mode, page, pageSize)
        }

    @JvmName("fetchRoomMembers")
    suspend fun fetchRoomMembers(roomId: String, page: Int, pageSize: Int): Result<SearchSuggestPage> =
        withContext(Dispatchers.IO) {
            fetchSuggest(roomId, page, pageSize)
        }
}
