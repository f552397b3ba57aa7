/*
 * Serves TellaTo pages and like/collect toggles. Recommend reads are cache-first: getRecommendPage
 * and getRecommendedSeriesId first try the stored recommend response. On a miss they call
 * fetchPage, which requests the list on the IO dispatcher. For a first recommend page, fetchPage
 * also saves the raw response back to that cache. Toggles delegate to VideoInteractionRepository
 * and rewrap its result as a TellaToToggleResult.
 */
package app.repository

import android.util.Log
import app.datastore.TellaToRecommendCache
import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToPage
import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToToggleResult
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

class TellaToRepository @Inject constructor(
    internal val api: ApiService,
    mock: ServiceProvider,
    private val sessionStore: UserPrefsStore,
    private val interactionRepository: VideoInteractionRepository,
    val cacheStore: TellaToRecommendCache,
) {
    @JvmName("getRecommendPage")
    suspend fun getRecommendPage(): Result<TellaToPage> {
        // 优先读推荐缓存，命中则直接返回。
        withContext(Dispatchers.IO) {
            // A hit leaves the function through the non-local return, so no network call is made;
            // a missing cache or null mapping falls through to fetchPage.
            cacheStore.loadRecommend()
                ?.let { response -> AppUtils.toTellaToPage(response) }
        }?.let { cachedPage ->
            return Result.success(cachedPage)
        }
        // The cursor is null and the path is the recommend path, so this fetch also refreshes the
        // recommend cache.
        return fetchPage(
            category = null,
            cursor = null,
            pageSize = 10,
            path = "/api/v1/tellato/recommend",
        )
    }

    @JvmName("fetchPage")
    suspend fun fetchPage(
        category: String? = null,
        pageSize: Int = 10,
        path: String,
        cursor: String? = null,
    ): Result<TellaToPage> = withContext(Dispatchers.IO) {
        runCatching {
            Log.i("TellaToRepository", "fetchTellaToPage category=$category cursor=$cursor")
            // A null or non-numeric cursor is sent as 0, e.g. "abc" gives 0L and "25" gives 25L.
            val response = api.tellaToList(
                TellaToRequestDto(
                    cursor = cursor?.toLongOrNull() ?: 0L,
                    pageSize = pageSize,
                    category = category,
                )
            )
            Log.i("TellaToRepository", "fetchTellaToPage ok items=${response.items.size}")
            // Only the exact recommend path with a null, empty or blank cursor is saved, so later
            // pages never replace the cached first page.
            if (path == "/api/v1/tellato/recommend" && cursor.isNullOrBlank()) {
                cacheStore.save(response = response)
            }
            AppUtils.toTellaToPage(response)
        }
    }

    private val pageCache = LinkedHashMap<String, TellaToPage>()
    private val pendingPages = LinkedHashMap<String, Any>()

    private val detailCache = LinkedHashMap<Long, TellaToItem>()
    private val coverCache = LinkedHashMap<Long, String>()

    /**
     * A cache miss fetches a full first page. With a null cursor, that response is also saved
     * as the recommend cache.
     */
    suspend fun getRecommendedSeriesId(): Long? {
        withContext(Dispatchers.IO) {
            cacheStore.loadRecommend()
                ?.let { response -> AppUtils.toTellaToPage(response) }
        }?.items?.firstOrNull()?.seriesId?.let { return it }
        // Yields null when the fetch fails or the page has no items.
        return fetchPage(path = "/api/v1/tellato/recommend", pageSize = 10)
            .getOrNull()?.items?.firstOrNull()?.seriesId
    }

    /**
     * A flow that completes without emitting also yields false, because firstOrNull returns null.
     */
    suspend fun hasSession(): Boolean = sessionStore.primaryUserFlow.firstOrNull() != null

    @JvmName("toggleLike")
    suspend fun toggleLike(videoId: Long, targetLiked: Boolean): Result<TellaToToggleResult> {
        // targetLiked is sent as isFavorite, and only isOn and count are copied; a failed Result
        // passes through map unchanged.
        return interactionRepository.updateVideoFlag(
            videoId = videoId,
            isFavorite = targetLiked,
        ).map { result ->
            TellaToToggleResult(
                isOn = result.isOn,
                count = result.count,
            )
        }
    }

    @JvmName("toggleCollect")
    suspend fun toggleCollect(videoId: Long, targetCollected: Boolean): Result<TellaToToggleResult> {
        // Collect maps onto toggleUp with up set to targetCollected, and failures propagate
        // unchanged.
        return interactionRepository.toggleUp(
            videoId = videoId,
            up = targetCollected,
        ).map { result ->
            TellaToToggleResult(
                isOn = result.isOn,
                count = result.count,
            )
        }
    }
}
