/*
 * Handles clicks on the history page by closing the activity or reloading its data, depending on
 * the action code.
 */
package taskcenter.history.ui

import android.view.View

import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistoryActivity

/**
 * 历史记录页点击监听器
 */
class TaskHistoryClickListener(
    private val activity: TaskHistoryActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only action 0 closes the activity, and any other value triggers a presenter reload.
        when (action) {
            BACK -> {
                activity.finish()
            }
            else -> {
                activity.presenter.load()
            }
        }
    }

    companion object {
        private const val BACK = 0
    }
}
