package app.repository

import app.datastore.JalriZaHomeSnapshotStore
import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.mapper.DtoMapper
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHomeSnapshotDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaListDto
import jalriza.JalriZaActor
import jalriza.JalriZaFilters
import jalriza.JalriZaHero
import jalriza.JalriZaListFilter
import jalriza.JalriZaPage
import jalriza.JalriZaPlaylist
import jalriza.JalriZaTheme
import jalriza.HomeSnapshotRepository as HomeSnapshotRecorder
import jalriza.ThemesOrBatchMapper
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
    internal val cacheStore: JalriZaHomeSnapshotStore,
    val snapshotRecorder: HomeSnapshotRecorder,
) {
    /**
     * True once a session token is stored. Only the current value of the flow is read, so later
     * changes are not observed.
     */
    suspend fun checkSession(): Boolean =
        sessionStore.secondaryUserFlow.first() != null

    /** Lists the videos of one actor. */
    suspend fun fetchVideoList(name: String, page: Int, limit: Int): Result<JalriZaPage> = withContext(Dispatchers.IO) {
        runCatching {
            // Videos for one actor, by name.
            val resp = api.jalrizaActorVideos(name, page, limit)
            val data = requireData(resp, "JalriZa video list")
            mapVideoPage(data, page)
        }
    }

    // ── Explore APIs ──

    /** The hero banner of the explore page; the snapshot records it. */
    suspend fun fetchCategories(): Result<JalriZaHero?> = withContext(Dispatchers.IO) {
        JalriZaHeroFetcher(this@JalriZaRepository).fetchHero()
    }

    /** The themes of the explore page; the snapshot records them. */
    suspend fun fetchAll(): Result<List<JalriZaTheme>> = withContext(Dispatchers.IO) {
        runCatching {
            val data = requireData(api.jalrizaThemes(), "JalriZa themes")
            @Suppress("UNCHECKED_CAST")
            snapshotRecorder.update(ThemesOrBatchMapper(data.themes, 0) as (JalriZaHomeSnapshotDto) -> JalriZaHomeSnapshotDto)
            DtoMapper.toThemes(data.themes)
        }
    }

    /** The area and year filters; the snapshot records them. */
    suspend fun fetchRecommended(): Result<JalriZaFilters> = withContext(Dispatchers.IO) {
        JalriZaFiltersLoader(this@JalriZaRepository).loadFilters()
    }

    suspend fun fetchActors(): Result<List<JalriZaActor>> = withContext(Dispatchers.IO) {
        jalriZaActors(this@JalriZaRepository)
    }

    /** One page of videos for [filter]; the first page of the default filter goes to the snapshot. */
    suspend fun fetchPage(filter: JalriZaListFilter, page: Int, limit: Int): Result<JalriZaPage> = withContext(Dispatchers.IO) {
        fetchVideoPage(page, filter, limit)
    }

    // ── Playlist APIs ──

    suspend fun fetchPlaylists(page: Int, pageSize: Int): Result<PageResult<JalriZaPlaylist>> = withContext(Dispatchers.IO) {
        JalriZaPlaylistsCoroutine(this@JalriZaRepository, page, pageSize)()
    }

    /** The videos of playlist [sinceFigureId]. */
    suspend fun fetchLatestSince(page: Int, limit: Int, sinceFigureId: Long): Result<JalriZaPage> = withContext(Dispatchers.IO) {
        JalriZaPlaylistCall(this@JalriZaRepository, sinceFigureId, page, limit)()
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
        return JalriZaPage(videos, currentPage, hasMore, total)
    }

    private fun <T> requireData(resp: ApiResponse<T>, label: String): T {
        val data = resp.data
        // Either a failure flag or missing data throws. The server message wins; otherwise the
        // message is "<label> failed", and runCatching turns it into a failed Result.
        if (!resp.isSuccess || data == null) throw ServerErrorException(resp.msg ?: "$label failed")
        return data
    }
}
