/*
 * Forwards a tapped list item's id to the presenter. Kind 0 treats the argument as a daily task,
 * and any other kind treats it as a mall preview item.
 */
package app.taskcenter.ui

import com.pelrarix.bwandroidvideo.core.model.taskcenter.DailyTaskItem
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallPreviewItem
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.TaskCenterActivity

class TaskCenterItemTapListener(
    private val activity: TaskCenterActivity,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) = when (kind) {
        0 -> {
            // A null argument or one of another type makes this cast throw.
            val item = arg as DailyTaskItem
            activity.presenter.onTaskTapped(item.id)
        }
        else -> {
            val item = arg as MallPreviewItem
            activity.presenter.onMallItemTapped(item.id)
        }
    }
}
