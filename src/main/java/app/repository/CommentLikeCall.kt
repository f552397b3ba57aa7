/*
 * Sends a like request for one comment through one of two APIs, selected by useTitleApi. It then
 * unwraps the response, casts it to VideoCommentLikeResultDto and maps it into a
 * VideoCommentLikeResult. Every exception becomes a failed Result, including the id guard and a
 * failed cast, and each failure is logged as a warning.
 */
package app.repository

import android.util.Log
import app.net.ServerErrorException
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentLikeResult
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentLikeRequest
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentLikeResultDto

/**
 * 评论点赞。title 接口以 `comment_id` 传参，commentId<=0 时直接报错；
 * 否则走视频评论点赞接口。失败时记录日志。
 */
internal class CommentLikeCall(
    private val repository: CommentRepository,
    private val commentId: Int,
    private val useTitleApi: Boolean,
    private val currentIsLiked: Boolean,
    private val currentLikeCount: Int,
) {
    suspend fun fetch(): Result<VideoCommentLikeResult> = runCatching {
        val response = if (useTitleApi) {
            // This check applies only on the title path, where an id of 0 or below throws before
            // any request; runCatching returns it as a failure carrying this message.
            if (commentId <= 0) throw ServerErrorException("公告不支持点赞")
            repository.titleApi.commentLike(mapOf("comment_id" to commentId))
        } else {
            repository.api.videoCommentLike(VideoCommentLikeRequest(commentId))
        }
        (unwrapResponse(response) as VideoCommentLikeResultDto)
            .let {
                // A negative like count is clamped to 0, so -3 becomes 0; isLiked is passed
                // through unchanged.
                VideoCommentLikeResult(
                    isLiked = it.isLiked,
                    likeCount = if (it.likeCount >= 0) it.likeCount else 0,
                )
            }
    }.onFailure { Log.w("VideoCommentRepository", "likeComment 失败: " + it.message) }
}
