/*
 * Sends every touch to a handler chosen by mode and casts target to the type that handler needs,
 * so a mismatched target throws ClassCastException on the first event. Each handler keeps its
 * per-gesture state on its own target: the card's isSeeking, the scroller's tracker and start
 * points, the comment holder's last touch, and the press state. The seek and press handlers stop
 * ancestors from intercepting while they own a gesture and allow it again on up or cancel. The
 * return value tells the view whether the event was consumed.
 */
package app.tellato.view

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View

import app.home.indicator.ScrollDirection
import app.network.FeedGestureListener
import app.overscroll.ReleaseState
import app.overscroll.WebViewScroller
import app.gesture.TouchGestureHandler
import app.player4.TellaToPlayerController
import app.tellato.FeedGestureHandler
import androidx.core.view.GestureDetectorCompat
import app.tellato.PressEndAction
import press.PressState
import app.tellato.detail2.TellaToDetailChromeController
import app.videodetail.comment.CommentViewHolder

import com.pelrarix.bwandroidvideo.databinding.ItemTellaToFeedBinding
import com.pelrarix.bwandroidvideo.ui.feature.shorts.view.TellaToSeriesCardView

/**
 * Mode selects both the target's type and the behaviour: 0 seek track, 2 WebView scroll hand-off,
 * 3 comment down point, others press-and-slide. Mode 1 (tap timing on a holder of another shape)
 * stands in TouchHandlerScreens.
 */
