/*
 * Routes a single-argument callback to an action on the coming-soon activity, chosen by the kind
 * fixed at construction. Tab picks and adjacent moves go to the presenter, kinds 2 and 3 show
 * toasts, and every other kind toggles a reservation. The argument is cast per kind, so a
 * mismatched type throws ClassCastException.
 */
package app.comingsoon2

import app.network.client.showToast
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.ui.feature.comingsoon.ComingSoonActivity
import app.comingsoon.VideoItem

class ComingSoonActionHandler(
    private val activity: ComingSoonActivity,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Kinds: 0 takes a tab's name (the tab adapter has already moved to its index), 1 an
        // adjacent offset, and the others a VideoItem.
        when (kind) {
            0 -> with(activity) {
                // If the name is not among the adapter's items, indexOf gives -1, and that -1 is
                // passed on to selectCategory unchanged.
                val index = tabAdapter.items.indexOf(p1 as String)
                presenter.selectCategory(index)
            }
            1 -> with(activity) {
                val offset = p1 as Int
                presenter.selectAdjacent(offset)
            }
            2 -> with(activity) {
                // The cast's only effect is to throw when the argument is not a VideoItem.
                p1 as VideoItem
                showToast(2131886379)
            }
            3 -> with(activity) {
                val item = p1 as VideoItem
                val message = getString(R.string.reminder_set, item.title)
                // Custom toast layout holding the message, shown above the bottom edge
                val toastView = LayoutInflater.from(this).inflate(2131559340, null, false)
                toastView.findViewById<TextView>(2131365965).text = message
                // This becomes the toast's y offset, measured up from the bottom because of the
                // BOTTOM gravity set below.
                val bottomOffset = resources.getDimensionPixelOffset(2131165329)
                val toast = Toast(applicationContext)
                toast.view = toastView
                toast.duration = Toast.LENGTH_SHORT
                toast.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, bottomOffset)
                toast.show()
            }
            else -> with(activity) {
                // This branch handles kind 4 and any other value not matched above.
                val videoId = (p1 as VideoItem).id
                presenter.toggleReserve(videoId)
            }
        }
    }
}
