/*
 * Shares a touch between a RecyclerView and its parent. A down keeps the parent from intercepting,
 * and the first move past touchSlop decides who keeps the gesture. This listener never intercepts
 * the touch itself.
 */
package app.home.indicator

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ScrollDisallowListener(
    private val touchSlop: Int,
) : RecyclerView.OnItemTouchListener {
    private var downX = 0f
    private var downY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = e.x
                downY = e.y
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - downX
                val dy = e.y - downY
                val horizontalDelta = abs(dx)
                val verticalDelta = abs(dy)
                when {
                    // A mostly horizontal move keeps the parent out only while the list can still
                    // scroll that way. A leftward drag (dx < 0) checks scrolling toward the end,
                    // so at either edge the parent may take over.
                    horizontalDelta > touchSlop && horizontalDelta > verticalDelta -> {
                        rv.parent?.requestDisallowInterceptTouchEvent(
                            rv.canScrollHorizontally(if (dx < 0f) 1 else -1),
                        )
                    }

                    verticalDelta > touchSlop -> {
                        rv.parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
