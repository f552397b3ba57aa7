/*
 * Declares the contract for the comment section of the video detail screen. The Presenter is tied
 * to a video through init and reset and is told when the detail is shown. It takes paging, sort,
 * like, reply-expansion, compose and report requests. The View renders the comment rows, count,
 * sort, and loading, empty and load-more states. It drives the input bar through activateInput and
 * collapseInput, and shows the report sheet and the login or pending-review notices.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.comment

import app.common.state.LoadState
import app.ui.presenter.BaseView
import app.videodetail.comment.VideoCommentRow
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentSort

/** 评论区 Contract */
interface VideoCommentsContract {
    interface View : BaseView {
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        fun showEmpty(empty: Boolean)
        /** 显示评论列表行 */
        fun showComments(rows: List<VideoCommentRow>)
        fun showCommentCount(count: Int)
        /**
         * The sort passed here is what CommentSortHeaderView.setSelectedSort highlights.
         */
        fun showSort(sort: VideoCommentSort)
        fun renderLoadMoreState(state: LoadState)
        fun setRefreshing(refreshing: Boolean)
        fun scrollToTop()

        /** 激活输入（可带回复目标） */
        fun activateInput(replyToNickname: String?, replyToId: Int?)
        /** 收起输入 */
        fun collapseInput()
        /** 评论已提交、待审核提示 */
        fun showCommentPendingReview(message: String?)

        fun showReportSheet(comment: VideoCommentItem)
        fun showReportSuccess()
        fun showLoginRequired()
        fun showSelfAvatar(url: String?)
        fun showExternalUnsupported()
    }

    interface Presenter {
        /** 进入视频时初始化 */
        fun init(videoId: Long)
        /** 详情就绪后回调 */
        fun onDetailShown()

        fun loadFirstPageIfNeeded()
        fun refresh()
        fun loadMore()

        fun applySort(sort: VideoCommentSort)
        fun toggleReplies(commentId: Int)
        fun toggleLike(target: VideoCommentItem)

        fun requestCompose(replyTo: VideoCommentItem?)
        /**
         * The (content, replyToId) shape matches CommentInputBarView.onSend.
         */
        fun postComment(content: String, replyToId: Int?)
        fun requestReport(target: VideoCommentItem)
        fun submitReport(commentId: Int, reasonId: VideoCommentReportReason, description: String?)

        fun reset(videoId: Long)
    }
}
