/*
 * Declares both sides of a video's review panel. The presenter opens the panel for a vodId,
 * switches the tier filter, pages, edits, saves and deletes reviews, and toggles likes and
 * expansion. The view renders the header, filter, rows and paging state. It also has calls for a
 * watch gate, a login requirement or a forbidden review, and it drives the editor's open, close
 * and busy states.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTier
import com.pelrarix.bwandroidvideo.core.model.videodetail.VideoRatingState
import app.ui.presenter.BaseView
import app.filter3.ReviewEditorArgs
import app.filter3.ReviewHeaderUi
import app.filter3.ReviewRowItem
import app.common.state.LoadState

interface ReviewPanelContract {

    interface Presenter {
        /** パネルを開く。 */
        fun open(vodId: Long, seed: VideoRatingState?, watchedSeconds: () -> Long)
        fun selectTier(tier: ReviewTier)
        fun loadMore()
        fun retry()

        /** エディタを開く */
        fun requestEditor()

        /** 送信 */
        fun save(stars: Int, content: String)

        /** 自分のレビューを削除 */
        fun deleteMyReview()

        /** 展開トグル */
        fun toggleExpand(id: Long)

        /** いいねの切り替え */
        fun toggleLike(item: ReviewItem)

        /** 外部からの評価を反映 */
        fun onExternalRating(state: VideoRatingState)

        /** 項目の更新を反映 */
        fun applyItemUpdate(item: ReviewItem)

        /** 現在の ReviewTarget */
        fun currentTarget(): ReviewTarget?
    }

    interface View : BaseView {
        /**
         * Header, filter, rows and load-more state arrive through separate calls, so each can be
         * redrawn on its own.
         */
        fun renderHeader(header: ReviewHeaderUi)
        fun renderFilter(selected: ReviewTier)
        fun renderRows(rows: List<ReviewRowItem>)
        fun renderLoadMore(state: LoadState)
        fun showLoading()
        fun showError(message: String)
        fun hideLoading()

        fun showWatchGate(minutes: Int)
        fun showLoginRequired()
        fun showReviewForbidden()

        /** 投稿完了を表示 */
        fun showPublished(pending: Boolean, ratingOnly: Boolean, serverMessage: String?)
        fun showDeleted()
        fun openEditor(args: ReviewEditorArgs)
        fun closeEditor()
        fun setEditorBusy(busy: Boolean)

        /** 外部評価が未対応であることを表示 */
        fun showExternalUnsupported()

        /** 評価状態を同期 */
        fun syncRating(state: VideoRatingState)
    }
}
