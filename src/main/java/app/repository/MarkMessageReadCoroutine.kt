/*
 * Marks messages as read on the server. An unsuccessful reply and any thrown error both become a
 * logged, failed Result.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.data.dto.message.MessageMarkReadRequest

class MarkMessageReadCoroutine(
    private val messageIds: String,
    private val markAll: Boolean,
    private val repository: DefaultRepository,
) {
    suspend operator fun invoke(): Result<Unit> =
        runCatching {
            // markAll is sent as true or null, never as false. messageIds goes into the category
            // field, and messageId stays null.
            val response = repository.api.messageMarkRead(
                MessageMarkReadRequest(category = messageIds, all = markAll.takeIf { it }, messageId = null),
            )
            if (!response.isSuccess) {
                throw ServerErrorException(response.msg ?: "mark read failed")
            }
        }.onFailure {
            Log.w("MessageRepo", "markRead($messageIds) 失败: ${it.message}")
        }
}
