package history

import com.google.android.material.snackbar.Snackbar
import com.pelrarix.bwandroidvideo.ui.feature.history.HistoryActivity

/**
 * Snackbar callback of the history delete-undo bar: unless the bar went away through its undo
 * action, the pending deletion is committed.
 */
class HistoryUndoCallback(private val activity: HistoryActivity) : Snackbar.Callback() {
    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        if (event != DISMISS_EVENT_ACTION) activity.presenter.commitDelete()
    }
}
