/*
 * Turns an activity and an action code into a no-argument function: action 0 returns a new
 * DialogHolder, and any other code runs presenter.remove().
 */
package app.di2

import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.detail.DeviceDetailActivity
import app.playback.settings.DialogHolder

// action 为 0 时创建弹窗 holder，其余为确认后移除设备。
class DetailCallback(
    private val activity: DeviceDetailActivity,
    private val action: Int,
) : () -> Any {

    override fun invoke(): Any = when (action) {
        0 -> DialogHolder(activity)

        // 用户在确认弹窗按下确认 → 移除设备
        else -> activity.presenter.remove()
    }
}
