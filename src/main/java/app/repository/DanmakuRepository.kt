package app.repository

import android.util.Log
import app.net.ServerErrorException
import app.rulemode.RuleModeGate
import cache.VideoDetailMemoryCache
import com.pelrarix.bwandroidvideo.core.model.danmaku.DanmakuType
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuSendRequest
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuSendResultDto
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
    private val memoryCache: VideoDetailMemoryCache,
    // 规则模式：拉黑判断（isSuppressed）与 title-api 条目判断（hasContext）
    private val external: RuleModeGate,
    private val titleApi: TitleApi,
) {

    // 成功且 data 非空才返回 data，否则抛服务端消息（无消息时用默认文案）
    private fun <T> ApiResponse<T>.requireData(): T =
        data?.takeIf { isSuccess } ?: throw ServerErrorException(msg ?: "弹幕请求失败")

    suspend fun fetchPage(mediaId: Int, episode: Int, isSync: Boolean): Result<List<DanmakuEntry>> =
        withContext(Dispatchers.IO) {
            // Server errors from requireData and network exceptions both come back as
            // Result.failure, not thrown.
            runCatching {
                // Suppression is checked first, so a suppressed media always gets an empty list
                // with no network call, even when it also has a context. The sync case must stay
                // above the plain context case, or sync requests would never reach the title API.
                val danmakus = if (external.isSuppressed(mediaId.toLong())) {
                    emptyList()
                } else if (external.hasContext(mediaId.toLong()) && isSync) {
                    val ctx = external.contexts.find(mediaId)
                    // A missing context still sends the request, with an empty title.
                    val title = ctx?.title ?: ""
                    // The window 0 to Int.MAX_VALUE asks for every danmaku in the episode.
                    val params = mapOf(
                        "title" to title,
                        "episode" to episode,
                        "from_sec" to 0,
                        "to_sec" to Int.MAX_VALUE,
                    )
                    titleApi.danmakuAll(params).requireData().danmakus
                } else if (external.hasContext(mediaId.toLong())) {
                    // With a context but no sync, the list comes from the memory cache instead of
                    // the title API.
                    memoryCache.danmakuFetchFullZeroToIntMax(mediaId, episode)
                } else {
                    api.danmakuFetchAll(mediaId, episode, 0, Int.MAX_VALUE)
                        .requireData().danmakus
                }
                // Every source yields the same item shape. The raw API type value is turned into a
                // DanmakuType here.
                danmakus.map {
                    DanmakuEntry(
                        id = it.id,
                        timeSec = it.time,
                        content = it.content,
                        type = DanmakuType.fromApiValue(it.type),
                        color = it.color,
                    )
                }
            }
        }

    suspend fun fetchRecord(styleId: Int?): Result<DanmakuRecordDto> =
        withContext(Dispatchers.IO) {
            runCatching {
                api.danmakuFetchRecord(styleId).requireData()
            }
        }

    suspend fun fetchDetail(danmakuId: Int): Result<DanmakuDetailDto> =
        withContext(Dispatchers.IO) {
            runCatching {
                api.danmakuFetchDetail(danmakuId).requireData()
            }
        }

    suspend fun report(
        danmakuId: Int,
        reason: String,
    ): Result<DanmakuReportDto> =
        withContext(Dispatchers.IO) {
            runCatching {
                api.danmakuReport(danmakuId, DanmakuReportRequest(reason)).requireData()
            }
        }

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
                // Suppression comes before the context check, so suppressed media always fails
                // with "暂不支持", whatever its context.
                external.isSuppressed(mediaId.toLong()) -> {
                    throw ServerErrorException("暂不支持")
                }
                external.hasContext(mediaId.toLong()) -> {
                    // title-api 路径：表单字段
                    val ctx = external.contexts.find(mediaId)
                    val title = ctx?.title ?: ""
                    // The title API gets no mediaId. The title plus episode identifies the work,
                    // and an empty title is still sent.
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
                            mediaId = mediaId,
                            episode = episode,
                            content = content,
                            timeSec = timeSec,
                            type = type.apiValue,
                            color = color,
                            styleId = styleId,
                        )
                    ).requireData()
                }
            }
        }.onFailure {
            // The failure is only logged here. The caller still gets the same failed Result.
            Log.w(TAG, "sendDanmaku 失败: ${it.message}")
        }
    }

    companion object {
        private const val TAG = "DanmakuRepository"
    }
}
