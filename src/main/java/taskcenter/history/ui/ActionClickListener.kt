/*
 * Adapts a nullable callback into a View click listener, and a click does nothing when the
 * callback is null.
 */
package taskcenter.history.ui

import android.view.View

/**
 * 通用按钮点击监听器（多合一）
 * 核心功能：处理多个页面的按钮点击事件。
 * 包含：任务历史页、设置页、播放错误浮层等处的按钮。
 */
class ActionClickListener(
    private val onClick: (() -> Unit)?,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // 各类按钮的行为相同：调用回调
        onClick?.invoke()
    }
}
