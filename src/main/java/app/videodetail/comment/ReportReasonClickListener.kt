/*
 * Maps a report-reason row's kind to a reason: 0 spam, 1 abuse, 2 NSFW, 3 political. Every branch
 * dismisses the bottom sheet before it calls onReason, so the callback always runs after dismiss
 * has been requested.
 */
package app.videodetail.comment

import android.view.View
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportReason
import com.google.android.material.bottomsheet.BottomSheetDialog

internal class ReportReasonClickListener(
    private val kind: Int,
    private val onReason: (VideoCommentReportReason) -> Unit,
    private val dialog: BottomSheetDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val reason = VideoCommentReportReason.SPAM
                dialog.dismiss()
                onReason(reason)
            }
            1 -> {
                val reason = VideoCommentReportReason.ABUSE
                dialog.dismiss()
                onReason(reason)
            }
            2 -> {
                val reason = VideoCommentReportReason.NSFW
                dialog.dismiss()
                onReason(reason)
            }
            3 -> {
                val reason = VideoCommentReportReason.POLITICAL
                dialog.dismiss()
                onReason(reason)
            }
            else -> {
                // Any kind outside 0 to 3, negatives included, reports OTHER.
                val reason = VideoCommentReportReason.OTHER
                dialog.dismiss()
                onReason(reason)
            }
        }
    }
}
