/*
 * Routes taps on the sheet's controls by action code: 0 dismisses the sheet, 1 reports the shown
 * review, 2 opens a top-level reply, and any other value toggles the like.
 */
package app.review.ui2

import android.view.View
import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget

class ReviewDetailClickListener(
    private val sheet: ReviewDetailView,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                sheet.dialog.dismiss()
            }
            1 -> {
                // Nothing is reported until a review has been rendered.
                sheet.review?.let { review ->
                    sheet.presenter.requestReport(ReviewReportTarget.Review(review.id))
                }
            }
            2 -> {
                sheet.presenter.requestReply(null)
            }
            else -> {
                sheet.presenter.toggleLike()
            }
        }
    }
}
