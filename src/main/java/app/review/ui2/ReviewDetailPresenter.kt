package app.review.ui2

import app.common.loading.Booleans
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
import review.HttpClientProvider

/**
 * Holds the state of one open review: the review, its replies paged by a server cursor, and flags
 * that allow one like and one post in flight at a time.
 */
class ReviewDetailPresenter @Inject constructor(
    private val repo: HttpClientProvider
) : BasePresenter<ReviewDetailContract.View>(), ReviewDetailContract.Presenter {

    private var target: ReviewTarget? = null
    private var nextId: Long? = null
    private lateinit var item: ReviewItem
    private var replies: List<VideoCommentItem> = emptyList()
    private var cursor: String? = null
    private var hasMore = false
    private var loading = false
    private var hasReachedEnd = false
    private var requestVersion = 0
    private var liking = false
    private var posting = false

    override fun open(target: ReviewTarget, item: ReviewItem) {
        this.target = target
        this.item = item
        replies = emptyList()
        cursor = null
        hasMore = false
        hasReachedEnd = false
        // Bumping the version makes reply results from a request started before this call fail the
        // version check in loadReplies, so they are dropped.
        requestVersion += 1
        view?.renderReview(item)
        scope.launch {
            // The user id arrives asynchronously, so renders before it lands pass a null myUserId.
            nextId = repo.getUserInfo().getOrNull()?.id
        }
        loadReplies(null)
    }

    override fun loadMoreReplies() {
        if (loading || !hasMore) return
        loadReplies(cursor)
    }

    override fun retryReplies() {
        if (loading) return
        // With nothing loaded, retry starts from the first page; otherwise it repeats the request
        // for the page after the current cursor.
        loadReplies(if (replies.isEmpty()) null else cursor)
    }

    override fun postReply(content: String, parentId: Int?) {
        val t = target ?: return
        val cleanContent = content.trim()
        if (cleanContent.isEmpty() || posting) return
        posting = true
        scope.launch {
            val result = repo.replyComment(t, cleanContent, parentId)
            // Cleared before the result is handled, so a failed post can be retried.
            posting = false
            result
                .onSuccess {
                    view?.closeReplyInput()
                    view?.showReplyPending(it)
                    // A successful post reloads from the first page, which replaces the list.
                    loadReplies(null)
                }
                .onFailure {
                    view?.showError(AppUtils.getErrorMessage(it, "回复失败，请稍后重试"))
                }
        }
    }

    override fun toggleLike() {
        val t = target ?: return
        if (liking) return
        liking = true
        scope.launch {
            if (!repo.isLoggedIn()) {
                liking = false
                view?.showLoginRequired()
                return@launch
            }
            // The pre-toggle review is kept so a failure can restore it. On success the server's
            // count and flag overwrite the optimistic values.
            val original = item
            setReview(original.toggledLike())
            repo.likeReview(t, original)
                .onSuccess { like ->
                    setReview(item.copy(likeCount = like.likeCount, isLiked = like.isLiked))
                }
                .onFailure { error ->
                    setReview(original)
                    view?.showError(AppUtils.getErrorMessage(error))
                }
            // Reached after either outcome, so a later toggle is accepted.
            liking = false
        }
    }

    override fun requestReport(what: ReviewReportTarget) {
        scope.launch {
            if (!repo.isLoggedIn()) {
                view?.showLoginRequired()
            } else {
                view?.showReportSheet(what)
            }
        }
    }

    override fun report(what: ReviewReportTarget, reason: VideoCommentReportReason) {
        val t = target ?: return
        scope.launch {
            repo.reportReviewTarget(t, what, reason)
                .onSuccess {
                    view?.showReportSuccess()
                }
                .onFailure { error ->
                    view?.showError(AppUtils.getErrorMessage(error, "举报失败，请稍后重试"))
                }
        }
    }

    override fun deleteReply(reply: VideoCommentItem) {
        val t = target ?: return
        scope.launch {
            repo.deleteReply(t, reply)
                .onSuccess {
                    replies = replies.filterNot { it.id == reply.id }
                    // The count never goes below zero.
                    item = item.copy(replyCount = (item.replyCount - 1).coerceAtLeast(0))
                    renderReplies()
                    view?.onReviewUpdated(item)
                }
                .onFailure {
                    view?.showError(AppUtils.getErrorMessage(it, "删除失败，请稍后重试"))
                }
        }
    }

    override fun requestReply(item: VideoCommentItem?) {
        scope.launch {
            if (!repo.isLoggedIn()) {
                view?.showLoginRequired()
            } else {
                view?.openReplyInput(item?.author?.nickname, item?.id)
            }
        }
    }

    private fun loadReplies(cursor: String?) {
        val t = target ?: return
        val version = requestVersion
        loading = true
        hasReachedEnd = false
        renderReplies()
        scope.launch {
            repo.getReviewReplies(t, cursor)
                .onSuccess {
                    // Results of a request made before the last open() are dropped.
                    if (version != requestVersion) return@launch
                    // A null cursor means a first page and replaces the list. Later pages append,
                    // and distinctBy keeps the first copy of any id repeated across pages.
                    replies = if (cursor == null) {
                        it.list
                    } else {
                        (replies + it.list).distinctBy { reply -> reply.id }
                    }
                    hasMore = it.hasMore
                    val server = it.nextCursor
                    // The parameter shadows the field, so the field is named explicitly.
                    this@ReviewDetailPresenter.cursor = server
                    loading = false
                    // The end state is set only when something was loaded; an empty list shows a
                    // placeholder instead of the footer.
                    hasReachedEnd = !it.hasMore && replies.isNotEmpty()
                    renderReplies()
                    if (cursor == null) view?.onReviewUpdated(item)
                }
                .onFailure {
                    if (version != requestVersion) return@launch
                    loading = false
                    hasReachedEnd = replies.isNotEmpty()
                    renderReplies()
                    // An error toast appears only when replies are already shown.
                    if (replies.isNotEmpty()) view?.showError(AppUtils.getErrorMessage(it, "加载评论失败"))
                }
        }
    }

    private fun setReview(review: ReviewItem) {
        item = review
        view?.renderReview(review)
        view?.onReviewUpdated(review)
    }

    private fun renderReplies() {
        // Pending replies are left out. The larger count wins: with replyCount 3 and 5 loaded
        // non-pending replies, the total is 5.
        val apiReplyCount = replies.count { !it.isPending }
        view?.renderReplies(
            ReplyListUi(
                replies = replies,
                loading = loading && replies.isEmpty(),
                failed = hasReachedEnd && replies.isEmpty(),
                total = maxOf(item.replyCount, apiReplyCount),
                myUserId = nextId
            )
        )
        // The footer stays hidden while the list is empty, because the placeholder row covers that
        // state.
        val loadState = if (replies.isEmpty()) HiddenState else Booleans.toLoadState(loading, hasMore, hasReachedEnd)
        view?.renderLoadMore(loadState)
    }
}
