package app.videodetail.comment

import android.view.View
import app.detail.binding.DiscussionView
import app.tellato.comment.CommentDialogFragment
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem

/**
 * Click router for the comment view holder. `onClick` switches on [kind] for the action.
 */
internal class CommentActionClickListener(
    private val holder: CommentViewHolder,
    private val comment: VideoCommentItem,
    private val kind: Int
) : View.OnClickListener {
    /**
     * Kinds 0, 2, 7 and 8 compose a reply. Kinds 1, 4, 5 and any other value open the profile.
     * Kind 3 reports and kind 6 toggles the like.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> holder.callbacks.composeReply(comment)
            1 -> holder.callbacks.openUserProfile(comment)
            2 -> holder.callbacks.composeReply(comment)
            3 -> {
                val callbacks = holder.callbacks
                // Kind 27 expects target to be a CommentDialogFragment (the comment sheet builds its
                // handler with 27). Every other kind expects a DiscussionView, whose call is
                // skipped while its presenter is null.
                when (callbacks.kind) {
                    27 -> (callbacks.target as CommentDialogFragment).presenter.requestReport(comment)
                    else -> (callbacks.target as DiscussionView).presenter?.requestReport(comment)
                }
            }
            4 -> holder.callbacks.openUserProfile(comment)
            5 -> holder.callbacks.openUserProfile(comment)
            6 -> {
                val callbacks = holder.callbacks
                // Routing by type matches the report branch.
                when (callbacks.kind) {
                    27 -> (callbacks.target as CommentDialogFragment).presenter.toggleLike(comment)
                    else -> (callbacks.target as DiscussionView).presenter?.toggleLike(comment)
                }
            }
            7 -> holder.callbacks.composeReply(comment)
            8 -> holder.callbacks.composeReply(comment)
            else -> holder.callbacks.openUserProfile(comment)
        }
    }
}
