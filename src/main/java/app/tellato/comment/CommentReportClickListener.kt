/*
 * Handles the report page buttons: kind 0 is back and any other kind is submit.
 */
package app.tellato.comment

import android.view.View
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentReportDescription

internal class CommentReportClickListener(val page: CommentReportPage, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // A back tap with no selected comment does nothing, so it cannot start a second
                // hide animation.
                if (page.selectedComment != null) {
                    page.selectedComment = null
                    page.animateVisibility(visible = false)
                }
            }
            else -> {
                // Submit does nothing until both a comment and a reason are chosen; the typed
                // description is normalized before the listener gets it.
                val item = page.selectedComment ?: return
                val reason = page.selectedReason ?: return
                page.listener.invoke(item, reason, VideoCommentReportDescription.normalize(page.binding.sdcrDesc.text?.toString()))
            }
        }
    }
}
