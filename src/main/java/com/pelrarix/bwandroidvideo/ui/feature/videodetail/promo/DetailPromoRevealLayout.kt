/*
 * Vertical layout that moves a reveal offset, held in the controller's offsetState between 0 and
 * maxOffset, in answer to both raw vertical drags and nested scrolls. On either path, upward
 * movement shrinks the offset. Downward movement grows it only once the current tab's web view, or
 * the nested child, can scroll no further up. Each path calls release() on the offset animator
 * before changing the offset and applyOffset() after. With no handler or an inactive reveal,
 * touches pass straight through and nested scrolls are refused.
 */
package com.pelrarix.bwandroidvideo.ui.feature.videodetail.promo

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import androidx.core.view.NestedScrollingParent3
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import kotlin.math.abs
import kotlin.math.min
import app.promo.DetailPromoController

class DetailPromoRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs), NestedScrollingParent3 {

    private val parentHelper = NestedScrollingParentHelper(this)
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    var handler: DetailPromoController? = null

    private var downX = 0f
    private var downY = 0f
    private var lastRawY = 0f
    /**
     * True from the move that crosses the slop until the next down, up or cancel; the guard paths
     * also clear it.
     */
    private var isDraggingOffset = false

    init {
        orientation = VERTICAL
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handler = handler ?: run {
            isDraggingOffset = false
            return super.dispatchTouchEvent(ev)
        }
        val controller = handler as DetailPromoController
        if (!controller.isRevealActive()) {
            isDraggingOffset = false
            return super.dispatchTouchEvent(ev)
        }

        val content = controller.content
        // The web view is only a guard here: if the current tab has none, the gesture passes
        // through and no drag is tracked.
        val webView = content.tabItems.getOrNull(content.currentIndex)
            ?.controller?.getWebView()
            ?: run {
                isDraggingOffset = false
                return super.dispatchTouchEvent(ev)
            }
        val animator = controller.offsetAnimator
        val state = controller.offsetState

        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.rawX
                downY = ev.rawY
                isDraggingOffset = false
                // Each new gesture calls release() on the offset animator and stops the
                // controller's layout listening before any drag is measured from this touch.
                animator.release()
                controller.stopLayoutListening()
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isDraggingOffset) {
                    val dy = abs(ev.rawY - downY)
                    val dx = abs(ev.rawX - downX)
                    // A drag starts only when vertical travel beats both the slop and the
                    // horizontal travel. The move that crosses the slop is itself dispatched
                    // unchanged.
                    if (dy > touchSlop && dy > dx) {
                        isDraggingOffset = true
                        lastRawY = ev.rawY
                    }
                } else {
                    val dragDelta = (lastRawY - ev.rawY).toInt()
                    // Example: lastRawY 100 and rawY 97.6 give dragDelta 2 and lastRawY 98, so the
                    // 0.4 left over counts toward the next move. toInt truncates toward zero for
                    // negative values too.
                    lastRawY -= dragDelta
                    if (dragDelta != 0) {
                        var scrollDelta = 0
                        animator.release()
                        // A finger moving up shrinks the offset. Offset 30 with dragDelta 50 moves
                        // it by 30 to 0, and the sign is flipped to -30 for the event shift below.
                        if (dragDelta > 0) {
                            if (state.currentOffset > 0) {
                                scrollDelta = min(dragDelta, state.currentOffset)
                                state.currentOffset -= scrollDelta
                            }
                            scrollDelta = -scrollDelta
                        } else {
                            // A finger moving down grows the offset only while the web view is at
                            // its top. With maxOffset 200, offset 180 and dragDelta -50, the
                            // offset rises by 20 to 200.
                            val webView = content.tabItems.getOrNull(content.currentIndex)
                                ?.controller?.getWebView()
                            if (webView != null && !webView.canScrollVertically(-1) &&
                                dragDelta < 0 && state.currentOffset < state.maxOffset
                            ) {
                                scrollDelta = min(-dragDelta, state.maxOffset - state.currentOffset)
                                state.currentOffset += scrollDelta
                            }
                        }

                        // オフセットが動いた分だけイベント座標をずらして子へ流す
                        if (scrollDelta != 0 ) {
                            controller.applyOffset()
                            ev.offsetLocation(0f, -scrollDelta.toFloat())
                            val offsetY = super.dispatchTouchEvent(ev)
                            // The shift is undone after dispatch because the caller still owns the
                            // same event object.
                            ev.offsetLocation(0f, scrollDelta.toFloat())
                            return offsetY
                        }else{
                            return super.dispatchTouchEvent(ev)
                        }
                    }
                }
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                isDraggingOffset = false
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    // ----- NestedScrollingParent2/3 -----
    override fun getNestedScrollAxes(): Int = parentHelper.nestedScrollAxes

