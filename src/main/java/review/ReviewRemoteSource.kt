/*
 * Turns review operations on a vod or title target into review API calls and unwraps their
 * responses. Every call derives a scope string from the target kind and sends the remaining fields
 * as arguments or a map body. The companion helpers throw a server error when a response is not
 * successful. Post and save return the payload together with any non-blank server message.
 */
package review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.network.ApiResponse
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewHeadDto
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewLikeResultDto
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewPageDto
import com.pelrarix.bwandroidvideo.data.dto.review.ReviewReplyPageDto
import com.pelrarix.bwandroidvideo.data.dto.videodetail.comment.VideoCommentDto
import com.pelrarix.bwandroidvideo.data.repository.review.ReviewApi
import app.net.ServerErrorException
import javax.inject.Inject

/**
 * 封装 [ReviewApi]。
 */
class ReviewRemoteSource @Inject constructor(
    private val api: ReviewApi,

    ) {


    companion object {
        /**
         * Scope string sent with every request: Vod gives "vod" and Title gives "title".
         */
        private fun targetType(target: ReviewTarget): String = when (target) {
            is ReviewTarget.Vod -> "vod"
            is ReviewTarget.Title -> "title"
        }

        /**
         * Target identifier as text parameters, so a Vod with vodId 42 becomes {vod_id="42"}.
         */
        private fun targetParams(target: ReviewTarget): Map<String, String> = when (target) {
            is ReviewTarget.Vod -> mapOf("vod_id" to target.vodId.toString())
            is ReviewTarget.Title -> mapOf("title" to target.title)
        }

        /**
         * Used by calls whose response data is not read; the server message, or a fixed fallback
         * when it is null, becomes the exception text.
         */
        private fun requireSuccess(response: ApiResponse<*>) {
            if (!response.isSuccess) {
                throw ServerErrorException(response.msg ?: "影评请求失败")
            }
        }

        private fun <T> ApiResponse<T>.extractData(): T {
            // A successful response with null data also fails here, so this helper never returns
            // null.
            val payload = data.takeIf { isSuccess }
            return payload ?: throw ServerErrorException(msg ?: "影评请求失败")
        }
    }

    suspend fun fetchHead(target: ReviewTarget): Any? =
        api.head(targetType(target), targetParams(target)).extractData()

    suspend fun fetchReviews(
        target: ReviewTarget,
        tier: Int,
        cursor: String?,
        size: Int,
    ): ReviewPageDto =
        api.list(
            scope = targetType(target),
            target = targetParams(target),
            tier = tier,
            cursor = cursor,
            size = size,
        ).extractData()

    /**
     * Replies are addressed by scope and review id only, and the target's own parameters are not
     * sent.
     */
    suspend fun fetchReplies(
        target: ReviewTarget,
        reviewId: Long,
        cursor: String?,
        size: Int,
    ): ReviewReplyPageDto =
        api.replies(
            scope = targetType(target),
            reviewId = reviewId,
            cursor = cursor,
            size = size,
        ).extractData()

    suspend fun likeReview(target: ReviewTarget, reviewId: Long): ReviewLikeResultDto =
        api.like(targetType(target), mapOf("review_id" to reviewId)).extractData()

    suspend fun postReply(
        target: ReviewTarget,
        reviewId: Long,
        content: String,
        parentId: Int?,
    ): ServerReply<VideoCommentDto> {
        // parent_id is left out when it is null, so a top-level reply carries only review_id and
        // content.
        val body = buildMap<String, Any> {
            put("review_id", reviewId)
            if (parentId != null) put("parent_id", parentId)
            put("content", content)
        }
        val response = api.reply(targetType(target), body)
        // extractData runs before the message is read, so a failed post throws; a blank message is
        // reported as null.
        return ServerReply(response.extractData(), response.msg?.takeUnless { it.isBlank() })
    }

    suspend fun reportReview(
        target: ReviewTarget,
        reportTarget: ReviewReportTarget,
        reason: String,
        description: String?,
    ) {
        val body = buildMap<String, Any> {
            // The report body names exactly one of review_id or reply_id, depending on what is
            // reported.
            when (reportTarget) {
                is ReviewReportTarget.Review -> put("review_id", reportTarget.reviewId)
                is ReviewReportTarget.Reply -> put("reply_id", reportTarget.replyId)
            }
            put("reason", reason)
            if (description != null) put("description", description)
        }
        requireSuccess(api.report(targetType(target), body))
    }

    suspend fun saveReview(
        target: ReviewTarget,
        stars: Int,
        content: String,
    ): ServerReply<ReviewHeadDto> {
        // Unlike targetParams, this keeps the vod id as its numeric value rather than turning it
        // into text.
        val targetParam = when (target) {
            is ReviewTarget.Vod -> mapOf("vod_id" to target.vodId)
            is ReviewTarget.Title -> mapOf("title" to target.title)
        }
        // The body merges the target key with stars and content, so for a Vod it holds vod_id,
        // stars and content.
        val response = api.save(
            scope = targetType(target),
            body = targetParam + mapOf(
                "stars" to stars,
                "content" to content,
            ),
        )
        return ServerReply(
            data = response.extractData(),
            message = response.msg?.takeUnless { it.isBlank() },
        )
    }

    suspend fun deleteReview(target: ReviewTarget, reviewId: Long) {
        requireSuccess(api.delete(targetType(target), mapOf("review_id" to reviewId)))
    }

    /**
     * Replies are deleted by an Int id under reply_id, while reviews use a Long under review_id;
     * only the success flag is checked.
     */
    suspend fun deleteReply(target: ReviewTarget, replyId: Int) {
        requireSuccess(api.deleteReply(targetType(target), mapOf("reply_id" to replyId)))
    }
}
