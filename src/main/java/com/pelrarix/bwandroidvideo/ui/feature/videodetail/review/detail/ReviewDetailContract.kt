/*
 * Declares both sides of a single review's detail screen. The presenter opens a review for its
 * target, likes it, pages and retries its replies, posts or deletes replies and files reports. The
 * view renders the review, the reply list and paging state, and opens or closes the reply input
 * and the report sheet.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.detail

import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import app.ui.presenter.BaseView
import app.review.ui2.ReplyListUi
import app.common.state.LoadState

interface ReviewDetailContract {

    interface Presenter {
        fun open(target: ReviewTarget, item: ReviewItem)
        fun toggleLike()
        fun loadMoreReplies()
        fun retryReplies()
        /**
         * A nullable replyTo matches the nullable nickname and parentId that openReplyInput
         * receives and postReply sends back.
         */
        fun requestReply(replyTo: VideoCommentItem?)
        /**
         * The ReviewReportTarget passed here is the one the view gets in showReportSheet. report()
         * then carries that target together with the chosen reason.
         */
        fun requestReport(what: ReviewReportTarget)
        fun postReply(content: String, parentId: Int?)
        fun report(what: ReviewReportTarget, reason: VideoCommentReportReason)
        fun deleteReply(reply: VideoCommentItem)
    }

    interface View : BaseView {
        fun renderReview(item: ReviewItem)
        fun renderReplies(state: ReplyListUi)
        fun renderLoadMore(state: LoadState)
        fun showLoading()
        fun showError(message: String)
        fun hideLoading()
        fun showLoginRequired()
        fun openReplyInput(replyToNickname: String?, parentId: Int?)
        fun closeReplyInput()
        fun showReplyPending(serverMessage: String?)
        fun showReportSheet(what: ReviewReportTarget)
        fun showReportSuccess()
        fun onReviewUpdated(item: ReviewItem)
    }
}
