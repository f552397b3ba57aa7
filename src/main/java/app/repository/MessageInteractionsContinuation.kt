/*
 * Fetches one page of interaction messages, passing unreadCount, type and recentCount to the API
 * in that order, and maps the unwrapped body with MessageMapper; any failure is logged and
 * returned as a failed Result.
 */
package app.repository

import android.util.Log
import app.mapper.MessageMapper
import com.pelrarix.bwandroidvideo.core.model.message.InteractionMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.MessagePage

/** 互动消息单页拉取；失败时异常包进 Result。 */
suspend fun DefaultRepository.loadInteractions(type: Int, unreadCount: String, recentCount: Int): Result<MessagePage<InteractionMessageItem>> {
    val result = runCatching {
        val body = api.messageInteraction(unreadCount, type, recentCount).unwrapResponse("message interaction failed")
        MessageMapper.mapInteractionPage(body)
    }
    result.onFailure { t ->
        Log.w("MessageRepo", "loadInteractions($unreadCount p$type) 失败: ${t.message}")
    }
    return result
}
