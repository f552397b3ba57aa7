/*
 * Submits a report with a reason for either the review or one of its replies, as chosen by
 * reportTarget, and tells the view whether it succeeded.
 */
package app.review.ui2

import app.datastore.getErrorMessage
import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason

/** [ReviewDetailPresenter] 的 Action：举报 review 或回复。 */
internal class ReportCommentAction(
    private val presenter: ReviewDetailPresenter,
    private val target: ReviewTarget,
    private val reportTarget: ReviewReportTarget,
    private val reason: VideoCommentReportReason
) {
    suspend operator fun invoke() {
        // No presenter state changes here, so nothing re-renders after the result.
        presenter.repository.report(target, reportTarget, reason)
            .onSuccess { presenter.view?.showReportSuccess() }
            .onFailure { exception -> presenter.view?.showError(exception.getErrorMessage()) }
    }
}
