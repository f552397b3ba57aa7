/*
 * Sends "not interested" feedback for one video on the IO dispatcher and returns the server's
 * optional replacement video wrapped in a Result.
 */
package app.home3

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.home.UninterestedFeedbackRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UninterestedRepository(private val apiService: ApiService) {

    // 提交“不感兴趣”反馈，成功时返回服务端下发的替换视频（可能为空）
    suspend fun submitUninterested(
        videoId: Long,
        reasons: ArrayList<String>,
        position: Int,
        excludeIds: ArrayList<Long>
    ): Result<VideoItem?> = withContext(Dispatchers.IO) {
        // Network errors and the ServerErrorException below become Result.failure, which is logged
        // and returned rather than thrown.
        runCatching {
            val response = apiService.uninterestedFeedback(
                UninterestedFeedbackRequest(videoId, reasons, position, excludeIds)
            )
            // A non-success response fails with the server's msg, or with a default text when msg
            // is null.
            if (!response.isSuccess) {
                throw ServerErrorException(response.msg ?: "uninterested feedback failed")
            }
            // Missing data or a missing replacement gives success with null.
            val replacement = response.data?.replacement ?: return@runCatching null
            // The single replacement goes through the same list mapper, and an empty mapping
            // result gives null.
            VideoMapper.mapTagList(listOf(replacement)).firstOrNull()
        }.onFailure { e ->
            Log.w("UninterestedRepo", "uninterested submit failed: " + e.message)
        }
    }
}
