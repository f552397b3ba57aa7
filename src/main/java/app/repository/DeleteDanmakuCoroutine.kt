/*
 * Deletes one danmaku by id, sends the request to one of two endpoints, and returns the outcome as
 * a Result instead of throwing.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.data.dto.danmaku.DanmakuDeleteRequest

class DeleteDanmakuCoroutine(
    private val danmakuId: Long,
    private val repository: UserDetailRepository,
    private val useTitleApi: Boolean,
) {
    suspend operator fun invoke(): Result<Unit> =
        runCatching {
            // useTitleApi chooses titleApi with a plain map body, or api with a typed request
            // whose id is sent as Int.
            val response = if (useTitleApi) {
                repository.titleApi.danmakuDelete(
                    mapOf("id" to danmakuId),
                )
            } else {
                repository.api.danmakuDelete(DanmakuDeleteRequest(id = danmakuId.toInt()))
            }
            // A reply that arrives but is not marked successful still fails, with the server
            // message or a fallback text.
            if (!response.isSuccess) {
                throw ServerErrorException(response.msg ?: "danmaku delete failed")
            }
        }.onFailure {
            Log.w("UserDetailRepo", "deleteBarrage($danmakuId) 失败: ${it.message}")
        }
}
