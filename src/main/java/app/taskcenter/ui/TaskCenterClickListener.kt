/*
 * Click handlers for the task center screen, chosen by kind: 0 closes the screen, 1 opens task
 * history, and any other value asks the presenter to load again.
 */
package app.taskcenter.ui

import android.content.Intent
import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.TaskCenterActivity
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.history.TaskHistoryActivity

class TaskCenterClickListener(
    private val activity: TaskCenterActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) = when (kind) {
        0 -> activity.finish()
        1 -> activity.startActivity(
            Intent(activity, TaskHistoryActivity::class.java)
        )
        else -> activity.presenter.load()
    }
}
