/*
 * Lets the user drag the panel left with a finger: translationX follows the finger, clamped at 0,
 * and on release the panel either calls onDismissRequested or springs back. On DOWN,
 * onInterceptTouchEvent records the start point and checks whether the touch landed on a
 * horizontally scrollable descendant. It takes over the gesture once a move goes left past the
 * touch slop and more sideways than vertically; onTouchEvent then moves the panel and judges the
 * release. Both handlers share the start point, the two flags and the VelocityTracker, which
 * resetTouchState clears.
 */
package com.pelrarix.bwandroidvideo.ui.feature.drawer

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import kotlin.math.abs
import kotlin.math.min

/**
 * Drawer panel that can be swiped to the left to request dismissal, unless the gesture
 * starts on a horizontally scrollable child.
 */
class SideDrawerPanelLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
) : FrameLayout(context, attrs) {

    /** While true, the panel swallows all touches; locking also resets the touch state. */
    var interactionLocked: Boolean = false
        set(value) {
            // Locking in the middle of a drag discards the tracker and flags; unlocking leaves the
            // state as it is.
            field = value
            if (value) {
                resetTouchState()
            }
        }

    /** Invoked when a swipe-to-close gesture is released past the dismiss threshold. */
    var onDismissRequested: (() -> Unit)? = null

    private val touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Equal to 500 dp/s in px/s, e.g. 1500 at density 3; it matches computeCurrentVelocity(1000),
     * which reports px/s.
     */
    private val flingThreshold: Float = resources.displayMetrics.density * 500f

    /**
     * Raw screen coordinates are used because local coordinates would shift as the panel's own
     * translationX changes.
     */
    private var initialRawX: Float = 0f
    private var initialRawY: Float = 0f
    private var dragging = false

    /**
     * Whether the gesture went down on a view that can scroll horizontally; such a
     * gesture never starts a drawer swipe.
     */
    private var childCanScrollHorizontally: Boolean = false

    private var velocityTracker: VelocityTracker? = null

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Intercepting everything keeps all touches from the children while locked.
        if (interactionLocked) {
            return true
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                initialRawX = ev.rawX
                initialRawY = ev.rawY
                dragging = false
                // ev.x and ev.y are in panel coordinates, as the helper expects.
                childCanScrollHorizontally = isPointInScrollableHorizontalChild(ev.x, ev.y)
                // Any tracker left over from an unfinished gesture is recycled before a new one is
                // obtained.
                velocityTracker?.recycle()
                velocityTracker = VelocityTracker.obtain().apply { addMovement(ev) }
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(ev)
                if (!childCanScrollHorizontally && !dragging && isHorizontalLeftDrag(ev)) {
                    dragging = true
                    // Also stops ancestors from intercepting the rest of the drag.
                    parent?.requestDisallowInterceptTouchEvent(true)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> resetTouchState()
        }
        // Returning true steals the gesture from the child, which then receives a cancel.
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (interactionLocked) {
            return true
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                velocityTracker?.addMovement(ev)
            }
            MotionEvent.ACTION_MOVE -> {
                velocityTracker?.addMovement(ev)
                // The drag can also start here when no child took the DOWN, because then intercept
                // is not called for later events.
                if (!childCanScrollHorizontally && !dragging && isHorizontalLeftDrag(ev)) {
                    dragging = true
                }
                if (dragging) {
                    val deltaX = ev.rawX - initialRawX
                    // Example: the finger is 80 px left of its start, so -80; 120 px right gives
                    // 0, so the panel never moves right.
                    translationX = min(0f, deltaX)
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragging) {
                    val velocity = velocityTracker?.run {
                        computeCurrentVelocity(1000)
                        xVelocity
                    } ?: 0f
                    // Example: with width 900, translationX -500 is past -450 and dismisses, as
                    // does any fling faster than flingThreshold to the left.
                    if (velocity < -flingThreshold || translationX < -width / 2f) {
                        onDismissRequested?.invoke()
                    } else {
                        animate().translationX(0f).setDuration(200L).start()
                    }
                }
                // The touch state is reset, but translationX is not; the branch above has already
                // handled it.
                resetTouchState()
            }
            MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // A cancelled gesture never dismisses; it only springs back.
                    animate().translationX(0f).setDuration(200L).start()
                }
                resetTouchState()
            }
        }
        // Always consumes the event, so the rest of the gesture is delivered here.
        return true
    }

    private fun isHorizontalLeftDrag(ev: MotionEvent): Boolean {
        val deltaX = ev.rawX - initialRawX
        val deltaY = ev.rawY - initialRawY
        // Example with slop 24: dx -30, dy 10 is true; dx -30, dy 40 is false; any rightward dx is
        // false.
        return deltaX < -touchSlop && abs(deltaX) > abs(deltaY)
    }

    /**
     * Finds the deepest visible child under [x]/[y] (this panel's coordinates) and reports
     * whether it, or any ancestor below this panel, can scroll horizontally.
     */
    private fun isPointInScrollableHorizontalChild(x: Float, y: Float): Boolean {
        var current: View? = this
        var localX = x
        var localY = y
        while (true) {
            val group = current as? ViewGroup ?: break
            var i = group.childCount - 1
            // Child bounds are in the group's scrolled content space, so the group's scroll offset
            // is added.
            val coordinateAdjustedX = localX + group.scrollX
            val coordinateAdjustedY = localY + group.scrollY
            var child: View? = null
            // Goes from the highest index down, so a child drawn later on top wins under default
            // drawing order.
            while (i > -1) {
                val candidate = group.getChildAt(i)
                if (candidate.visibility == View.VISIBLE) {
                    val left = candidate.left + candidate.translationX
                    val top = candidate.top + candidate.translationY
                    val right = left + candidate.width
                    val bottom = top + candidate.height
                    if (coordinateAdjustedX >= left && coordinateAdjustedX < right &&
                        coordinateAdjustedY >= top && coordinateAdjustedY < bottom
                    ) {
                        child = candidate
                        break
                    }
                }
                i--
            }
            // When nothing is hit, current stays the deepest view that contains the point.
            if (child == null) {
                break
            }
            // Converts the point into the child's own coordinates for the next level.
            localX = coordinateAdjustedX - (child.left + child.translationX)
            localY = coordinateAdjustedY - (child.top + child.translationY)
            current = child
        }

        // Walk back up from the hit target, stopping before this panel.
        var probe: View? = current
        // If no child was hit, current is this panel and the result is false.
        while (probe != null && probe !== this) {
            // Scrolling in either direction counts.
            if (probe.canScrollHorizontally(1) || probe.canScrollHorizontally(-1)) {
                return true
            }
            probe = probe.parent as? View
        }
        return false
    }

    private fun resetTouchState() {
        dragging = false
        childCanScrollHorizontally = false
        velocityTracker?.recycle()
        velocityTracker = null
    }

}
