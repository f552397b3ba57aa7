/*
 * Handles long presses for three kinds of row, chosen by kind, with first and second holding that
 * kind's objects. Kind 0 copies an order number through the holder's handler. Kind 1 opens an
 * action popup for a video comment, centred on the last touch point and kept inside the comment
 * sheet. Any other kind hands the pair to LongPressHolder.handleLongClick and returns its answer.
 */
package app.order.ui

import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import android.widget.PopupWindow
import app.longpress.LongPressEntry
import app.longpress.LongPressHolder
import app.tellato.comment.CommentDialogFragment
import app.tellato.comment.CommentItemAction
import app.videodetail.comment.CommentViewHolder
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.order.VipOrder
import com.pelrarix.bwandroidvideo.core.model.videodetail.comment.VideoCommentItem
import video.player.holder.PlayerHolder

class OrderLongPressListener(
    private val first: Any,
    private val second: Any,
    private val kind: Int
) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean = when (kind) {
        // Returns true even when the number is empty, so the long press is consumed without
        // copying.
        0 -> {
            val order = first as VipOrder
            val holder = second as OrderViewHolder
            if (order.orderNo.isNotEmpty()) holder.onCopyOrderNo.invoke(order.orderNo)
            true
        }
        1 -> {
            val holder = first as CommentViewHolder
            val x = holder.lastTouchX
            val y = holder.lastTouchY
            val item = second as VideoCommentItem
            // When callbacks.kind is 11, no popup is shown, but true is still returned.
            if (holder.callbacks.kind != 11) {
                val fragment = holder.callbacks.target as CommentDialogFragment
                val anchor = fragment.binding?.commentSheet
                if (anchor != null) {
                    val popup = PlayerHolder(
                        anchor,
                        CommentItemAction(fragment, item, 0),
                        CommentItemAction(fragment, item, 1),
                        CommentItemAction(fragment, item, 2)
                    )
                    val loc = IntArray(2); anchor.getLocationOnScreen(loc)
                    val anchorRect = Rect(loc[0], loc[1], loc[0] + anchor.width, loc[1] + anchor.height)
                    val window = popup.p3 as PopupWindow
                    val content = window.contentView
                    // The popup has not been laid out yet, so its content is measured at the
                    // window's fixed width with unbounded height to learn how tall it needs to be.
                    content.measure(
                        View.MeasureSpec.makeMeasureSpec(window.width, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    val pw = window.width
                    val ph = content.measuredHeight
                    val margin = (popup.p2 as Resources).getDimensionPixelSize(R.dimen.popup_margin)
                    // Center the popup on the touch point, kept inside the sheet minus the margin
                    val minX = anchorRect.left + margin
                    // coerceAtLeast keeps each maximum from falling below its minimum when the
                    // popup is larger than the sheet, because coerceIn throws on an empty range;
                    // the popup then sits at the margin. For example, with a sheet from 0 to 1080,
                    // a margin of 32 and a width of 400, x runs from 32 to 648. A touch at 100
                    // gives 100 - 200 = -100, which is clamped to 32.
                    val maxX = (anchorRect.right - margin - pw).coerceAtLeast(minX)
                    val minY = anchorRect.top + margin
                    val maxY = (anchorRect.bottom - margin - ph).coerceAtLeast(minY)
                    window.showAtLocation(anchor, 0, (x.toInt() - pw / 2).coerceIn(minX, maxX), (y.toInt() - ph / 2).coerceIn(minY, maxY))
                }
            }
            true
        }
        else -> LongPressHolder.handleLongClick(first as LongPressHolder, second as LongPressEntry, v)
    }
}
