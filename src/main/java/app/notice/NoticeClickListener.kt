/*
 * Click handler for the notice buttons: kind 0 (the action button) records whether a detail view
 * should follow, then dismisses; other kinds only dismiss.
 */
package app.notice

import android.view.View

class NoticeClickListener(val dialog: NoticeDialog, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (this.kind) {
            0 -> {
                val dialog = this.dialog
                dialog.detailPending = dialog.notice.hasDetail
                dialog.dismiss()
            }
            else -> this.dialog.dismiss()
        }
    }
}
