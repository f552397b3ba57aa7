/*
 * Loads one page of broadcast messages for a channel through the repository's API, unwraps the
 * response envelope and maps the DTO into a MessagePage. Any exception thrown along the way
 * becomes a failed Result.
 */
package app.repository

import android.util.Log
import app.mapper.MessageMapper
import com.pelrarix.bwandroidvideo.core.model.message.BroadcastMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.MessagePage
import com.pelrarix.bwandroidvideo.data.dto.message.MessageBroadcastPageDto

class MessageBroadcastLoader(
    private val page: Int,
    private val repository: DefaultRepository,
    private val channel: String,
    private val pageSize: Int,
) {
    suspend fun loadBroadcasts(): Result<MessagePage<BroadcastMessageItem>> =
        runCatching {
            val dto: MessageBroadcastPageDto =
                repository.unwrapData(repository.api.messageBroadcast(channel, page, pageSize), "message broadcast failed")
            MessageMapper.mapBroadcastPage(dto)
        }.also { result ->
            result.onFailure { e -> Log.w("MessageRepo", "loadBroadcasts($channel p$page) 失败: ${e.message}") }
        }
}
