/*
 * Loads the danmaku style page for an optional type, sent as vodId. A failure is logged as a
 * warning and still returned in the Result.
 */
package app.repository

import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuStylesPageDto

class LoadDanmakuStylesCoroutine(
    private val repository: DanmakuRepository,
    private val type: Int?,
) {
    suspend operator fun invoke(): Result<DanmakuStylesPageDto> =
        runCatching {
            val response = repository.api.danmakuStyles(vodId = type)
            unwrapData(response)
        }.onFailure {
            android.util.Log.w("DanmakuRepository", "loadStyles 失败: ${it.message}")
        }
}
