/*
 * Adapts the ApiService history calls to the HistoryRemote interface and turns every outcome into
 * a nullable or boolean result. Upload and pull run inside runCatching and return null both when
 * the call throws and when the response is not a success, so callers cannot tell these two cases
 * apart.
 */
package app.history.sync

import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryDeleteRequestDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryPullResponseDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadItemDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadRequestDto
import com.pelrarix.bwandroidvideo.data.dto.history.HistoryUploadResponseDto
import javax.inject.Inject

class HistoryRemoteSource @Inject constructor(
    private val api: ApiService
) : HistoryRemote {

    /**
     * Sends the whole list in a single request.
     */
    override suspend fun uploadHistory(requests: List<HistoryUploadItemDto>): HistoryUploadResponseDto? =
        runCatching {
            val response = api.historyUpload(HistoryUploadRequestDto(requests))
            // On success the result is whatever data holds, so callers must treat any null as a
            // failed upload.
            if (response.isSuccess) response.data else null
        }.getOrNull()

    override suspend fun pullHistory(since: Double, limit: Int): HistoryPullResponseDto? =
        runCatching {
            // Passes since and limit to the API unchecked.
            val response = api.historyPull(since, limit)
            if (response.isSuccess) response.data else null
        }.getOrNull()

    /**
     * All three deletes use one endpoint, each request setting just one of remote ids, video ids or
     * all;
     * exceptions and non-success responses both return false.
     */
    override suspend fun deleteHistoryIds(ids: List<Long>): Boolean =
        runCatching {
            val response = api.historyDelete(HistoryDeleteRequestDto(remoteIds = ids))
            response.isSuccess
        }.getOrElse { false }

    override suspend fun deleteVideoHistory(videoIds: List<Long>): Boolean =
        runCatching {
            val response = api.historyDelete(HistoryDeleteRequestDto(videoIds = videoIds))
            response.isSuccess
        }.getOrElse { false }

    /** [deleteVideoHistory] under the name its suspension frame (CountContinuation) re-enters. */
    suspend fun deleteHistoryKeys(videoIds: List<Long>): Boolean = deleteVideoHistory(videoIds)

    override suspend fun deleteAllHistory(): Boolean =
        runCatching {
            val response = api.historyDelete(HistoryDeleteRequestDto(all = true))
            response.isSuccess
        }.getOrElse { false }
}
