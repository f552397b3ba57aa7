/*
 * Posts a comment to either the title comment endpoint or the video endpoint, then maps the
 * unwrapped response into PostedComment, logging any failure.
 */
package app.repository

import android.util.Log
import app.mapper.DtoMapper
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentPostRequest

/** 发表评论/回复。返回新评论 + 服务端返回的提示文案。 */
suspend fun CommentRepository.postComment(
    videoId: Long,
    content: String,
    replyToId: Int? = null,
    titleKey: String? = null,
): Result<PostedComment> = runCatching {
    // A non-null titleKey selects the title endpoint with a map body, and videoId is then not
    // sent.
    val response = if (titleKey != null) {
        val body = buildMap<String, Any> {
            put("title", titleKey)
            put("content", content)
            // reply_to_id is added only when replyToId is non-null.
            replyToId?.let { put("reply_to_id", it) }
        }
        titleApi.commentPost(body)
    } else {
        val body = VideoCommentPostRequest(videoId, content, replyToId, null)
        api.videoCommentPost(body)
    }
    // The unwrapped data feeds DtoMapper, while msg is still read from the raw response.
    val dto = unwrapResponse(response)
    PostedComment(
        item = DtoMapper.toCommentItem(dto),
        // 后端返回的提示语，为空或空白时为 null。
        serverMessage = response.msg?.takeIf { it.isNotBlank() },
    )
}.onFailure { Log.w("VideoCommentRepository", "postComment 失败: " + it.message) }
