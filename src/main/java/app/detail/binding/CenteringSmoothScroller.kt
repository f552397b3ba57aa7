/*
 * Smooth-scrolls a horizontal list so the target item ends centered in the list's padded area. The
 * speed is tuned so that short jumps take about as long as long ones. Once the target is laid out,
 * the final move lasts 300 ms and eases in and out.
 */
package app.detail.binding

import android.content.Context
import android.util.DisplayMetrics
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

class CenteringSmoothScroller(
    private val layoutManager: LinearLayoutManager,
    private val recyclerView: RecyclerView,
    private val targetPosition: Int,
    context: Context
) : LinearSmoothScroller(context) {

    /**
     * The snap preference is ignored. Example: width 1000, left padding 40 and right padding 0
     * give a center of 520. An item spanning 100..300 has center 200, so the result is 320.
     */
    override fun calculateDxToMakeVisible(view: View, snapPreference: Int): Int {
        val itemLeft = layoutManager.getDecoratedLeft(view)
        val itemRight = layoutManager.getDecoratedRight(view)
        val itemCenter = (itemLeft + itemRight) / 2
        val recyclerCenter =
            (recyclerView.width + recyclerView.paddingLeft - recyclerView.paddingRight) / 2
        return recyclerCenter - itemCenter
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        val defaultSpeed = super.calculateSpeedPerPixel(displayMetrics)
        val firstChild = recyclerView.getChildAt(0) ?: return defaultSpeed
        val itemWidth = layoutManager.getDecoratedMeasuredWidth(firstChild)
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        if (itemWidth <= 0 || firstVisible == RecyclerView.NO_POSITION) {
            return defaultSpeed
        }
        // Distance is estimated as item width times the number of positions between the first
        // visible item and the target. The 1 px minimum avoids dividing by zero when they match.
        // The result spreads 350 ms over that distance, but is never faster per pixel than the
        // default.
        val distancePx = itemWidth * abs(targetPosition - firstVisible)
        val safeDistance = if (distancePx < 1) 1 else distancePx
        val targetDurationMs = 350f
        return (targetDurationMs / safeDistance).coerceAtLeast(defaultSpeed)
    }

    override fun onTargetFound(
        targetView: View,
        state: RecyclerView.State,
        action: RecyclerView.SmoothScroller.Action
    ) {
        val dx = calculateDxToMakeVisible(targetView, getHorizontalSnapPreference())
        if (dx == 0) return
        action.update(-dx, 0, 300, AccelerateDecelerateInterpolator())
    }
}
