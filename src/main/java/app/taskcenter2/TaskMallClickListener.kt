/*
 * Click listener for the mall screen, where the action code picks the effect: 0 finishes the
 * activity, 1 opens history, and any other value reloads.
 */
package app.taskcenter2

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.mall.TaskMallActivity

class TaskMallClickListener(
    private val activity: TaskMallActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(it: View?) {
        when (action) {
            0 -> activity.finish()
            1 -> activity.presenter.onHistoryTapped()
            else -> activity.presenter.load()
        }
    }
}
