/*
 * Sends a like for one danmaku id and returns the unwrapped like result in a Result, logging any
 * failure.
 */
package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuLikeRequest
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuLikeResultDto

class LikeDanmakuAction(private val repo: DanmakuRepository, private val danmakuId: Int) {

    /** 弹幕点赞，返回点赞结果。 */
    suspend fun likeDanmaku(): Result<DanmakuLikeResultDto> = runCatching {
        val response = repo.api.danmakuLike(DanmakuLikeRequest(danmakuId = danmakuId))
        // The type argument of unwrapData is inferred from the declared
        // Result<DanmakuLikeResultDto>.
        unwrapData(response)
    }.onFailure { Log.w("DanmakuRepository", "likeDanmaku 失败: " + it.message) }
}
