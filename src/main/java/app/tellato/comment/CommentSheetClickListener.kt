/*
 * Click listener that closes the comment sheet; both kind values call requestClose.
 */
package app.tellato.comment

import android.view.View

internal class CommentSheetClickListener(val sheet: CommentDialogFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> sheet.requestClose()
            else -> sheet.requestClose()
        }
    }
}
