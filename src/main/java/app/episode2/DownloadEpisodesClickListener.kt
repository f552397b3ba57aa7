/*
 * Maps one integer action code to one screen action, so a single listener class can serve several
 * buttons; any code other than 0, 1 or 2 falls through to a delete request.
 */
package app.episode2

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.download.episodes.DownloadEpisodesActivity

/**
 * Click handler for the screen's buttons; [action] selects back, edit toggle, select-all or delete.
 */
class DownloadEpisodesClickListener(private val activity: DownloadEpisodesActivity, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                activity.onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                // The toggle reads the activity's editMode flag rather than the presenter's own
                // state, so the two must agree for the button to flip correctly.
                if (activity.editMode) {
                    activity.presenter.exitEditMode()
                } else {
                    activity.presenter.enterEditMode()
                }
            }
            2 -> {
                activity.presenter.toggleSelectAll()
            }
            else -> {
                activity.presenter.requestDelete()
            }
        }
    }
}
