package app.repository

import android.util.Log
import app.mapper.MessageMapper

/** 互动消息单页拉取；失败时异常包进 Result。 */
suspend fun MessageRepo.loadInteractions(type: Int, unreadCount: String, recentCount: Int): Result<MessageInteractionPage> {
    val result = runCatching {
        // The argument order differs from this function's parameters: unreadCount first, then
        // type.
        val body = api.messageInteraction(unreadCount, type, recentCount).unwrapResponse("message interaction failed")
        MessageMapper.toInteractionPage(body)
    }
    result.onFailure { t ->
        Log.w("MessageRepo", "loadInteractions($unreadCount p$type) 失败: ${t.message}")
    }
    return result
}
