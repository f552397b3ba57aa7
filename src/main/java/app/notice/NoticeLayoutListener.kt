/*
 * Layout listener for the notice dialog: kind 0 lifts the body by half the spare height inside the
 * root's padding, capped at notice_body_max_shift and never downward; other kinds refresh the
 * scroll fade.
 */
package app.notice

import android.view.View
import com.pelrarix.bwandroidvideo.R

class NoticeLayoutListener(val dialog: NoticeDialog, val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        when (this.kind) {
            0 -> {
                val dialog = this.dialog
                val root = dialog.binding.noticeRoot
                val available = (root.height - root.paddingTop - root.paddingBottom) - dialog.binding.noticeBody.height
                val offset = available / 2f
                val maxShift = dialog.context.resources.getDimensionPixelSize(R.dimen.notice_body_max_shift).toFloat()
                // Inner height 1000 and body 600 give offset 200; a cap of 120 yields translationY
                // -120, and a taller body yields 0.
                dialog.binding.noticeBody.translationY = -minOf(maxShift, maxOf(0f, offset))
            }
            else -> {
                this.dialog.updateScrollFade()
            }
        }
    }
}
