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
                // Type 11 expects target to be a CommentDialogFragment, and the call is skipped
                // while its commentActions is null. Every other type expects a DiscussionView.
                when (callbacks.type) {
                    11 -> (callbacks.target as CommentDialogFragment).commentActions?.requestReport(comment)
                    else -> (callbacks.target as DiscussionView).commentActions().requestReport(comment)
                }
            }
            4 -> holder.callbacks.openUserProfile(comment)
            5 -> holder.callbacks.openUserProfile(comment)
            6 -> {
                val callbacks = holder.callbacks
                // Routing by type matches the report branch.
                when (callbacks.type) {
                    11 -> (callbacks.target as CommentDialogFragment).commentActions?.toggleLike(comment)
                    else -> (callbacks.target as DiscussionView).commentActions().toggleLike(comment)
                }
            }
            7 -> holder.callbacks.composeReply(comment)
            8 -> holder.callbacks.composeReply(comment)
            else -> holder.callbacks.openUserProfile(comment)
        }
    }
}
