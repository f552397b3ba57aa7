/*
 * Handles clicks on the device detail screen by action code: 0 closes the activity, and any other
 * code opens a confirmation dialog whose confirm step removes the device through
 * DetailCallback(activity, 1). Before it shows a new dialog, it dismisses any dialog the
 * activity's shared holder already keeps.
 */
package app.di2

import android.view.View
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.devicemanagement.detail.DeviceDetailActivity
import app.confirm.ConfirmDialog
import app.confirm.ConfirmSpec

// 点击监听：action 为 0 时关闭界面，其余为移除设备按钮。
class DetailClickListener(
    private val activity: DeviceDetailActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> activity.finish()

            // 点击移除设备按钮 → 确认弹窗；确认时调 presenter.remove()
            else -> {
                val holder = activity.dialogHolder.value
                val spec = ConfirmSpec(
                    title = activity.getString(R.string.app_video_device_detail_confirm_title),
                    message = activity.getString(R.string.app_video_device_detail_confirm_message, activity.deviceArgs.deviceName),
                    confirmText = activity.getString(R.string.app_video_device_detail_confirm_ok),
                    cancelText = activity.getString(R.string.app_common_cancel),
                    onConfirm = DetailCallback(activity, 1)::invoke,
                    onCancel = null,
                )
                // 先关掉旧 dialog，再显示新的
                holder.dialog?.dismiss()
                holder.dialog = null
                val dialog = ConfirmDialog(holder.context, spec)
                // The dismiss listener clears the holder, so a closed dialog is not kept
                // referenced or dismissed a second time.
                dialog.setOnDismissListener { holder.dialog = null }
                dialog.show()
                // Stored after show() so the next click can dismiss this instance before it opens
                // another one.
                holder.dialog = dialog
            }
        }
    }
}