    /**
     * Only vertical nested scrolls are accepted, and only while a handler is set and its reveal is
     * active.
     */
    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        if (axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0) {
            val handler = handler
            return handler != null && (handler as DetailPromoController).isRevealActive()
        }
        return false
    }

    override fun onStartNestedScroll(
        child: View,
        target: View,
        axes: Int,
    ): Boolean = onStartNestedScroll(child, target, axes, ViewCompat.TYPE_TOUCH)

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
        parentHelper.onNestedScrollAccepted(child, target, axes, type)
        handler?.let {
            val controller = it as DetailPromoController
            controller.offsetAnimator.release()
            // Layout listening is stopped only for touch-driven scrolls, not for non-touch ones
            // such as flings.
            if (type == ViewCompat.TYPE_TOUCH) controller.stopLayoutListening()
        }
    }

    override fun onNestedScrollAccepted(child: View, target: View, axes: Int) {
        onNestedScrollAccepted(child, target, axes, ViewCompat.TYPE_TOUCH)
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        parentHelper.onStopNestedScroll(target, type)
    }

    override fun onStopNestedScroll(child: View) {
        onStopNestedScroll(child, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        var delta = 0
        handler?.let {
            val controller = it as DetailPromoController
            controller.offsetAnimator.release()
            val state = controller.offsetState
            // Upward content scroll is taken by the offset before the child: offset 40 with dy 100
            // consumes 40 and leaves 60 for the child.
            if (dy > 0 && state.currentOffset > 0) {
                delta = min(dy, state.currentOffset)
                state.currentOffset -= delta
            }
            if (delta != 0) controller.applyOffset()
        }
        consumed[1] += delta
    }

    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray) {
        onNestedPreScroll(target, dx, dy, consumed, ViewCompat.TYPE_TOUCH)
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray,
    ) {
        var delta = 0
        handler?.let {
            val controller = it as DetailPromoController
            controller.offsetAnimator.release()
            val state = controller.offsetState
            // Downward scroll the child could not use grows the offset. maxOffset 200, offset 190
            // and dyUnconsumed -30 give delta 10, reported as -10 to match the sign of
            // dyUnconsumed.
            if (dyUnconsumed < 0 && state.currentOffset < state.maxOffset) {
                delta = min(-dyUnconsumed, state.maxOffset - state.currentOffset)
                state.currentOffset += delta
            }
            if (delta != 0) controller.applyOffset()
        }
        consumed[1] += -delta
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
    ) {
        // These older overloads pass a scratch IntArray, so the consumed amount is discarded; the
        // five-argument form below assumes touch type.
        onNestedScroll(
            target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            type, IntArray(2),
        )
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
    ) {
        onNestedScroll(
            target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed,
            ViewCompat.TYPE_TOUCH, IntArray(2),
        )
    }

    /**
     * Returning false from both fling callbacks leaves flings to the child. Any offset change
     * during a fling comes only through the scroll callbacks.
     */
    override fun onNestedFling(
        target: View,
        velocityX: Float,
        velocityY: Float,
        consumed: Boolean,
    ): Boolean = false

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean = false
}
