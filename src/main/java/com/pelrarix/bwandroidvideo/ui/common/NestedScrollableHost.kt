/*
 * Decides per touch event whether the nearest ViewPager2 ancestor may intercept, and acts only
 * while the first child can scroll along the pager's axis. In that case it blocks interception on
 * ACTION_DOWN. Once a move passes touch slop, it lets the pager take perpendicular drags and keeps
 * same-axis drags while the child can still scroll that way. It always returns super's result,
 * steering only the ancestors' interception.
 */
package com.pelrarix.bwandroidvideo.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/**
 * 套在 `ViewPager2` 内部可滚动孩子外面：孩子还能朝手势方向滚动时，
 * 阻止 ViewPager2 拦截触摸。
 */
class NestedScrollableHost(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs) {

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop

    private var startX: Float = 0f
    private var startY: Float = 0f

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    /**
     * Walks up the parent chain on each call; null when no ancestor is a ViewPager2.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * 孩子能否沿 ViewPager2 的方向朝与 [delta] 相反的一侧滚动。
     */
    fun canScrollInOrientation(delta: Float, orientation: Int): Boolean {
        // Example: delta 25.7 truncates to 25, clamps to 1 and negates to -1, so a drag toward the
        // end checks scrolling toward the start.
        val direction = -delta.toInt().coerceIn(-1, 1)
        return when (orientation) {
            ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(direction) == true
            ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(direction) == true
            else -> false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val vp = parentViewPager ?: return super.onInterceptTouchEvent(ev)
        val orientation = vp.orientation
        // A child that can't scroll either way along the axis leaves the pager's handling
        // untouched.
        if (canScrollInOrientation(-1f, orientation) ||
            canScrollInOrientation(1f, orientation)
        ) {
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = ev.x
                    startY = ev.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = ev.x - startX
                    val dy = ev.y - startY
                    val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                    // Movement along the pager axis is halved, so cross-axis movement wins: in a
                    // horizontal pager, dx 40 and dy 25 give 20 against 25, and the parent may
                    // intercept.
                    val scaledX = (if (isHorizontal) abs(dx) * 0.5f else abs(dx))
                    val scaledY = (if (isHorizontal) abs(dy) else abs(dy) * 0.5f)
                    if (scaledX > touchSlop || scaledY > touchSlop) {
                        if (isHorizontal == (scaledY > scaledX)) {
                            // 手势与 ViewPager2 方向垂直 ⇒ 允许父级拦截。
                            parent.requestDisallowInterceptTouchEvent(false)
                        } else {
                            // 手势与 ViewPager2 同向 ⇒ 孩子还能滚就不让父级拦截。
                            val primary = if (isHorizontal) dx else dy
                            parent.requestDisallowInterceptTouchEvent(
                                canScrollInOrientation(primary, orientation),
                            )
                        }
                    }
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }
}
