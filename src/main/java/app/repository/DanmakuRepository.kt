/*
 * Loads, sends and reports danmaku for one media episode, choosing a source per media id through
 * the RuleModeGate. A suppressed id gets an empty list when loading and a failure when sending. An
 * id with a context uses the title API, keyed by the context's title, or the memory cache. Any
 * other id goes to ApiService by its numeric ids. Each public method runs on Dispatchers.IO inside
 * runCatching, so server errors come back as a failed Result, and requireData unwraps every
 * response that carries data.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import app.rulemode.RuleModeGate
import cache.VideoDetailCache
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuType
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuItemDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuReportRequest
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuSendRequest
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuSendResultDto
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStylesPageDto
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di.ServiceProvider

/**
 * 弹幕相关：拉取 + 发送。
 */
class DanmakuRepository @Inject constructor(
    mock: ServiceProvider,
    val api: ApiService,
    internal val memoryCache: VideoDetailCache,
    // 规则模式：拉黑判断（isSuppressed）与 title-api 条目判断（hasContext）
    internal val external: RuleModeGate,
    internal val titleApi: TitleApi,
) {

    // 成功且 data 非空才返回 data，否则抛服务端消息（无消息时用默认文案）
    private fun <T> ApiResponse<T>.requireData(): T =
        data?.takeIf { isSuccess } ?: throw ServerErrorException(msg ?: "弹幕请求失败")

    /**
     * The order of the checks matters: suppression is tested first, so an id that is both
     * suppressed and has a context still yields an empty list. With a context, isSync picks the
     * title API over the cached list. Example: mediaId 5, episode 3, isSync false with a context
     * reads the cache only if its last key is "5:3".
     */
    suspend fun fetchPage(mediaId: Int, episode: Int, isSync: Boolean): Result<List<DanmakuItemDto>> =
        withContext(Dispatchers.IO) {
            runCatching {
                val danmakus = if (external.isSuppressed(mediaId.toLong())) {
                    emptyList()
                } else if (external.hasContext(mediaId.toLong()) && isSync) {
                    val ctx = external.contexts.getById(mediaId)
                    // When no context is found for the id, the request still goes out with an
                    // empty title instead of failing.
                    val title = ctx?.title ?: ""
                    // The two bounds, 0.0 up to Int.MAX_VALUE as a Double, are the same ones the
                    // ApiService branch passes.
                    titleApi.danmakuList(title, episode, 0.0, Int.MAX_VALUE.toDouble()).requireData().list
                } else if (external.hasContext(mediaId.toLong())) {
                    // With a context but no sync, the list comes from the memory cache instead of
                    // the title API.
                    // The session slot holds one episode's list under "vodId:epId"; another
                    // episode or an expired entry reads as empty.
                    val entry = memoryCache.lastEntry
                    // The cache slot holds an untyped value, so this cast assumes the slot was
                    // filled with this same item list.
                    @Suppress("UNCHECKED_CAST")
                    if (entry != null && memoryCache.lastKey == "$mediaId:$episode" && !memoryCache.isExpired(entry)) {
                        entry.value as List<DanmakuItemDto>
                    } else {
                        emptyList()
                    }
                } else {
                    api.danmakuList(mediaId, episode, 0.0, Int.MAX_VALUE.toDouble())
                        .requireData().list
                }
                // Every source yields the same item shape.
                danmakus
            }
        }

    /**
     * Loads a page of danmaku styles; a null styleId is handed to the API unchanged, and the
     * rule-mode gate is not consulted.
     */
    suspend fun fetchRecord(styleId: Int?): Result<DanmakuStylesPageDto> =
        withContext(Dispatchers.IO) {
            runCatching {
                api.danmakuStyles(styleId).requireData()
            }
        }

    /**
     * Reporting does not go through the rule-mode gate, so every danmaku id is reported to
     * ApiService.
     */
    suspend fun report(
        danmakuId: Int,
        reason: String,
    ): Result<Unit> =
        withContext(Dispatchers.IO) {
            runCatching {
                // The report answer carries no data, so only the success flag is checked.
                val response = api.danmakuReport(DanmakuReportRequest(danmakuId, reason))
                if (!response.isSuccess) throw ServerErrorException(response.msg ?: "弹幕请求失败")
            }
        }

    /**
     * The branches mirror fetchPage, but there is no sync flag, so every id with a context posts
     * to the title API.
     */
    suspend fun sendDanmaku(
        mediaId: Int,
        episode: Int,
        content: String,
        timeSec: Double,
        type: DanmakuType,
        color: String,
        styleId: Int,
    ): Result<DanmakuSendResultDto> = withContext(Dispatchers.IO) {
        runCatching {
            when {
                external.isSuppressed(mediaId.toLong()) -> {
                    // Thrown inside runCatching, this becomes a failed Result and is logged below
                    // like any server error.
                    throw ServerErrorException("暂不支持")
                }
                external.hasContext(mediaId.toLong()) -> {
                    // title-api 路径：表单字段
                    val ctx = external.contexts.getById(mediaId)
                    val title = ctx?.title ?: ""
                    // The title API takes form fields whose values are strings, numbers and the
                    // type's apiValue, hence a mixed map with snake-case keys such as style_id.
                    val formData = mapOf(
                        "title" to title,
                        "episode" to episode,
                        "content" to content,
                        "time" to timeSec,
                        "type" to type.apiValue,
                        "color" to color,
                        "style_id" to styleId,
                    )
                    titleApi.danmakuSend(formData).requireData()
                }
                else -> {
                    api.danmakuSend(
                        DanmakuSendRequest(
                            vodId = mediaId,
                            episodeId = episode,
                            content = content,
                            time = timeSec,
                            type = type.apiValue,
                            color = color,
                            styleId = styleId,
                        )
                    ).requireData()
                }
            }
        }.onFailure {
            // Logging only observes the failure; the failed Result is still returned to the
            // caller.
            Log.w(TAG, "sendDanmaku 失败: ${it.message}")
        }
    }

    companion object {
        private const val TAG = "DanmakuRepository"
    }
}
