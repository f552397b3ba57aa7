package app.history.sync

import com.pelrarix.bwandroidvideo.data.dto.history.HistoryPullResponseDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadItemDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadResponseDto

/**
 * The server side of playback history. Reads give null and deletes false when the call fails or
 * the server rejects it.
 */
interface HistoryRemote {
    suspend fun uploadHistory(items: List<HistoryUploadItemDto>): HistoryUploadResponseDto?

    suspend fun pullHistory(since: Double, limit: Int): HistoryPullResponseDto?

    /** Deletes records by their server ids. */
    suspend fun deleteHistoryIds(ids: List<Long>): Boolean

    /** Deletes every record of the given videos. */
    suspend fun deleteVideoHistory(videoIds: List<Long>): Boolean

    suspend fun deleteAllHistory(): Boolean
}
