/*
 * Sends one comment report and returns the outcome as a Result. Movie comments go to titleApi as a
 * built map, others to api as the request object. A failed response becomes a
 * ServerErrorException, which is logged and returned.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportDescription
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentReportRequest

internal class ReportCommentAction(
    private val targetId: Int,
    private val reason: VideoCommentReportReason,
    private val description: String?,
    private val isMovie: Boolean,
    private val repository: CommentRepository
) {
    suspend operator fun invoke(): Result<Unit> = runCatching {
        val request = VideoCommentReportRequest(
            targetId,
            reason.apiValue,
            VideoCommentReportDescription.normalize(description)
        )
        val response = if (isMovie) {
            val body = buildMap<String, Any> {
                put("comment_id", targetId)
                put("reason", reason.apiValue)
                // Reads the normalized text from request so both branches send the same value, and
                // omits the key when it is null.
                request.description?.let { put("description", it) }
            }
            repository.titleApi.commentReport(body)
        } else {
            repository.api.videoCommentReport(request)
        }
        // A fixed message stands in when the server sends none.
        if (!response.isSuccess) throw ServerErrorException(response.msg ?: "评论请求失败")
    }.onFailure { e -> Log.e("VideoCommentRepository", "reportComment 失败: ${e.message}") }
}
