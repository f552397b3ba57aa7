package app.repository

import app.datastore.UserPrefsStore
import app.di.ServiceProvider
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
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
    internal suspend fun hasValidSession(): Boolean {
        return sessionStore.quaternaryUserFlow.first() != null
    }

    suspend fun loadVideoPage(
        page: Int,
        pageSize: Int,
        shopId: Long
    ): Result<VideoPage> = withContext(Dispatchers.IO) {
        // Thrown errors, including ServerErrorException from requireData, come back as
        // Result.failure rather than propagating.
        runCatching {
            // Signed-in users get the session endpoint and everyone else the public one. The
            // arguments and the response handling are the same for both.
            val response = if (hasValidSession()) api.getVideoList(page, pageSize, shopId) else api.getPublicVideoList(page, pageSize, shopId)
            response.requireData("未获取到视频列表数据")
        }
    }

    suspend fun loadCommentPage(
        pid: Int,
        page: Int,
        pageSize: Int
    ): Result<VideoCommentPage> = withContext(Dispatchers.IO) {
        runCatching {
            val response = if (hasValidSession()) {
                api.getVideoCommentList(pid, page, pageSize)
            } else {
                api.getPublicVideoCommentList(pid, page, pageSize)
            }
            response.requireData("未获取到点评列表数据")
        }
    }

    suspend fun loadSeasonPage(
        page: Int,
        pageSize: Int
    ): Result<VideoSeasonPage> = withContext(Dispatchers.IO) {
        runCatching {
            val response = if (hasValidSession()) api.getVideoSeasonList(page, pageSize) else api.getPublicVideoSeasonList(page, pageSize)
            response.requireData("未获取到专题列表数据")
        }
    }

    suspend fun loadEpisodePage(
        page: Int,
        sid: Int,
        pageSize: Int
    ): Result<VideoEpisodePage> = withContext(Dispatchers.IO) {
        runCatching {
            val response = if (hasValidSession()) api.getVideoEpisodeList(page, sid, pageSize) else api.getPublicVideoEpisodeList(page, sid, pageSize)
            response.requireData("未获取到专题视频数据")
        }
    }

    suspend fun loadConfig(): Result<BwVideoPackageConfigDto> = withContext(Dispatchers.IO) {
        runCatching {
            val response = if (hasValidSession()) api.getVideoConfig() else api.getPublicVideoConfig()
            response.requireData("未获取到视频包配置")
        }
    }

    suspend fun loadTrailer(
        sid: Long,
        withVideo: Boolean,
        sceneNum: Int
    ): Result<VideoTrailerDto> = withContext(Dispatchers.IO) {
        runCatching {
            val response = if (hasValidSession()) {
                api.getVideoTrailer(sid, withVideo, sceneNum)
            } else {
                api.getPublicVideoTrailer(sid, withVideo, sceneNum)
            }
            response.requireData("未获取到剧情预览数据")
        }
    }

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
