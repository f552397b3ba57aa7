package app.repository

import app.datastore.JalriZaHomeSnapshotStore
import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.mapper.DtoMapper
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.jalriza.AllVideosRequest
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaFiltersDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaListDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaListRequest
import com.pelrarix.bwandroidvideo.data.dto.jalriza.PlaylistVideosRequest
import jalriza.FilterGroup
import jalriza.JalriZaFilterOptions
import jalriza.JalriZaListFilter
import jalriza.JalriZaPage
import jalriza.HomeSnapshotRepository as HomeSnapshotRecorder
import jalriza.SortOption
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

/**
 * JalriZa repository: session check, explore lists, filters and playlist videos.
 */
class JalriZaRepository @Inject constructor(
    val api: ApiService,
    mock: ServiceProvider,
    private val sessionStore: UserPrefsStore,
    private val cacheStore: JalriZaHomeSnapshotStore,
    val snapshotRecorder: HomeSnapshotRecorder,
) {
    /**
     * True once user-scoped JalriZa cookies are stored. Only the current value of the flow is
     * read, so later changes are not observed.
     */
    suspend fun checkSession(): Boolean =
        sessionStore.userScopedJalriZaCookies.first() != null

    /** Lists the videos of one actor. */
    suspend fun fetchVideoList(actor: String, page: Int, limit: Int): Result<JalriZaPage> = withContext(Dispatchers.IO) {
        runCatching {
            val req = JalriZaListRequest(
                actors = actor,
                sortBy = SortOption.DATE_DESC.value,
                page = page,
                limit = limit,
            )
            // Videos for one actor, newest first.
            val resp = api.explorePlaylists(req)
            val data = requireData(resp, "JalriZa video list")
            mapVideoPage(data, page)
        }
    }

    // ── Explore APIs ──

    suspend fun fetchFilters(): Result<JalriZaFilterOptions> = withContext(Dispatchers.IO) {
        runCatching {
            val resp = api.exploreFilters()
            val data = requireData(resp, "JalriZa filters")
            mapFilterOptions(data)
        }
    }

    suspend fun fetchFeatured(): Result<JalriZaPage> = withContext(Dispatchers.IO) {
        runCatching {
            val resp = api.exploreFeatured(JalriZaListRequest())
            val data = requireData(resp, "JalriZa featured")
            // The featured request has no page, so page 1 is the fallback when the response has no
            // pagination.
            mapVideoPage(data, 1)
        }
    }

    suspend fun fetchRecommended(): Result<JalriZaPage> = withContext(Dispatchers.IO) {
        runCatching {
            // Two calls in a row. The popular actors from the filters response become a
            // comma-joined actor list, so a failed filters call fails the whole result.
            val filterResp = api.exploreFilters()
            val filterData = requireData(filterResp, "JalriZa filters")
            val recActors = filterData.filters.actors.popular
            val req = JalriZaListRequest(actors = recActors.joinToString(","), sortBy = SortOption.DATE_DESC.value)
            val resp = api.explorePlaylists(req)
            val data = requireData(resp, "JalriZa recommended")
            mapVideoPage(data, 1)
        }
    }

    suspend fun fetchActors(filter: JalriZaListFilter, page: Int, limit: Int): Result<JalriZaPage> = withContext(Dispatchers.IO) {
        runCatching {
            // No actor is set here; the filter only picks the sort order.
            val resp = api.explorePlaylists(JalriZaListRequest(sortBy = filter.value, page = page, limit = limit))
            val data = requireData(resp, "JalriZa actors")
            mapVideoPage(data, page)
        }
    }

    // ── Playlist APIs ──

    suspend fun fetchPlaylistVideos(page: Int, limit: Int, playlistId: Long): Result<JalriZaPage> = withContext(Dispatchers.IO) {
        runCatching {
            // The playlist id is sent as a decimal string.
            val req = PlaylistVideosRequest(playlistId = playlistId.toString(), page = page, limit = limit)
            val resp = api.exploreVideos(req)
            val data = requireData(resp, "JalriZa playlist videos")
            mapVideoPage(data, page)
        }
    }

    suspend fun fetchAll(page: Int, limit: Int): Result<JalriZaPage> = withContext(Dispatchers.IO) {
        runCatching {
            val resp = api.exploreAll(AllVideosRequest(sort = SortOption.DATE_DESC.value, page = page, limit = limit))
            val data = requireData(resp, "JalriZa all videos")
            mapVideoPage(data, page)
        }
    }

    suspend fun fetchNewVideos(): Result<JalriZaPage> = withContext(Dispatchers.IO) {
        runCatching {
            val resp = api.exploreNew(JalriZaListRequest())
            val data = requireData(resp, "JalriZa new videos")
            mapVideoPage(data, 1)
        }
    }

    // ── Internal helpers ──

    fun mapVideoPage(data: JalriZaListDto, defaultPage: Int): JalriZaPage {
        val videos = data.videos.map { DtoMapper.toVideo(it) }
        val pg = data.pagination
        // Without pagination the caller's page is used.
        val currentPage = pg?.page ?: defaultPage
        // Without pagination both sides equal defaultPage, so hasMore is false. Example: page 2 of
        // totalPages 5 gives true; page 5 of 5 gives false.
        val hasMore = currentPage < (pg?.totalPages ?: defaultPage)
        // Without pagination the total is only the count on this page.
        val total = pg?.total ?: videos.size
        return JalriZaPage(videos = videos, page = currentPage, hasMore = hasMore, total = total)
    }

    private fun mapFilterOptions(data: JalriZaFiltersDto): JalriZaFilterOptions {
        val f = data.filters
        return JalriZaFilterOptions(
            actors = FilterGroup(
                popular = f.actors.popular,
                recentlyUpdated = f.actors.recentlyUpdated,
                aToZ = f.actors.aToZ,
            ),
            categories = FilterGroup(
                popular = f.categories.popular,
                recentlyUpdated = f.categories.recentlyUpdated,
                aToZ = f.categories.aToZ,
            ),
        )
    }

    private fun <T> requireData(resp: ApiResponse<T>, label: String): T {
        val data = resp.data
        // Either a failure flag or missing data throws. The server message wins; otherwise the
        // message is "<label> failed", and runCatching turns it into a failed Result.
        if (!resp.isSuccess || data == null) throw ServerErrorException(resp.msg ?: "$label failed")
        return data
    }
}
