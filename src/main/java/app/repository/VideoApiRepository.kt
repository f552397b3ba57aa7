package app.repository

import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import playlist.PlaylistCollectResult
import playlist.PlaylistDetailPage
import playlist.PlaylistItem
import playlist.PlaylistSquarePage
import playlist.PlaylistThemeCard
import playlist.PlaylistThemes
import java.util.LinkedHashMap
import javax.inject.Inject

class VideoApiRepository @Inject constructor(
    val api: ApiService,
    mock: ServiceProvider,
    private val sessionStore: UserPrefsStore
) {
    private val pageCache = LinkedHashMap<Any, Any>()
    private val configCache = LinkedHashMap<Any, Any>()

    /**
     * A session counts as valid when the first value of quaternaryUserFlow is non-null. It is read
     * again on every call, so a login or logout takes effect on the next request.
     */
    suspend fun hasValidSession(): Boolean {
        return sessionStore.quaternaryUserFlow.first() != null
    }

    /** Collecting needs a signed-in user, the same check as [hasValidSession]. */
    suspend fun isCollectAllowed(): Boolean = hasValidSession()

    // @JvmName keeps the plain names (no Result mangling) that the Java continuations call.
    @JvmName("loadVideoPage")
    suspend fun loadVideoPage(
        page: Int,
        size: Int,
        videoId: Long
    ): Result<PlaylistDetailPage> = withContext(Dispatchers.IO) {
        // Thrown errors, including ServerErrorException from unwrapping, come back as
        // Result.failure rather than propagating.
        playlistDetailContinuation(this@VideoApiRepository, videoId, page, size)
    }

    @JvmName("loadCommentPage")
    suspend fun loadCommentPage(
        themeId: Int,
        page: Int,
        pageSize: Int
    ): Result<List<PlaylistItem>> = withContext(Dispatchers.IO) {
        PlaylistByCategoryCall(this@VideoApiRepository, themeId, page, pageSize).fetch()
    }

    @JvmName("loadSeasonPage")
    suspend fun loadSeasonPage(
        page: Int,
        pageSize: Int
    ): Result<PlaylistSquarePage> = withContext(Dispatchers.IO) {
        PlaylistSquarePageFetcher(this@VideoApiRepository, page, pageSize).fetch()
    }

    @JvmName("loadEpisodePage")
    suspend fun loadEpisodePage(
        themeId: Int,
        page: Int,
        pageSize: Int
    ): Result<List<PlaylistThemeCard>> = withContext(Dispatchers.IO) {
        // playlistByThemeFetch hands its second and third arguments to the API's page and
        // page_size in that order.
        playlistByThemeFetch(themeId, page, pageSize)
    }

    @JvmName("loadConfig")
    suspend fun loadConfig(): Result<PlaylistThemes> = withContext(Dispatchers.IO) {
        fetchPlaylistThemes()
    }

    @JvmName("loadTrailer")
    suspend fun loadTrailer(
        themeId: Long,
        favorite: Boolean,
        currentFavoriteCount: Int
    ): Result<PlaylistCollectResult> = withContext(Dispatchers.IO) {
        // The toggle request carries only the id and the wanted state; the server answers with
        // the new state and count.
        toggleCollect(themeId, favorite)
    }

    /** The square pages' collect toggle; the same request as [loadTrailer]. */
    suspend fun setCollect(
        playlistId: Long,
        collect: Boolean,
        currentCount: Int
    ): Result<PlaylistCollectResult> = loadTrailer(playlistId, collect, currentCount)

    /**
     * A successful response with null data is still a failure. The server's msg is used when
     * present, otherwise e.g. "未获取到视频列表数据 failed".
     */
    private fun <T> ApiResponse<T>.requireData(defaultMessage: String): T {
        val result = data
        if (isSuccess && result != null) return result
        throw ServerErrorException(msg ?: "$defaultMessage failed")
    }
}
