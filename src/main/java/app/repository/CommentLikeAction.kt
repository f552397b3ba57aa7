/*
 * Likes or unlikes a comment on the IO dispatcher, choosing between two endpoints by
 * isTitleComment and reducing either response to a UserLikeResult with liked state and count. Any
 * thrown exception becomes a failed Result, which is logged as a warning and then returned
 * unchanged.
 */
package app.repository

import android.util.Log
import com.pelrarix.bwandroidvideo.core.model.userdetail.UserLikeResult
import com.pelrarix.bwandroidvideo.core.network.ApiService
import com.pelrarix.bwandroidvideo.data.dto.userdetail.CommentIdRequest
import com.pelrarix.bwandroidvideo.data.dto.userdetail.CommentLikeResultDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentLikeResultDto
import com.pelrarix.bwandroidvideo.externalsource.title.TitleApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** 点赞/取消点赞一条评论，区分普通评论与片名评论两组接口。*/
internal class CommentLikeAction(
    private val api: ApiService,
    private val titleApi: TitleApi,
) : suspend (Long, Boolean) -> Result<UserLikeResult> {
    override suspend fun invoke(commentId: Long, isTitleComment: Boolean): Result<UserLikeResult> = withContext(Dispatchers.IO) {
        runCatching {
            // Title comments go through titleApi with a plain map body; all others go through api
            // with a CommentIdRequest.
            if (isTitleComment) {
                val response = titleApi.commentLike(
                    mapOf("comment_id" to commentId),
                )
                val data: VideoCommentLikeResultDto = response.unwrapResponse("title comment like")
                // Both result types are mapped the same way, so callers see one shape whichever
                // endpoint answered.
                UserLikeResult(isLiked = data.isLiked, likeCount = data.likeCount)
            } else {
                val response = api.commentLike(CommentIdRequest(commentId))
                val data: CommentLikeResultDto = response.unwrapResponse("comment like")
                UserLikeResult(isLiked = data.isLiked, likeCount = data.likeCount)
            }
        }.onFailure { throwable ->
            Log.w("UserDetailRepo", "likeDynamic($commentId) 失败: ${throwable.message}")
        }
    }
}
