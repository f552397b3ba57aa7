package app.repository

import app.di.ServiceProvider
import app.coroutine3.VideoDetailRepository
import app.datastore.PreviewLayoutStore
import app.detail.LayoutRepository
import cache.VideoDetailCache
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoDetailPageData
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
    suspend fun loadPage(vid: Long, page: Int): Result<List<PageInfo>> {
        // toInt keeps only the low 32 bits, so a Long outside Int range can wrap negative and go
        // to the external source (2147483648 becomes -2147483648).
        val intId = vid.toInt()
        return if (intId < 0) {
            externalSource.loadHeatTrend(intId, page)
        } else {
            requestPage(vid, page)
        }
    }

    /**
     * Network or unwrap failures come back as a failed Result rather than being thrown.
     */
    suspend fun requestPage(vid: Long, page: Int): Result<List<PageInfo>> = withContext(Dispatchers.IO) {
        runCatching {
            api.getPageList(vid = vid, page = page).unwrapData("page list failed")
                .list
                .map { PageInfo(it.pageTitle, it.pageIndex, it.duration, it.playStatus, it.pageType) }
        }
    }

    suspend fun loadVideoDetail(id: Long): Result<VideoDetailPageData> {
        val intId = id.toInt()
        if (intId < 0) {
            val fromExternal = externalSource.loadDetailPage(intId)
            // Only successful external details are cached, under the original Long id. The remote
            // path below never writes the cache.
            fromExternal.onSuccess { detail -> memoryCache.putVideoDetail(id, detail) }
            return fromExternal
        }
        return requestVideoDetail(id)
    }

    suspend fun loadPageData(vid: Long, page: Int): Result<PageInfo.PageVO> {
        val intId = vid.toInt()
        return if (intId < 0) {
            externalSource.loadRecommend(intId, page)
        } else {
            requestPageData(vid, page)
        }
    }

    suspend fun requestVideoDetail(id: Long): Result<VideoDetailPageData> = withContext(Dispatchers.IO) {
        runCatching {
            val dto = api.getVideoDetail(id).unwrapData("video detail failed")
            // The recommendations travel separately in the response and are merged into the page
            // here.
            dto.page.toDomain(dto.recommendList)
        }
    }

    suspend fun requestPageData(vid: Long, page: Int): Result<PageInfo.PageVO> = withContext(Dispatchers.IO) {
        runCatching {
            api.getPlayData(vid = vid, page = page).unwrapData("page data failed").toDomain()
        }
    }
}
