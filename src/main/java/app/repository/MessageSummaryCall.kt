/*
 * Loads message category summaries by unwrapping and mapping the API response; failures are logged
 * as warnings and returned as a failed Result.
 */
package app.repository

import android.util.Log
import app.mapper.MessageMapper
import com.pelrarix.bwandroidvideo.core.model.message.MessageCategorySummary

class MessageSummaryCall(private val repository: DefaultRepository) {
 suspend operator fun invoke(): Result<List<MessageCategorySummary>> = runCatching { MessageMapper.mapCategorySummaries(repository.unwrapData(repository.api.messageSummary(), "message summary failed")) }.onFailure {
  Log.w("MessageRepo", "loadSummary 失败: ${it.message}")
 }
}
