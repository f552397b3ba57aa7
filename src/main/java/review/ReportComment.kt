/*
 * Sends a report about a review or reply to the remote source, passing the reason's API value and
 * returning nothing.
 */
package review

import com.pelrarix.bwandroidvideo.core.model.review.ReviewReportTarget
import com.pelrarix.bwandroidvideo.core.model.review.ReviewTarget
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportDescription
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason

internal class ReportComment(
    private val repository: ReviewRepository,
    private val target: ReviewTarget,
    private val reportTarget: ReviewReportTarget,
    private val reason: VideoCommentReportReason,
) {
    suspend operator fun invoke() {
        // The description is always VideoCommentReportDescription.normalize(null), so no
        // user-written text is sent from here.
        repository.remote.reportReview(
            target = target,
            reportTarget = reportTarget,
            reason = reason.apiValue,
            description = VideoCommentReportDescription.normalize(null),
        )
    }
}
