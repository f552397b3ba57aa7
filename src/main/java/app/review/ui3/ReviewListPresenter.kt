package app.review.ui3

import app.filter3.ReviewPresenter
import app.review.ui2.ReviewDetailPresenter
import app.review.ui2.ReviewDetailView
import app.tabhost.EventDispatchAdapter
import app.tellato.ActionFunction0
import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.VideoDetailActivity
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.ReviewPanelContract

/**
 * The review list's callbacks in [panel]: a card or its reply button opens the review's detail
 * sheet over the panel (changes made there come back to the list, a login request goes to the
 * detail screen), a retry asks the panel's presenter again, and expand, collapse and like taps go
 * to that presenter.
 */
internal class ReviewListPresenter(private val panel: ReviewPanel) : ReviewCallbacks {
    override val actions: ReviewPanelContract.Presenter get() = panel.presenter

    override fun onItemClick(item: ReviewItem) {
        val target = panel.presenter.currentTarget() ?: return
        val detailPresenter = ReviewDetailPresenter(panel.presenter.repo)
        val sheet = ReviewDetailView(
            panel.context,
            panel.windowMode,
            detailPresenter,
            EventDispatchAdapter(
                1, panel.presenter, ReviewPresenter::class.java, "applyItemUpdate",
                "applyItemUpdate(Lcom/pelrarix/bwandroidvideo/core/model/review/ReviewItem;)V", 0, 12,
            ),
            ActionFunction0(0, panel.context, VideoDetailActivity::class.java, "navigateToLogin", "navigateToLogin()V", 0, 17),
            ReviewSheetCallback(panel, 2),
        )
        detailPresenter.attach(sheet)
        detailPresenter.open(target, item)
        sheet.dialog.show()
        panel.reviewSheet = sheet
    }

    override fun onRetry() = panel.presenter.retry()
}
