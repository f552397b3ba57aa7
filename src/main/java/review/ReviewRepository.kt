/*
 * Wraps each review operation in callRemote, so callers get a Result instead of a thrown
 * exception. Most operations build a helper object that is handed this repository, which is why
 * remote and sessionStore are internal rather than private. Only isLoggedIn skips the wrapper and
 * runs on the caller's dispatcher.
 */
package review

import android.util.Log
import app.datastore.UserPrefsStore
import com.pelrarix.bwandroidvideo.core.model.UserProfile
import com.pelrarix.bwandroidvideo.core.model.review.ReviewHead
import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentLikeResult
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

// 评价仓库：所有远端调用经 [callRemote] 切到 IO 线程，并把异常包成 Result。
class ReviewRepository @Inject constructor(
    internal val remote: ReviewRemoteSource,
    // 本地 mock 数据源：只注入，不在本类中使用。
    mock: ReviewLocalStore,
    internal val sessionStore: UserPrefsStore,
) : ReviewRepositoryContract {

    // 在 IO 线程执行远端调用；失败时按动作名记录日志并返回失败的 Result。
    private suspend fun <T> callRemote(action: String, block: suspend () -> T): Result<T> =
        withContext(Dispatchers.IO) { runCatching { block() }.onFailure {
            // For action "like" this logs "like failed" under tag ReviewRepository with the
            // throwable attached, and the same exception stays inside the returned failure.
            Log.w("ReviewRepository", "$action failed", it)
        } }

    /**
     * Reads only the first emitted profile and suspends until the flow emits; a null profile or
     * isLoggedIn false gives false.
     */
    override suspend fun isLoggedIn(): Boolean =
        (sessionStore.primaryUserFlow.first() as UserProfile?)?.isLoggedIn == true

    /** 拉取一页顶层评价。 */
    override suspend fun listReviews(target: ReviewTarget, page: Int, cursor: String?) =
        callRemote("list") { FetchReviewPage(this, target, page, cursor)() }

    /** 拉取某条顶层评价下的楼中楼回复。 */
    override suspend fun listReplies(target: ReviewTarget, reviewId: Long, cursor: String?) =
        callRemote("replies") { FetchReplyPage(this, target, reviewId, cursor)() }

    /** 回复某条评价；[replyToId] 为被回复的楼中楼回复（可空）。 */
    override suspend fun postReply(target: ReviewTarget, reviewId: Long, content: String, replyToId: Int?) =
        callRemote("reply") { FetchVideoComment(this, target, reviewId, content, replyToId)() }

    /** 拉取评价头（评分统计、本人评价、分档计数、准入参数），DTO 经 [ReviewHeadMapper] 转为 domain。 */
    override suspend fun getReviewHead(target: ReviewTarget): Result<ReviewHead> =
        callRemote("head") { FetchHeadUseCase(this)(target) }

    /**
     * The saved result comes from FetchReviewHead with stars and content passed as given; stars
     * get no range check here.
     */
    override suspend fun saveReview(target: ReviewTarget, stars: Int, content: String): Result<SavedReview> =
        callRemote("save") { FetchReviewHead(this, target, stars, content)() }

    /**
     * Passes the whole ReviewItem, with the item placed before this, unlike the other helpers'
     * argument order.
     */
    override suspend fun likeReview(target: ReviewTarget, item: ReviewItem): Result<VideoCommentLikeResult> =
        callRemote("like") { ToggleCommentLike(item, this, target)() }

    /**
     * Delete calls go straight to remote without a helper object; review ids are Long.
     */
    override suspend fun deleteReview(target: ReviewTarget, reviewId: Long) =
        callRemote("delete") { remote.deleteReview(target, reviewId) }

    /**
     * Reply ids are Int here, unlike the Long review id.
     */
    override suspend fun deleteReply(target: ReviewTarget, replyId: Int) =
        callRemote("deleteReply") { remote.deleteReply(target, replyId) }

    /**
     * A report failure comes back as a failed Result logged with the action "report".
     */
    override suspend fun report(
        target: ReviewTarget,
        reportTarget: ReviewReportTarget,
        reason: VideoCommentReportReason,
    ) = callRemote("report") { ReportComment(this, target, reportTarget, reason)() }
}
