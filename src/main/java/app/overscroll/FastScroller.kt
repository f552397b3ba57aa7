/*
 * Couples a RecyclerView to a PullRefreshController so that drags and flings past the list's edges
 * go to the controller instead of stopping at the edge. attach registers a touch interceptor and a
 * scroll watcher only once, and only after the controller grants access. The timing, speed,
 * direction and dragging fields here are shared state that ScrollWatcher reads and writes while it
 * measures flings.
 */
package app.overscroll

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView
import app.search.adapter.ActionDispatcher

class FastScroller(
    val recyclerView: RecyclerView,
    val host: PullRefreshController,
    val config: EdgeOverscrollConfig,
    val canScrollUp: (() -> Boolean)?,
    val enabledCheck: (() -> Boolean)?,
    val extraCheck: (() -> Boolean)?,
) {
    val viewConfig = ViewConfiguration.get(recyclerView.context)

    var velocityTracker: VelocityTracker? = null
    var touchStartY = 0f
    var touchStartX = 0f
    var lastRawY = 0f
    var velocityThreshold = 0f

    var lastScrollNanos = 0L
    var previousVelocity = 0f
    var dragging = false
    var scrollDirection: EdgeSide? = null

    var attached = false

    val touchInterceptor = FlingTouchListener(this)
    val scrollListener = ScrollWatcher(this)

    fun onTouchMove(rv: RecyclerView, ev: MotionEvent) {
        // Does nothing unless the controller reports a side being dragged.
        val direction = host.dragSide ?: return
        // The delta uses raw screen Y, so scrolling the list does not change it; lastRawY is
        // updated on every move.
        val deltaY = ev.rawY - lastRawY
        lastRawY = ev.rawY

        // TOP passes whether the list is at its top, BOTTOM whether bottom handling is allowed;
        // any nonzero amount returned is applied to the list as a scroll.
        val consumed = when (direction) {
            EdgeSide.TOP -> host.consumeScroll(deltaY, isAtTop(), false)
            EdgeSide.BOTTOM -> host.consumeScroll(deltaY, false, canHandleTouch())
        }
        if (consumed != 0) rv.scrollBy(0, consumed)
    }


    fun trackVelocity(ev: MotionEvent) {
        // Each new gesture starts with an empty tracker.
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            resetVelocityTracker()
        }
        val tracker = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        // Track in screen coordinates so scrolling the list does not skew the velocity
        val copy = MotionEvent.obtain(ev)
        copy.setLocation(ev.rawX, ev.rawY)
        tracker.addMovement(copy)
        copy.recycle()
    }

    /**
     * True only when bottom drag or bounce is configured, the optional check passes (a missing
     * check counts as true), and the list is at its bottom.
     */
    fun canHandleTouch(): Boolean =
        (config.bottomDragEnabled || config.bottomBounceEnabled) &&
                (enabledCheck?.invoke() ?: true) && RecyclerEndChecker.isAtBottom(recyclerView)

    /**
     * A supplied canScrollUp result wins; otherwise the list is at its top when it cannot scroll
     * up.
     */
    fun isAtTop(): Boolean =
        canScrollUp?.invoke() ?: !recyclerView.canScrollVertically(-1)

    fun attach() {
        if (attached) return
        // onSettled is set before tryAcquire, so it is replaced even when acquiring fails and
        // nothing gets attached.
        host.onSettled = ActionDispatcher(this, 9)
        // If acquiring fails, attached stays false and a later call tries again.
        if (!host.tryAcquire()) return
        recyclerView.addOnItemTouchListener(touchInterceptor)
        recyclerView.addOnScrollListener(scrollListener)
        attached = true
    }

    fun resetVelocityTracker() {
        velocityTracker?.recycle()
        velocityTracker = null
    }
}
