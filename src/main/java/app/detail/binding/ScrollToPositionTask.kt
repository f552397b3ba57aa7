/*
 * Scrolls a horizontal list to put one item near its center, as a Runnable. It reads view widths,
 * so it centers correctly only once the list is laid out. The constructor chosen fixes kind. The
 * EpisodeSectionView form uses kind 0, with a CenteringSmoothScroller or a jump. The Activity form
 * uses kind 1, with a pixel scroll or a jump.
 */
package app.detail.binding

import android.app.Activity
import android.view.KeyEvent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R

class ScrollToPositionTask : Runnable {
    // 0: centers an item of a CenteringListView; otherwise a day of the CalendarActivity strip.
    private val kind: Int
    private val layoutManager: LinearLayoutManager
    private val position: Int
    private val smooth: Boolean
    private val recyclerView: RecyclerView
    private val target: KeyEvent.Callback

    constructor(
        layoutManager: LinearLayoutManager,
        position: Int,
        smooth: Boolean,
        recyclerView: RecyclerView,
        target: Activity // the CalendarActivity whose day strip scrolls
    ) {
        kind = 1
        this.layoutManager = layoutManager
        this.position = position
        this.smooth = smooth
        this.recyclerView = recyclerView
        this.target = target
    }

    constructor(
        smooth: Boolean,
        target: EpisodeSectionView,
        recyclerView: RecyclerView,
        layoutManager: LinearLayoutManager,
        position: Int
    ) {
        kind = 0
        this.smooth = smooth
        this.target = target
        this.recyclerView = recyclerView
        this.layoutManager = layoutManager
        this.position = position
    }

    override fun run() {
        when (kind) {
            0 -> {
                if (smooth) {
                    val scroller = CenteringSmoothScroller(layoutManager, recyclerView, position, recyclerView.context)
                    // The scroller needs the position twice: in its constructor for the speed, and
                    // here as the base scroller's target.
                    scroller.setTargetPosition(position)
                    layoutManager.startSmoothScroll(scroller)
                } else {
                    val itemWidth = recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.width
                        ?: recyclerView.getChildAt(0)?.width
                        ?: 0
                    // Item width comes from the target's holder, else the first child, else 0.
                    // Example: a 1080 list and a 200 item give 540 - 100 = 440. A negative offset
                    // is clamped to 0.
                    val offset = recyclerView.width / 2 - itemWidth / 2
                    layoutManager.scrollToPositionWithOffset(position, if (offset >= 0) offset else 0)
                }
            }
            else -> {
                val view = layoutManager.findViewByPosition(position)
                if (smooth && view != null) {
                    val left = view.left
                    // Example: left 900 and width 120 give a center of 960. In a 1080 list the
                    // scroll is 960 - 540 = 420 px.
                    val deltaCenter = left + view.width / 2 - recyclerView.width / 2
                    recyclerView.smoothScrollBy(deltaCenter, 0)
                } else {
                    // Used when not smooth or when the day is not laid out. The width falls back
                    // to the dp_48 dimension, and the offset is not clamped.
                    val dayWidth = view?.width
                        ?: (target as Activity).resources.getDimensionPixelSize(R.dimen.dp_48)
                    val offset = (recyclerView.width - dayWidth) / 2
                    layoutManager.scrollToPositionWithOffset(position, offset)
                }
            }
        }
    }
}
