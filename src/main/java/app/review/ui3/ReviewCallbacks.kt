package app.review.ui3

import com.pelrarix.bwandroidvideo.core.model.review.ReviewItem
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.review.ReviewPanelContract

/**
 * What the review list reports back: a tap on a card or its reply button, a retry from the
 * failed state, and the presenter that expand, collapse and like taps go to.
 */
interface ReviewCallbacks {
    val actions: ReviewPanelContract.Presenter

    fun onItemClick(item: ReviewItem)

    fun onRetry()
}
