package app.review.ui3

/**
 * Kind 0 clears editorDialog, 1 requests the editor only while the dialog shows, anything else
 * clears reviewSheet.
 */
class ReviewSheetCallback(private val owner: ReviewPanel, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> owner.editorDialog = null
            1 -> if (owner.dialog.isShowing) owner.presenter.requestEditor()
            else -> owner.reviewSheet = null
        }
    }
}

/** The review panel's sheet callbacks under the name the tab host uses. */
typealias ReviewPanelCallback = ReviewSheetCallback
