/*
 * Reports one danmaku with a reason. The call succeeds only when the server reply is marked
 * successful. Otherwise the server message, or a fixed fallback, becomes the failure, which is
 * logged.
 */
package app.repository

import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuReportRequest

class ReportDanmakuCoroutine(
    private val repository: DanmakuRepository,
    private val danmakuId: Int,
    private val reason: String,
) {
    suspend operator fun invoke(): Result<Unit> =
        runCatching {
            val response = repository.api.danmakuReport(
                DanmakuReportRequest(danmakuId = danmakuId, reason = reason),
            )
            if (!response.isSuccess) {
                throw ServerErrorException(response.msg ?: "弹幕请求失败")
            }
        }.onFailure {
            android.util.Log.w("DanmakuRepository", "reportDanmaku 失败: ${it.message}")
        }
}
