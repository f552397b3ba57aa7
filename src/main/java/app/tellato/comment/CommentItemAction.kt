/*
 * Runs one action on a comment chosen in the comment sheet: kind 0 copies its text, kind 1 removes
 * it from the presenter's local lists, and any other kind asks the presenter to report it. Each
 * branch returns Unit.
 */
package app.tellato.comment

import android.content.ClipData
import android.content.ClipboardManager
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem

internal class CommentItemAction(val sheet: CommentDialogFragment, val item: VideoCommentItem, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val context = sheet.requireContext()
                val content = item.content
                val clipboard = context.getSystemService(ClipboardManager::class.java)
                // When no clipboard service is available, nothing is copied and no success toast
                // appears.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(content, content),
                    )
                    showToast(context, R.string.short_drama_comment_copy_success)
                }
                return Unit
            }
            1 -> {
                val presenter = sheet.presenter
                val id = item.id
                // Remove the comment from the top level, from the replies and from every loaded reply page
                presenter.comments = presenter.comments
                    .filter { it.id != id }
                    .map { comment ->
                        if (comment.replies.any { it.id == id }) {
                            comment.copy(replies = comment.replies.filter { it.id != id })
                        } else {
                            comment
                        }
                    }
                // Each loaded reply page is filtered in place through its state holder, so that
                // pages not yet merged into comments also lose the entry.
                presenter.repliesStates.values.forEach { state -> state.value = state.value.filter { it.id != id } }
                // Rendering comes after both lists change, so the sheet never shows a half-removed
                // state.
                presenter.renderState()
                showToast(sheet.requireContext(), R.string.short_drama_comment_delete_success)
                return Unit
            }
            else -> {
                sheet.presenter.requestReport(item)
                return Unit
            }
        }
    }
}
