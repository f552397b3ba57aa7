/*
 * Handles clicks on the playback error log screen according to the action code fixed at
 * construction. Code 0 closes the activity, and code 1 copies all records to the clipboard as
 * formatted text. Any other value shows a confirmation dialog, and clearing then goes through
 * ErrorLogProvider kind 2, which calls the presenter's clear.
 */
package app.errorlog

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.confirm.ConfirmDialog
import app.confirm.ConfirmSpec
import app.confirm.DialogStyle
import app.network.client.showToast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.settings.playerror.PlaybackErrorLogActivity

class ErrorLogActionListener(
    private val activity: PlaybackErrorLogActivity,
    private val action: Int,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 ->
                activity.finish()

            1 -> {
                // With no records nothing is copied and no toast appears; the same happens when
                // the clipboard service is unavailable.
                if (activity.records.isNotEmpty()) {
                    val clipboard = activity.getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as? ClipboardManager

                    if (clipboard != null) {
                        val label = activity.getString(R.string.playback_error_log_copy_label)
                        // The copied text uses the same formatter output as the list rows, with
                        // the records separated by blank lines.
                        val content = activity.formatter.formatContent(
                            activity.records
                        )

                        // 构建并写入系统剪切板
                        val clip = ClipData.newPlainText(label, content)
                        clipboard.setPrimaryClip(clip)

                        // 给出操作反馈
                        showToast(activity, R.string.playback_error_log_copy_success)
                    }
                }
            }

            else -> {
                // The log is cleared only through onConfirm; no cancel handler is given.
                val config = ConfirmSpec(
                    title = activity.getString(
                        R.string.playback_error_log_clear_confirm_title
                    ),
                    message = activity.getString(
                        R.string.playback_error_log_clear_confirm_message
                    ),
                    confirmText = activity.getString(
                        R.string.playback_error_log_clear_confirm_positive
                    ),
                    cancelText = activity.getString(
                        R.string.playback_error_log_clear_confirm_negative
                    ),
                    type = DialogStyle.NORMAL,
                    onConfirm = { ErrorLogProvider(activity, 2).invoke() },
                    onCancel = null,
                )
                ConfirmDialog(activity, config).show()
            }
        }
    }
}
