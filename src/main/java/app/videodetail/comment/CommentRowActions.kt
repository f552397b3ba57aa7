package app.videodetail.comment

import android.content.Intent
import app.detail.binding.DiscussionView
import app.dispatch2.MultiTypeHandler
import app.tellato.comment.CommentDialogFragment
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import com.pelrarix.bwandroidvideo.ui.feature.userdetail.UserDetailActivity

/**
 * Row actions of a comment list on the handler its adapter was given: kind 27 is the short-drama
 * comment sheet ([CommentDialogFragment]), any other kind the detail discussion tab
 * ([DiscussionView]); both hand the actions to their comments presenter.
 */
internal fun MultiTypeHandler.commentsPresenter(): VideoCommentsPresenter? = when (kind) {
    27 -> (target as CommentDialogFragment).presenter
    else -> (target as DiscussionView).presenter
}

internal fun MultiTypeHandler.composeReply(comment: VideoCommentItem) {
    commentsPresenter()?.requestCompose(comment)
}

internal fun MultiTypeHandler.toggleReplies(row: VideoCommentRow) {
    commentsPresenter()?.toggleReplies(row.comment.id)
}

/** Opens the commenter's user page. */
internal fun MultiTypeHandler.openUserProfile(comment: VideoCommentItem) {
    val context = when (kind) {
        27 -> (target as CommentDialogFragment).requireContext()
        else -> (target as DiscussionView).context
    }
    context.startActivity(
        Intent(context, UserDetailActivity::class.java).putExtra("extra_user_id", comment.userId)
    )
}