class TouchHandler(val target: Any, val mode: Int) : View.OnTouchListener {
    /**
     * Mode 0 consumes whenever the track has a width, and the press-and-slide branch always
     * consumes. Mode 3 always falls through to false, and mode 2 decides per action, returning
     * false for any action it doesn't handle.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (mode) {
            0 -> {
                // Dragging along the progress track seeks to the touched fraction
                val card = target as TellaToSeriesCardView
                val rawW = card.binding.progressTrack.width
                // A track that hasn't been laid out has zero width; returning false avoids
                // dividing by zero and leaves the event to others.
                if (rawW <= 0) return false
                // Example: x = 150 on a 600 px track gives 0.25; x = -20 clamps to 0, and x = 700
                // clamps to 1.
                val frac = (event.x / rawW).coerceIn(0.0f, 1.0f)
                // The action values are 0 ACTION_DOWN, 2 ACTION_MOVE, 1 ACTION_UP and 3
                // ACTION_CANCEL, the same in every branch below.
                when (event.actionMasked) {
                    0 -> {
                        card.isSeeking = true
                        // Keeps ancestors from intercepting the drag while seeking; this is
                        // released again on up or cancel.
                        card.parent?.requestDisallowInterceptTouchEvent(true)
                        card.updateProgressFill(frac)
                    }
                    2 -> {
                        card.updateProgressFill(frac)
                    }
                    1, 3 -> {
                        card.isSeeking = false
                        card.parent?.requestDisallowInterceptTouchEvent(false)
                        card.updateProgressFill(frac)
                        // A cancel only resets the flag and the fill, so onSeek fires only when
                        // the finger really lifts.
                        if (event.actionMasked == 1) {
                            card.onSeek?.invoke(frac)
                        }
                    }
                }
                return true
            }
            2 -> {
                val scroller = target as WebViewScroller
                // A new gesture discards any tracker left from an earlier one, so velocities never
                // mix two gestures.
                if (event.actionMasked == 0) {
                    scroller.velocityTracker?.recycle()
                    scroller.velocityTracker = null
                }
                val vt = scroller.velocityTracker ?: VelocityTracker.obtain().also {
                    scroller.velocityTracker = it
                }
                // Velocity is tracked in screen coordinates
                val rawCopy = MotionEvent.obtain(event)
                // Only the copy is moved to raw coordinates and then recycled, so the event that
                // later reaches the WebView keeps its local coordinates.
                rawCopy.setLocation(event.rawX, event.rawY)
                vt.addMovement(rawCopy)
                rawCopy.recycle()
                val host = scroller.host
                val webView = scroller.webView
                when (event.actionMasked) {
                    0 -> {
                        // deltaY and velocityY hold the raw start point (x, then y), which the
                        // move step measures dx and dy from. lastRawY and velocityX both start at
                        // the raw y.
                        scroller.deltaY = event.rawX
                        scroller.velocityY = event.rawY
                        scroller.lastRawY = event.rawY
                        scroller.velocityX = event.rawY
                        scroller.scrollState = ScrollDirection.UNDECIDED
                        host.release()
                        // If the host reports hasDirection after release(), it owns the gesture
                        // from the start: ancestors are blocked, and the WebView gets a cancel so
                        // it drops its own press.
                        if (host.hasDirection) {
                            view.parent?.requestDisallowInterceptTouchEvent(true)
                            val cancelEvent = MotionEvent.obtain(event)
                            cancelEvent.action = 3
                            webView.onTouchEvent(cancelEvent)
                            cancelEvent.recycle()
                            return true
                        } else {
                            // Otherwise scrollCallback may claim the touch point by returning
                            // true; a null callback leaves ancestors free to intercept.
                            val callback = scroller.scrollCallback
                            if (callback != null && callback.invoke(event.x, event.y)) {
                                view.parent?.requestDisallowInterceptTouchEvent(true)
                            }
                        }
                    }
                    2 -> {
                        if (host.hasDirection) {
                            scroller.onTouchMove(event)
                            return true
                        } else {
                            val dx = event.rawX - scroller.deltaY
                            val dy = event.rawY - scroller.velocityY
                            // Direction is settled once per gesture. Vertical needs more than
                            // touchSlop and must beat horizontal, and horizontal wins ties.
                            // Example with a slop of 8: dx 5, dy 12 gives VERTICAL; dx 10, dy 10
                            // gives HORIZONTAL; dx 3, dy 4 stays UNDECIDED and is checked again on
                            // the next move.
                            if (scroller.scrollState == ScrollDirection.UNDECIDED) {
                                val adx = Math.abs(dx)
                                val ady = Math.abs(dy)
                                scroller.scrollState = when {
                                    ady > scroller.touchSlop && ady > adx -> {
                                        view.parent?.requestDisallowInterceptTouchEvent(true)
                                        ScrollDirection.VERTICAL
                                    }
                                    adx > scroller.touchSlop && adx >= ady -> ScrollDirection.HORIZONTAL
                                    else -> ScrollDirection.UNDECIDED
                                }
                            }
                            // canScrollVertically(-1) returning false means the WebView is already
                            // scrolled to its top.
                            val atTop = !webView.canScrollVertically(-1)
                            return if (host.shouldIntercept(dx, dy, atTop, false)) {
                                // Take the gesture away from the WebView
                                view.parent?.requestDisallowInterceptTouchEvent(true)
                                val cancelEvent = MotionEvent.obtain(event)
                                cancelEvent.action = 3
                                webView.onTouchEvent(cancelEvent)
                                cancelEvent.recycle()
                                // lastRawY takes the last y seen while the WebView still had the
                                // drag, so the host's first move starts from there rather than
                                // from the down point.
                                scroller.lastRawY = scroller.velocityX
                                scroller.onTouchMove(event)
                                true
                            } else {
                                // While the WebView keeps the drag, velocityX follows the latest
                                // raw y, ready for a hand-off above.
                                scroller.velocityX = event.rawY
                                false
                            }
                        }
                    }
                    1, 3 -> {
                        val hasDir = host.hasDirection
                        val cfg = scroller.viewConfig
                        // The velocity is in px per second, capped at the system's maximum fling
                        // speed, and is 0 when the host has no direction.
                        val velocity = if (hasDir) {
                            scroller.velocityTracker?.let {
                                it.computeCurrentVelocity(1000, cfg.scaledMaximumFlingVelocity.toFloat())
                                it.yVelocity
                            } ?: 0f
                        } else 0f

                        // The host settles on both up and cancel.
                        val result = host.settle(velocity)
                        if (hasDir) {
                            view.parent?.requestDisallowInterceptTouchEvent(false)
                            // The WebView is flung only on a real lift that settles as FLINGING,
                            // at a speed of at least the system minimum. The velocity is negated
                            // because an upward finger (negative yVelocity) should scroll toward
                            // later content.
                            if (result == ReleaseState.FLINGING && event.actionMasked == 1) {
                                var vel = 0f
                                scroller.velocityTracker?.let {
                                    it.computeCurrentVelocity(1000, cfg.scaledMaximumFlingVelocity.toFloat())
                                    vel = it.yVelocity
                                }
                                if (!(Math.abs(vel) < cfg.scaledMinimumFlingVelocity)) {
                                    webView.flingScroll(0, -vel.toInt())
                                }
                            }
                        }
                        // Per-gesture state is reset and the tracker freed; the return value
                        // reports whether the host owned the gesture.
                        scroller.scrollState = ScrollDirection.UNDECIDED
                        scroller.velocityTracker?.recycle()
                        scroller.velocityTracker = null
                        return hasDir
                    }
                }
            }
            3 -> {
                val holder = target as CommentViewHolder
                // Only the down point is recorded, in screen coordinates; the branch returns
                // false, so the row still handles the touch itself.
                if (event.actionMasked == 0) {
                    holder.lastTouchX = event.rawX
                    holder.lastTouchY = event.rawY
                }
            }
            else -> {
                val gestureHandler = target as TouchGestureHandler
                (gestureHandler.delegate as GestureDetectorCompat).onTouchEvent(event)
                val action = event.actionMasked
                val fragment = (gestureHandler.callback as FeedGestureListener<*>).holder as FeedGestureHandler
                when (action) {
                    2 -> {
                        if (gestureHandler.active) {
                            // Sliding far enough while pressing locks the state
                            val travel = gestureHandler.scale - event.y
                            val mgr = fragment.detailPage
                            if (mgr != null) {
                                val holder2 = (mgr as TellaToDetailChromeController).pipController
                                if (holder2 != null) {
                                    val state = holder2.style
                                    if (state.state == PressState.PRESSING) {
                                        if (!(travel < state.threshold)) {
                                            state.state = PressState.LOCKED
                                            holder2.setSeekLockState(true)
                                            return true
                                        }
                                    }
                                }
                            }
                            return true
                        }
                    }
                    1, 3 -> {
                        if (gestureHandler.active) {
                            // Clearing active here means later moves skip the lock check until a
                            // press becomes active again.
                            gestureHandler.active = false
                            val parentView = (gestureHandler.target as View).parent
                            if (parentView != null) {
                                parentView.requestDisallowInterceptTouchEvent(false)
                            }
                            val mgr2 = fragment.detailPage
                            if (mgr2 != null) {
                                val holder3 = (mgr2 as TellaToDetailChromeController).pipController
                                if (holder3 != null) {
                                    val state2 = holder3.style
                                    // PRESSING resets to IDLE and hides the hint. LOCKED returns
                                    // early, so fast-forward and speedHint stay on. IDLE changes
                                    // nothing before the reset below.
                                    val endAction = when (state2.state) {
                                        PressState.IDLE -> PressEndAction.NONE
                                        PressState.PRESSING -> {
                                            state2.state = PressState.IDLE
                                            PressEndAction.RESTORE
                                        }
                                        PressState.LOCKED -> PressEndAction.KEEP_LOCKED
                                    }
                                    when (endAction) {
                                        PressEndAction.RESTORE -> holder3.hideHint()
                                        PressEndAction.KEEP_LOCKED -> return true
                                        PressEndAction.NONE -> {}
                                    }
                                }
                            }
                            // Reached for IDLE or PRESSING, or when there is no detail page or
                            // pipController; it turns fast-forward off and hides the speed hint.
                            fragment.controller.setFastForward(false)
                            fragment.binding.speedHint.visibility = View.GONE
                        }
                        // Up and cancel are consumed even when no press was active.
                        return true
                    }
                }
                return true
            }
        }
        return false
    }
}
