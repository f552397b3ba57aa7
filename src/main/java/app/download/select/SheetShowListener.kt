/*
 * Dispatches a dialog's show event by kind: 0 rounds a DownloadSourceSheet's top corners, 1 runs
 * an ActionTask, 2 and 3 focus a text field and then post a follow-up, and any other value expands
 * a SettingsBinder's sheet.
 */
package app.download.select

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import app.about.DeferredActionRunnable
import app.chat.ChatInputDialog
import danmaku.StylePickerDialog
import app.dispatch.ActionTask
import app.velriro.SettingsBinder
import com.pelrarix.bwandroidvideo.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** 对话框弹出时的回调，按 [kind] 分发给 [target] 做各自的收尾。 */
class SheetShowListener(private val target: Any, private val kind: Int) : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface) {
        // Each branch casts target unchecked, so a kind that does not match the target's type
        // throws ClassCastException.
        when (kind) {
            0 -> { // DownloadSourceSheet：把 BottomSheet 背景改为顶部圆角
                target as DownloadSourceSheet
                target.dialog.findViewById<View>(R.id.design_bottom_sheet)?.setBackgroundResource(R.drawable.bg_sheet_top_radius20)
            }
            1 -> {
                (target as ActionTask).invoke()
            }
            2 -> { // ChatInputDialog：弹出后聚焦输入框，再投递后续动作
                target as ChatInputDialog
                target.input.requestFocus()
                // Posting queues the follow-up on the view's message queue, so it runs after the
                // focus request instead of inside onShow.
                target.input.post(DeferredActionRunnable(target, 13))
            }
            3 -> { // StylePickerDialog：弹出后聚焦输入框，再投递后续动作
                target as StylePickerDialog
                target.edit.requestFocus()
                target.edit.post(DeferredActionRunnable(target, 22))
            }
            else -> { // SettingsBinder：弹出后展开 BottomSheet
                target as SettingsBinder
                // If the container is missing, the listener returns; otherwise skipCollapsed makes
                // a downward drag hide the sheet rather than stop at the collapsed height.
                val sheet = (target.first as BottomSheetDialog)
                    .findViewById<FrameLayout>(R.id.design_bottom_sheet) ?: return
                BottomSheetBehavior.from(sheet).apply {
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
    }
}
