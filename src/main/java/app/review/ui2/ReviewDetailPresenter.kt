/*
 * Holds the state of one open review sheet and drives its view. open resets paging and starts the
 * first reply load, and later scroll and retry calls continue from the saved cursor. User actions
 * run as coroutines in the presenter scope. Flags such as replyLoading, liking and replyPosting
 * stop a second request of the same kind from starting while one runs. Each reply load carries the
 * requestVersion current when it started, and renderState rebuilds the reply list and the
 * load-more footer from these shared fields.
 */
package app.review.ui2

import app.common.paging.loadMoreState
import app.common.state.HiddenState
import app.ui.presenter.BasePresenter
import app.util3.AppUtils
import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.detail.ReviewDetailContract
import kotlinx.coroutines.launch
import javax.inject.Inject
import review.ReviewRepository

class ReviewDetailPresenter @Inject constructor(
    internal val repository: ReviewRepository
) : BasePresenter<ReviewDetailContract.View>(), ReviewDetailContract.Presenter {

    private var target: ReviewTarget? = null
    internal var myUserId: Long? = null
    /**
     * lateinit and set only by open, so setReview, toggleLike and renderState must not run before
     * open.
     */
    internal lateinit var item: ReviewItem
    internal var replies: List<VideoCommentItem> = emptyList()
    internal var cursor: String? = null
    internal var hasMore = false
    internal var replyLoading = false
    /**
     * renderState treats this as the failure flag for an empty list, and loadReplies clears it
     * before every attempt.
     */
    internal var hasReachedEnd = false
    internal var requestVersion = 0
    private var liking = false
    internal var replyPosting = false

    override fun open(target: ReviewTarget, item: ReviewItem) {
        this.target = target
        this.item = item
        replies = emptyList()
        cursor = null
        hasMore = false
        hasReachedEnd = false
        // Bumping the version makes reply results from a request started before this call fail the
        // version check in LoadRepliesAction, so they are dropped.
        requestVersion += 1
        view?.renderReview(item)
        scope.launch { LoadMyUserIdAction(this@ReviewDetailPresenter)() }
        loadReplies(null)
    }

    override fun loadMoreReplies() {
        // Ignored while a page is loading or when hasMore is false.
        if (replyLoading || !hasMore) return
        loadReplies(cursor)
    }

    override fun retryReplies() {
        if (replyLoading) return
        // With nothing loaded yet, retry starts again from the first page; otherwise it continues
        // from the saved cursor.
        loadReplies(if (replies.isEmpty()) null else cursor)
    }

    override fun postReply(content: String, parentId: Int?) {
        val t = target ?: return
        val cleanContent = content.trim()
        // Text that is blank after trimming, or a post already in flight, sends nothing.
        // replyPosting is set before launching, so a double tap cannot start two posts.
        if (cleanContent.isEmpty() || replyPosting) return
        replyPosting = true
        scope.launch { PostReplyAction(this@ReviewDetailPresenter, t, cleanContent, parentId)() }
    }

    override fun toggleLike() {
        val t = target ?: return
        if (liking) return
        liking = true
        scope.launch {
            if (!repository.isLoggedIn()) {
                // The guard flag must also be cleared on this early exit, or every later like tap
                // would be ignored.
                liking = false
                view?.showLoginRequired()
                return@launch
            }
            val original = item
            // Optimistic update: the UI flips at once, while the request is sent with the
            // unflipped original.
            setReview(original.toggledLike())
            repository.likeReview(t, original)
                .onSuccess { like ->
                    setReview(item.copy(likeCount = like.likeCount, isLiked = like.isLiked))
                }
                .onFailure { error ->
                    setReview(original)
                    view?.showError(AppUtils.getErrorMessage(error))
                }
            liking = false
        }
    }

    override fun requestReport(what: ReviewReportTarget) {
        scope.launch { OpenReportSheetAction(this@ReviewDetailPresenter, what)() }
    }

    override fun report(what: ReviewReportTarget, reason: VideoCommentReportReason) {
        val t = target ?: return
        scope.launch { ReportCommentAction(this@ReviewDetailPresenter, t, what, reason)() }
    }

    override fun deleteReply(reply: VideoCommentItem) {
        val t = target ?: return
        scope.launch { DeleteReplyAction(this@ReviewDetailPresenter, t, reply)() }
    }

    override fun requestReply(replyTo: VideoCommentItem?) {
        scope.launch { OpenReplyInputAction(this@ReviewDetailPresenter, replyTo)() }
    }

    private fun loadReplies(cursor: String?) {
        val t = target ?: return
        replyLoading = true
        // Clearing the flag before rendering shows the loading row instead of the failure row when
        // retrying with an empty list.
        hasReachedEnd = false
        renderState()
        scope.launch { LoadRepliesAction(this@ReviewDetailPresenter, t, cursor, requestVersion)() }
    }

    internal fun setReview(review: ReviewItem) {
        item = review
        view?.renderReview(review)
        view?.onReviewUpdated(review)
    }

    internal fun renderState() {
        // total takes the larger of the review's count and the loaded non-pending replies; for
        // example, replyCount 3 with 5 loaded gives 5. Pending replies are left out of the loaded
        // count.
        val apiReplyCount = replies.count { !it.isPending }
        // The loading and failed rows apply only to an empty list; once replies are shown,
        // progress appears in the footer instead.
        view?.renderReplies(
            ReplyListUi(
                replies = replies,
                loading = replyLoading && replies.isEmpty(),
                failed = hasReachedEnd && replies.isEmpty(),
                total = maxOf(item.replyCount, apiReplyCount),
                myUserId = myUserId
            )
        )
        // The footer is hidden while the list is empty, because the empty-state row already covers
        // loading and failure.
        val loadState = if (replies.isEmpty()) HiddenState else loadMoreState(replyLoading, hasMore)
        view?.renderLoadMore(loadState)
    }
}
