/*
 * One listener class serves four download screen buttons, chosen by kind: 0 goes back, 1 toggles
 * edit mode, 2 toggles select all, and any other value requests deletion.
 */
package app.download.page

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.download.DownloadActivity

class DownloadClickListener(private val activity: DownloadActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = activity
        when (kind) {
            0 -> activity.onBackPressedDispatcher.onBackPressed()
            1 -> {
                val editMode = activity.editMode
                val presenter = activity.presenter
                // Edit mode is read at click time, so the same button both enters and leaves it.
                if (editMode) presenter.exitEditMode() else presenter.enterEditMode()
            }
            2 -> activity.presenter.toggleSelectAll()
            else -> activity.presenter.requestDelete()
        }
    }
}
