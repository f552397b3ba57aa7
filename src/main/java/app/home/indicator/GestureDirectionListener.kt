/*
 * Touch listener that decides once per gesture whether the drag is vertical or horizontal.
 * ACTION_DOWN records the start point and clears the decision, each ACTION_MOVE tests the drag
 * until an axis is chosen, and ACTION_UP or ACTION_CANCEL clears it again. Every path returns
 * false, so the RecyclerView's own handling is never taken over; the only effect is asking the
 * parent not to intercept once the drag is judged vertical.
 */
package app.home.indicator

import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/** 触摸事件拦截器：判定为纵向滑动时请求父容器不拦截，本身从不拦截事件 */
class GestureDirectionListener(ui: RecyclerView) : RecyclerView.OnItemTouchListener {
    private var downX = 0f
    private var downY = 0f
    /**
     * Distance in pixels, scaled for the device, that a drag must pass before an axis is chosen.
     */
    private val touchSlop = ViewConfiguration.get(ui.context).scaledTouchSlop
    private var axis = ScrollDirection.UNDECIDED

    override fun onInterceptTouchEvent(ui: RecyclerView, ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x; downY = ev.y; axis = ScrollDirection.UNDECIDED
                return false
            }
            MotionEvent.ACTION_MOVE -> {
                // Once an axis is chosen, later moves in the same gesture are not evaluated again.
                if (axis != ScrollDirection.UNDECIDED) return false
                val dx = ev.x - downX
                val dy = ev.y - downY
                val ax = abs(dx)
                val ay = abs(dy)
                // 纵向优先：dy 越过 touchSlop 且大于 dx 即判定为纵向；dx 越过 touchSlop 且不小于 dy 判为横向；否则仍未决定
                axis = when {
                    // Example with touchSlop 16: dx 10, dy 20 is vertical, and dx 20, dy 20 is
                    // horizontal because equal distances go horizontal.
                    ay > touchSlop && ay > ax -> ScrollDirection.VERTICAL
                    ax > touchSlop && ax >= ay -> ScrollDirection.HORIZONTAL
                    else -> ScrollDirection.UNDECIDED
                }
                // 纵向滑动时，请求父容器不要拦截，让 RecyclerView 接管整个手势流
                if (axis == ScrollDirection.VERTICAL) {
                    // Choosing horizontal sends no request, so the parent may still intercept the
                    // gesture.
                    ui.parent?.requestDisallowInterceptTouchEvent(true)
                }
                return false
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                axis = ScrollDirection.UNDECIDED
                return false
            }
        }
        return false
    }

    /**
     * Never called, because onInterceptTouchEvent never returns true.
     */
    override fun onTouchEvent(ui: RecyclerView, ev: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disable: Boolean) {}
}
