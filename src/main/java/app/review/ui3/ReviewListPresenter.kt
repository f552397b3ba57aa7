package app.review.ui3

import app.filter3.ReviewPresenter
import app.review.ui2.ReviewDetailPresenter
import app.review.ui2.ReviewDetailView
import app.tabhost.EventDispatchAdapter
import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.ReviewPanelContract

/**
 * The review list's callbacks for [panel]: a card or its reply button opens that review's detail
 * sheet (one at a time; the sheet clears reviewSheet when dismissed), a retry reloads the list, and
 * expand, collapse and like go to the panel's presenter.
 */
internal class ReviewListPresenter(private val panel: ReviewPanelView) : ReviewCallbacks {
    override val actions: ReviewPanelContract.Presenter get() = panel.presenter

    override fun onItemClick(item: ReviewItem) {
        val target = panel.presenter.currentTarget() ?: return
        if (panel.reviewSheet != null) return
        val presenter = ReviewDetailPresenter(panel.presenter.repo)
        val sheet = ReviewDetailView(
            panel.context, panel.windowMode, presenter,
            // An item changed in the sheet (like, replies) is written back to the list (branch 12).
            EventDispatchAdapter(1, panel.presenter, ReviewPresenter::class.java, "applyItemUpdate",
                "applyItemUpdate(Lcom/pelrarix/bwandroidvideo/core/model/review/ReviewItem;)V", 0, 12),
            panel::showLoginRequired,
            ReviewSheetCallback(panel, 2),
        )
        panel.reviewSheet = sheet
        presenter.attach(sheet)
        presenter.open(target, item)
        sheet.dialog.show()
    }

    override fun onRetry() = panel.presenter.retry()
}
