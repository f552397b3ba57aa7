/*
 * Watches a RecyclerView's scrolling to catch a fling that runs into an edge and hands it to the
 * controller as a bounce. Per-frame speed is estimated from scroll deltas and timestamps stored on
 * the FastScroller. Because dragging is cleared once a bounce fires, each drag triggers at most
 * one bounce.
 */
package app.overscroll

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class ScrollWatcher(private val scroller: FastScroller) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            scroller.dragging = true
        }
        // Any state other than settling clears the frame time, speed and direction, so each fling
        // is measured from scratch.
        if (newState != RecyclerView.SCROLL_STATE_SETTLING) {
            scroller.lastScrollNanos = 0L
            scroller.previousVelocity = 0f
            scroller.scrollDirection = null
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val now = System.nanoTime()
        val lastNanos = scroller.lastScrollNanos
        scroller.lastScrollNanos = now

        // Only settling movement is measured; movement in any other state resets the speed.
        if (dy == 0 || recyclerView.scrollState != RecyclerView.SCROLL_STATE_SETTLING) {
            scroller.previousVelocity = 0f
            return
        }

        val edge = if (dy < 0) EdgeSide.TOP else EdgeSide.BOTTOM
        // Reversing direction discards the speed measured in the other direction.
        if (edge != scroller.scrollDirection) {
            scroller.scrollDirection = edge
            scroller.previousVelocity = 0f
        }

        // Without a previous frame, estimate the frame time from the display refresh rate
        val frameMs = if (lastNanos == 0L) {
            val refreshRate = scroller.recyclerView.display?.refreshRate ?: 0f
            if (refreshRate > 1f) 1000f / refreshRate else 16.7f
        } else {
            ((now - lastNanos) / 1_000_000f).coerceIn(4f, 64f)
        }

        // Example: dy = 40 over 16 ms gives 40 / 16 * 1000 = 2500 px/s.
        val currentVelocity = abs(dy) / frameMs * 1000f
        val prevVelocity = scroller.previousVelocity
        scroller.previousVelocity = currentVelocity

        // Flings with no drag since the last bounce are still measured but never bounced.
        if (!scroller.dragging) return

        val bounceEnabled = when {
            edge == EdgeSide.TOP -> scroller.config.topBounceEnabled && (scroller.extraCheck?.invoke() ?: true)
            else -> scroller.config.bottomBounceEnabled
        }
        if (!bounceEnabled) return

        val atEdge = if (edge == EdgeSide.TOP) scroller.isAtTop() else RecyclerEndChecker.isAtBottom(recyclerView)
        if (!atEdge) return

        scroller.dragging = false

        val initialVelocity = maxOf(currentVelocity, prevVelocity)
        // Distance the previous frame's velocity would have covered beyond this frame's scroll
        val projectionPx = (prevVelocity * frameMs / 1000f) - abs(dy).toFloat()
        val remainingVelocity = projectionPx.coerceAtLeast(0f)

        scroller.host.fling(edge, initialVelocity, remainingVelocity)
    }
}
