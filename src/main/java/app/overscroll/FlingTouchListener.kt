/*
 * Decides per gesture whether the list or the host owns vertical drags. Both callbacks feed the
 * controller's velocity tracker. ACTION_DOWN records start positions and releases the host.
 * ACTION_MOVE asks host.shouldIntercept until it commits, and from then on every move goes to
 * controller.onTouchMove. On release, onTouchEvent computes a velocity and settles the host with
 * it. If the host reports FLINGING on an ACTION_UP, it posts a DeferredViewTask fling to the list.
 */
package app.overscroll

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Routes RecyclerView touch events to [FastScroller] and flings the list after a release.
 */
class FlingTouchListener(private val controller: FastScroller) :
    RecyclerView.OnItemTouchListener {

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        controller.trackVelocity(e)
        val host = controller.host
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                controller.touchStartY = e.rawX
                controller.touchStartX = e.rawY
                controller.lastRawY = e.rawY
                // velocityThreshold holds the rawY of the latest event that was not intercepted.
                // It is later used as the drag's starting point.
                controller.velocityThreshold = e.rawY
                host.release()
                // Intercept the rest of the gesture while the host already has a direction.
                if (host.hasDirection) {
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                    return true
                }
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (host.hasDirection) {
                    controller.onTouchMove(rv, e)
                    return true
                }
                val dx = e.rawX - controller.touchStartY
                val dy = e.rawY - controller.touchStartX
                // rawY shrinks as the finger moves up. For example, a start of 800 and a current
                // 770 give dy = -30, which counts as upward with a slop of 24.
                val upwards = -dy > controller.viewConfig.scaledTouchSlop
                // canHandleTouch is only consulted when dragging up past the touch slop.
                val moveUpAllowed = upwards && controller.canHandleTouch()
                if (host.shouldIntercept(dx, dy, controller.isAtTop(), moveUpAllowed)) {
                    // Once committed: intercept, dropping subsequent events into the handler below.
                    rv.parent?.requestDisallowInterceptTouchEvent(true)
                    // Starting lastRawY from the previous move's position lets onTouchMove apply
                    // the full step of this event. Otherwise nothing would be applied for the move
                    // that triggered the intercept.
                    controller.lastRawY = controller.velocityThreshold
                    controller.onTouchMove(rv, e)
                    return true
                }
                controller.velocityThreshold = e.rawY
                return false
            }

            // This branch is reached only when the gesture was never intercepted, so the host
            // settles with zero velocity and the tracker is cleared for the next gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                host.settle(0f)
                controller.resetVelocityTracker()
                return false
            }
        }
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        controller.trackVelocity(e)
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> controller.onTouchMove(rv, e)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Ancestors may intercept again once this gesture ends.
                rv.parent?.requestDisallowInterceptTouchEvent(false)
                val host = controller.host
                val viewConfig = controller.viewConfig
                val vt = controller.velocityTracker
                val vy = if (vt == null) 0f else {
                    // Velocity is in pixels per second (1000 ms units), capped at the system
                    // maximum fling velocity. A missing tracker counts as 0.
                    vt.computeCurrentVelocity(1000, viewConfig.scaledMaximumFlingVelocity.toFloat())
                    vt.yVelocity
                }
                val phase = host.settle(vy)
                // ACTION_CANCEL still settles the host but never starts a fling.
                if (phase == ReleaseState.FLINGING && e.actionMasked == MotionEvent.ACTION_UP) {
                    val vtAfterSettle = controller.velocityTracker
                    val vf = if (vtAfterSettle == null) 0f else {
                        vtAfterSettle.computeCurrentVelocity(1000, viewConfig.scaledMaximumFlingVelocity.toFloat())
                        vtAfterSettle.yVelocity
                    }
                    // Velocity is read again after settle. A missing tracker gives 0, which is
                    // below the minimum fling velocity, so nothing is posted.
                    if (abs(vf) < viewConfig.scaledMinimumFlingVelocity) {
                        // velocity insufficient -> nothing to fling
                    } else {
                        controller.dragging = true
                        // The fling is posted instead of run at once, so it runs after the current
                        // touch dispatch ends.
                        rv.post(DeferredViewTask(rv, vf, 0))
                    }
                }
                controller.resetVelocityTracker()
            }
        }
    }
}
