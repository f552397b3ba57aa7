/*
 * Sends a click on the task center header to the target callback picked by kind: 0 back, 1 detail,
 * 2 growth center, 3 coin, and any other value VIP. A callback that is not set ignores the click.
 */
package app.taskcenter.ui2

import android.view.View
import com.pelrarix.bwandroidvideo.ui.feature.taskcenter.view.TaskCenterHeaderView

/**
 * 任务中心头部区域的点击监听器。
 *
 * 按构造时传入的 [kind] 把点击转发给 [TaskCenterHeaderView] 上对应的回调。
 */
class TaskCenterHeaderClickListener(
    val target: TaskCenterHeaderView,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> target.onBackTapped?.invoke()
            1 -> target.onDetailTapped?.invoke()
            2 -> target.onGrowthCenterTapped?.invoke()
            3 -> target.onCoinTapped?.invoke()
            else -> target.onVipTapped?.invoke()
        }
    }
}
