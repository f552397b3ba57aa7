/*
 * Extends NestedScrollView so that a PullRefreshController can take over a drag at the top or
 * bottom edge. Touch events pass through onInterceptTouchEvent and onTouchEvent into
 * tryStartOverscroll, which asks the controller whether to take over. Once it has,
 * scrollWithOverscroll feeds each move delta to the controller and scrolls the content only by
 * what the controller returns. Both paths share the down position, lastY, lastTouchY and a
 * VelocityTracker in raw screen coordinates, and ACTION_DOWN resets all of them. On release the
 * velocity is handed to the controller and may start fling's own friction-based animation on
 * scroller.
 */
package com.pelrarix.bwandroidvideo.ui.common.scroll

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import app.core.DispatchHolder
import app.overscroll.DecayInterpolator
import app.overscroll.EdgeScrollAction
import app.overscroll.PullRefreshController
import app.overscroll.ReleaseState
import kotlin.math.abs
import kotlin.math.ln
import kotlin.math.roundToInt

class IosNestedScrollView(
    context: Context,
    attrs: AttributeSet?
) : NestedScrollView(context, attrs, 0) {

    /** overscroll 手势 handler */
    @JvmField internal var overscrollHandler: PullRefreshController? = null

    /** 自己维护的 VelocityTracker（坐标用 rawX / rawY） */
    private var velocityTracker: VelocityTracker? = null

    /**
     * downX/downY hold the ACTION_DOWN point and give the total drag offset passed to
     * shouldIntercept; lastY is the previous point for overscroll deltas; lastTouchY is the
     * previous point while normal scrolling still owns the drag.
     */
    private var downX = 0f
    private var downY = 0f
    private var lastY = 0f
    private var lastTouchY = 0f

    @JvmField internal val scroller = DispatchHolder(1)

    private fun scrollWithOverscroll(handler: PullRefreshController, ev: MotionEvent) {
        addVelocityMovement(ev)
        val dy = ev.rawY - lastY
        lastY = ev.rawY
        // dy is positive when the finger moves down; the controller returns the content offset to
        // apply, and zero scrolls nothing this move.
        val toConsume = handler.consumeScroll(dy, scrollY <= 1, isAtBottom)
        // 只 scrollBy handler 返回的内容位移
        if (toConsume != 0) scrollBy(0, toConsume)
    }

    /** 是否已经到底。 */
    private val isAtBottom: Boolean
        get() {
            val child = getChildAt(0) ?: return false
            val viewportHeight = height - paddingTop - paddingBottom
            val contentHeight = child.height
            if (viewportHeight <= 0 || contentHeight <= 0) return false
            // Content no taller than the viewport plus one pixel never counts as at bottom, so a
            // view that cannot scroll only reports the top edge; with a 1000 px viewport and a
            // 2500 px child, the bottom is reached once scrollY is 1499.
            if (contentHeight <= viewportHeight + 1) return false
            return scrollY + viewportHeight >= contentHeight - 1
        }

    /** 喂 VelocityTracker（每帧 MOVE 都要调，不能只在 DOWN 调） */
    private fun addVelocityMovement(ev: MotionEvent) {
        val vt = velocityTracker ?: VelocityTracker.obtain().also { velocityTracker = it }
        // The event is copied before being moved to raw coordinates, so the event still being
        // dispatched keeps its local coordinates.
        val rawEvent = MotionEvent.obtain(ev)
        rawEvent.setLocation(ev.rawX, ev.rawY)
        vt.addMovement(rawEvent)
        rawEvent.recycle()
    }

    /** 尝试切换到 overscroll 接管，成功返回 true */
    private fun tryStartOverscroll(handler: PullRefreshController, ev: MotionEvent, prevY: Float): Boolean {
        val dx = ev.rawX - downX
        val dy = ev.rawY - downY
        val atTop = scrollY <= 1
        val atBottom = isAtBottom
        if (!handler.shouldIntercept(dx, dy, atTop, atBottom)) return false
        // After takeover the parent may not steal the gesture until release, and super is
        // cancelled so its own drag and fling do not run alongside.
        parent?.requestDisallowInterceptTouchEvent(true)
        // 给 super 发一次 CANCEL，结束它正在进行的拖动
        val cancel = MotionEvent.obtain(ev)
        cancel.action = MotionEvent.ACTION_CANCEL
        super.onTouchEvent(cancel)
        cancel.recycle()
        lastY = prevY  // 从切换之前的 y 开始计算位移
        // 重置自己的 VelocityTracker
        velocityTracker?.recycle()
        // Dropping the tracker makes the release velocity reflect only moves made after the
        // takeover.
        velocityTracker = null
        return true
    }

    override fun fling(velocityY: Int) {
        scroller.release()

        val velocity = velocityY.toFloat()
        // Dividing by 1000 turns a per-second velocity into a per-millisecond one; speed then
        // falls by friction each step, and finalTime counts the steps until it reaches threshold.
        // For velocityY 2000 this gives 2.0 and ln(0.05)/ln(0.998) ≈ 1496.
        val initialVelocity = abs(velocity) / 1000.0
        val friction = 0.998
        val threshold = 0.1  // 停止阈值
        // 速度按 friction 衰减到 threshold 所需的时长（四舍五入）
        val finalTime: Int = if (initialVelocity <= threshold) {
            0
        } else {
            (ln(threshold / initialVelocity) / ln(friction)).roundToInt()
        }
        // Distance is the geometric sum v·f + v·f² + … = v·f/(1−f) and keeps the sign of
        // velocityY; for 2000 it is 2.0·0.998/0.002 = 998 px.
        val targetDistance: Double = velocity / 1000.0 * friction / (1.0 - friction)
        val finalDelta = targetDistance.roundToInt()

        if (finalTime > 0 && finalDelta != 0) {
            val startY = scrollY
            val contentHeight = getChildAt(0)?.let { child ->
                val scrollRange = child.height - (height - paddingTop - paddingBottom)
                scrollRange.coerceAtLeast(0)
            } ?: 0
            // The value here is the scroll range clamped at zero, so content that fits the
            // viewport ends the fling with no scrolling at all.
            if (contentHeight <= 0) return

            val interpolator = DecayInterpolator(finalTime)
            val action = EdgeScrollAction(
                startY,
                finalDelta,
                interpolator,
                finalTime,
                contentHeight,
                this@IosNestedScrollView,
                velocityY,
            )
            scroller.animateTo(
                finalTime.toLong(),
                0f,
                action,
                { }
            )
        } else {
            super.fling(velocityY)
        }
    }

    override fun onDetachedFromWindow() {
        scroller.release()
        velocityTracker?.recycle()
        velocityTracker = null
        super.onDetachedFromWindow()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val handler = overscrollHandler ?: return super.onInterceptTouchEvent(ev)

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.release()
                velocityTracker?.recycle()
                velocityTracker = null
                downX = ev.rawX
                downY = ev.rawY
                lastTouchY = ev.rawY
                lastY = ev.rawY
                handler.release()
            }
            MotionEvent.ACTION_MOVE -> {
                // Returning true intercepts the stream, so later moves reach onTouchEvent's
                // overscroll branch; lastTouchY only advances while the drag is still normal
                // scrolling.
                if (handler.hasDirection || tryStartOverscroll(handler, ev, lastTouchY)) {
                    scrollWithOverscroll(handler, ev)
                    return true
                }
                lastTouchY = ev.rawY
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                handler.settle(0f)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val handler = overscrollHandler ?: return super.onTouchEvent(ev)

        // While the controller holds a direction, super gets no further events and every event is
        // consumed.
        if (handler.hasDirection) {
            when (ev.actionMasked) {
                MotionEvent.ACTION_MOVE -> scrollWithOverscroll(handler, ev)
                MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                    addVelocityMovement(ev)
                    parent?.requestDisallowInterceptTouchEvent(false)
                    val velY = velocityTracker?.run {
                        // Velocity is in pixels per second, capped at the platform maximum fling
                        // velocity.
                        computeCurrentVelocity(1000, ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat())
                        yVelocity
                    } ?: 0f
                    val state = handler.settle(velY)
                    // 松手时若进入 FLINGING，按抬手速度补一次 fling
                    if (
                        state == ReleaseState.FLINGING &&
                        ev.actionMasked == MotionEvent.ACTION_UP
                    ) {
                        val tracker = velocityTracker
                        if (tracker != null) {
                            val config = ViewConfiguration.get(context)
                            tracker.computeCurrentVelocity(1000, config.scaledMaximumFlingVelocity.toFloat())
                            val vy = tracker.yVelocity
                            if (abs(vy) >= config.scaledMinimumFlingVelocity) {
                                // The velocity is negated because a downward finger velocity moves
                                // toward smaller scrollY; below the minimum fling velocity nothing
                                // is flung.
                                fling(-vy.toInt())
                            }
                        }
                    }
                    velocityTracker?.recycle()
                    velocityTracker = null
                }
            }
            return true
        }

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                scroller.release()
            }
            MotionEvent.ACTION_MOVE -> {
                // The first check runs before super scrolls; if the controller refuses, super
                // scrolls normally and the check is repeated with whatever super left over.
                val prevTouchY = lastTouchY
                if (tryStartOverscroll(handler, ev, prevTouchY)) {
                    scrollWithOverscroll(handler, ev)
                    return true
                }
                val beforeSuperY = scrollY
                val result = super.onTouchEvent(ev)
                lastTouchY = ev.rawY
                // 用手指位移 + super 实际滚动的距离综合判断是否需要切换
                val touchMoveDy = ev.rawY - prevTouchY
                // Finger movement plus the scrollY change is the part super did not scroll. For
                // example, a finger moves down 30 px while 20 px from the top, so scrollY drops by
                // 20 and 10 is left. The overscroll then starts from rawY − 10, so its first delta
                // is 10.
                val overscrollMoveDy = touchMoveDy + (scrollY - beforeSuperY).toFloat()
                if (overscrollMoveDy != 0f && tryStartOverscroll(handler, ev, ev.rawY - overscrollMoveDy)) {
                    scrollWithOverscroll(handler, ev)
                    return true
                }
                return result
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                handler.settle(0f)
            }
        }
        return super.onTouchEvent(ev)
    }
}
