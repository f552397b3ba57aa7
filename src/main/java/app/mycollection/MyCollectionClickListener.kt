/*
 * Handles clicks on the collection screen. The action code fixed at construction decides the
 * effect: 0 closes the activity, 1 toggles edit mode, 2 toggles select-all, and any other value
 * starts a removal. A removal goes through a confirmation dialog, and only its confirm callback
 * calls the presenter's removeSelected, so nothing is removed until the user confirms.
 */
package app.mycollection

import android.view.View
import app.confirm.ConfirmDialog
import app.confirm.ConfirmSpec
import app.confirm.DialogStyle
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.mycollection.MyCollectionActivity

class MyCollectionClickListener(
    private val activity: MyCollectionActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.finish()
            1 -> activity.presenter.toggleEdit()
            2 -> activity.presenter.toggleSelectAll()
            else -> {
                val count = activity.selectedCount
                // Ask for confirmation only when something is selected.
                if (count > 0) {
                    // The selected count fills the title's format argument, while the message and
                    // both button labels are fixed strings.
                    val title = activity.getString(R.string.my_collection_remove_confirm_title, count)
                    val message = activity.getString(R.string.my_collection_remove_confirm_message)
                    val confirmText = activity.getString(R.string.my_collection_remove_confirm_positive)
                    val cancelText = activity.getString(R.string.action_cancel)
                    val spec = ConfirmSpec(
                        title = title,
                        message = message,
                        confirmText = confirmText,
                        cancelText = cancelText,
                        type = DialogStyle.NORMAL,
                        onConfirm = { activity.presenter.removeSelected() }
                    )
                    ConfirmDialog(activity, spec).show()
                }
            }
        }
    }
}
