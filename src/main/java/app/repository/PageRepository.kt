/*
 * Routes heat-trend, video-detail and recommendation loads either to an external source or to
 * network requests, choosing by the sign of the id truncated to Int. The network requests run on
 * the IO dispatcher. Only detail that comes from the external source is written into the memory
 * cache here. The network paths hand the work to videoDetail and RecommendLoader.
 */
package app.repository

import app.di.ServiceProvider
import app.coroutine3.VideoDetailRepository
import app.datastore.PreviewLayoutStore
import app.detail.LayoutRepository
import cache.VideoDetailCache
import com.pelrarix.bwandroidvideo.core.model.videodetail.RecommendPage
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoHeatTrend
import com.pelrarix.bwandroidvideo.core.network.ApiService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PageRepository @Inject constructor(
    mock: ServiceProvider,
    val api: ApiService,
    val memoryCache: VideoDetailCache,
    private val externalSource: VideoDetailRepository,
    layoutDebug: PreviewLayoutStore,
    val layouts: LayoutRepository,
) {
    // Negative ids (as Int) are served by the external source.
    @JvmName("loadPage")
    suspend fun loadPage(vid: Long, page: Int): Result<VideoHeatTrend?> {
        // toInt keeps only the low 32 bits, so a positive Long such as 2147483648 becomes
        // -2147483648 and goes to the external source.
        val intId = vid.toInt()
        return if (intId < 0) {
            externalSource.loadHeatTrend(intId, page)
        } else {
            requestPage(vid, page)
        }
    }

    /**
     * The request* methods are public and skip the sign check, so calling them directly always
     * takes the network path.
     */
    suspend fun requestPage(vid: Long, page: Int): Result<VideoHeatTrend?> = withContext(Dispatchers.IO) {
        fetchHeatTrend(vid, page)
    }

    suspend fun loadVideoDetail(id: Long): Result<VideoDetailPageData> {
        val intId = id.toInt()
        if (intId < 0) {
            val fromExternal = externalSource.loadDetailPage(intId)
            // The cache key is the original Long id, not intId. A failed result leaves the cache
            // untouched.
            fromExternal.onSuccess { detail -> memoryCache.putVideoDetail(id, detail) }
            return fromExternal
        }
        return requestVideoDetail(id)
    }

    suspend fun loadPageData(vid: Long, page: Int): Result<RecommendPage> {
        val intId = vid.toInt()
        return if (intId < 0) {
            externalSource.loadRecommend(intId, page)
        } else {
            requestPageData(vid, page)
        }
    }

    suspend fun requestVideoDetail(id: Long): Result<VideoDetailPageData> = withContext(Dispatchers.IO) {
        videoDetail(this@PageRepository, id)
    }

    suspend fun requestPageData(vid: Long, page: Int): Result<RecommendPage> = withContext(Dispatchers.IO) {
        RecommendLoader(this@PageRepository, vid, page).loadRecommend()
    }
}
