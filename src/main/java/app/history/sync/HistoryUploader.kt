/*
 * Uploads the playback history rows that the DAO lists as pending for a user scope to the remote
 * source in batches. It then records the remote id that the server maps to each local id.
 * Positions, durations and update times go out in seconds, not milliseconds.
 */
package app.history.sync

import com.pelrarix.bwandroidvideo.core.storage.db.PlaybackHistoryDao
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadItemDto
import javax.inject.Inject

class HistoryUploader @Inject constructor(
    private val remote: HistoryRemoteSource,
    private val dao: PlaybackHistoryDao
) {
    suspend fun uploadPending(userScope: String): Boolean {
        val pending = dao.getPendingOperations(userScope)

        // Batches hold at most 50 rows, so 120 pending rows are sent as 50, 50 and 20.
        for (chunk in pending.chunked(50)) {
            // Dividing by 1000.0 keeps the fraction, so 90500 ms is sent as 90.5 seconds.
            val items = chunk.map { entity ->
                HistoryUploadItemDto(
                    localId = entity.id,
                    videoId = entity.videoId,
                    title = entity.title,
                    coverUrl = entity.coverUrl,
                    sourceIndex = entity.sourceIndex,
                    sourceName = entity.sourceName,
                    episodeIndex = entity.episodeIndex,
                    episodeName = entity.episodeName,
                    totalEpisodeCount = entity.totalEpisodeCount,
                    positionSeconds = entity.positionMs / 1000.0,
                    totalDurationSeconds = entity.durationMs / 1000.0,
                    isFinished = entity.isFinished,
                    deviceId = entity.deviceId,
                    deviceName = entity.deviceName,
                    updatedAt = entity.updatedAt / 1000.0
                )
            }

            // A null response ends the upload with false. Ids already written for earlier batches
            // stay, and later batches are not sent.
            val response = remote.uploadHistory(items) ?: return false

            // Only rows the server returned a mapping for get their remote id and leave the pending
            // state.
            response.mappings.forEach { mapping ->
                dao.updateRemoteId(mapping.localId, mapping.remoteId.toString())
            }
        }

        // This is also reached when nothing is pending, because the loop then never runs.
        return true
    }
}
