/*
 * Builds values for the comment sheet: kind 0 creates the comment adapter, kind 1 returns the
 * expand animator, and other kinds open the composer with no target.
 */
package app.tellato.comment

import app.dispatch2.MultiTypeHandler
import app.videodetail.comment.CommentAdapter

class CommentSheetFunction(val sheet: CommentDialogFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            // The diff callback is passed only in dark theme, otherwise null.
            0 -> return CommentAdapter(MultiTypeHandler(sheet, 27), if (sheet.isDarkTheme()) CommentDialogFragment.DIFF_CALLBACK else null, true)
            1 -> return sheet.expandAnimator
            else -> {
                sheet.presenter.requestCompose(null)
                return Unit
            }
        }
    }
}
