/*
 * Maps actionId to one history screen action on click: 0 undoes the delete, 1 finishes the
 * activity, 2 toggles edit mode, 3 toggles select-all, and any other value deletes the selection.
 */
package history

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity

class HistoryClickListener(
    private val activity: HistoryActivity,
    private val actionId: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            0 -> activity.presenter.undoDelete()
            1 -> activity.finish()
            2 -> activity.presenter.toggleEdit()
            3 -> activity.presenter.toggleSelectAll()
            else -> activity.presenter.deleteSelected()
        }
    }
}
