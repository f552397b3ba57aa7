/*
 * Handles the review editor's button clicks. Action 0 dismisses the dialog. Any other action
 * validates the dialog's current rating and text against the original review snapshot and the
 * content limit. It then shows a toast for each rejected verdict, or passes the rating and text to
 * the dialog's submit callback when the verdict is OK.
 */
package app.review.editor

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.common.helpers.Helpers.applyTextWithDimen
import app.common.helpers.Helpers.showToast as showToastWithGravity
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.core.model.review.ReviewEditorRules

class ReviewEditorButtonListener(
    private val dialog: ReviewEditorDialog,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> dialog.dialog.dismiss()
            else -> {
                val ctx = dialog.binding.root.context
                val rating = dialog.rating
                val content = dialog.inputText
                val limit = dialog.editorState.contentMax
                // Uses the same validation as ReviewEditorDialog.updateUi, with the original
                // snapshot, so unchanged edits are rejected here as well.
                when (ReviewEditorRules.validate(rating, content, dialog.original, limit)) {
                    ReviewEditorRules.Verdict.NO_STARS -> showToast(ctx, 2131887551)
                    ReviewEditorRules.Verdict.TOO_LONG -> {
                        // The too-long case builds its own toast view, with the limit formatted
                        // into the message, instead of using the plain showToast helper.
                        val message = ctx.getString(2131887555, limit)
                        val toastView = LayoutInflater.from(ctx).inflate(2131559340, null, false)
                        // The value returned by applyTextWithDimen becomes the toast's y offset
                        // below.
                        val yOffset = applyTextWithDimen(
                            toastView.findViewById<TextView>(2131365965),
                            message,
                            ctx,
                            2131165329,
                        )
                        val toast = Toast(ctx.applicationContext)
                        toast.view = toastView
                        showToastWithGravity(toast, 0, 81, 0, yOffset)
                    }
                    ReviewEditorRules.Verdict.UNCHANGED ->
                        showToast(ctx, 2131887556)
                    ReviewEditorRules.Verdict.OK ->
                        dialog.submitCallback(dialog.rating, dialog.inputText)
                }
            }
        }
    }
}
