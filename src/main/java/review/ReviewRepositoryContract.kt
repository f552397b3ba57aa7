package review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewHead
import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.core.model.review.ReviewPage
import com.pelrarix.bwandroidvideo.core.model.review.ReviewReplyPage
import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentLikeResult
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason

/** The review calls of one target (a video or a title); every remote call comes back as a Result. */
interface ReviewRepositoryContract {
    suspend fun isLoggedIn(): Boolean

    suspend fun listReviews(target: ReviewTarget, page: Int, cursor: String?): Result<ReviewPage>

    suspend fun listReplies(target: ReviewTarget, reviewId: Long, cursor: String?): Result<ReviewReplyPage>

    suspend fun postReply(target: ReviewTarget, reviewId: Long, content: String, replyToId: Int?): Result<PostedReply>

    suspend fun getReviewHead(target: ReviewTarget): Result<ReviewHead>

    suspend fun saveReview(target: ReviewTarget, stars: Int, content: String): Result<SavedReview>

    suspend fun likeReview(target: ReviewTarget, item: ReviewItem): Result<VideoCommentLikeResult>

    suspend fun deleteReview(target: ReviewTarget, reviewId: Long): Result<Unit>

    suspend fun deleteReply(target: ReviewTarget, replyId: Int): Result<Unit>

    suspend fun report(target: ReviewTarget, reportTarget: ReviewReportTarget, reason: VideoCommentReportReason): Result<Unit>
}
