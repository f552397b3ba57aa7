/*
 * Loads one page of replies under a parent comment, mapping the unwrapped response into a comment
 * page and logging failures.
 */
package app.repository

import android.util.Log
import app.mapper.DtoMapper

suspend fun CommentRepository.loadRepliesFetch(
    titleCommentMode: Boolean,
    parentCommentId: Int,
    page: Int,
    pageSize: Int,
) = runCatching {
    // titleCommentMode picks the title comment API or the video comment API; both take the same
    // id, page and page size.
    val resp =
        if (titleCommentMode) titleApi.commentReplies(parentCommentId, page, pageSize)
        else api.videoCommentReplies(parentCommentId, page, pageSize)
    DtoMapper.toCommentPage(unwrapResponse(resp))
}.onFailure { e -> Log.w("VideoCommentRepository", "loadReplies 失败: " + e.message) }
