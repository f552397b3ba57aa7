/*
 * One listener class serves several views, and viewId picks the action. 0 goes back, 1 toggles
 * edit mode based on the activity's editMode, 2 runs the bulk action, 3 opens the concurrency
 * setting, 4 toggles select all, and any other id requests delete.
 */
package app.download3

import android.view.View

import com.pelrarix.bwandroidvideo.ui.feature.download.active.DownloadingActivity

internal class DownloadingClickListener(private val activity: DownloadingActivity, private val viewId: Int) : View.OnClickListener {

    override fun onClick(v: android.view.View): Unit = with(activity) {
        when (viewId) {
            0 -> { onBackPressedDispatcher.onBackPressed() }
            1 -> { if (editMode) { presenter.exitEditMode() } else { presenter.enterEditMode() } }
            2 -> { presenter.onBulkActionClick() }
            3 -> { presenter.onConcurrentCountClick() }
            4 -> { presenter.toggleSelectAll() }
            else -> { presenter.requestDelete() }
        }
    }

}
