/*
 * Sends a check-in card click to onCheckInTapped when kind is 0 and to onRuleTapped for any other
 * kind; a callback that is not set ignores the click.
 */
package app.taskcenter.ui2

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskCheckInCardView

/**
 * 任务中心签到卡区域的点击监听器。
 *
 * 按 [kind] 把点击转发给 [TaskCheckInCardView] 上对应的回调。
 */
class TaskCheckInCardClickListener(
    val target: TaskCheckInCardView,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> target.onCheckInTapped?.invoke()
            else -> target.onRuleTapped?.invoke()
        }
    }
}
