/*
 * Each call suspends and wraps its answer in a Result, so callers check success before using the
 * data; broadcast pages are looked up by channel, interaction pages by category.
 */
package app.repository

import com.pelrarix.bwandroidvideo.core.model.message.BroadcastMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.InteractionMessageItem
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary
import com.pelrarix.bwandroidvideo.core.model.message.MessagePage

/** Message centre data: category summaries, broadcast and interaction pages, marking read. */
interface MessageRepository {
    suspend fun fetchPage(channel: String, page: Int, pageSize: Int): Result<MessagePage<BroadcastMessageItem>>

    suspend fun fetchDetail(category: String, page: Int, pageSize: Int): Result<MessagePage<InteractionMessageItem>>

    suspend fun fetchAll(): Result<List<MessageCategorySummary>>

    /**
     * Success carries no data, so the Result's success or failure is the only outcome a caller
     * gets.
     */
    suspend fun fetchStatus(category: String, force: Boolean): Result<Unit>
}
