/*
 * Replaces RecyclerView's vertical fling with one smoothScrollBy whose distance and duration
 * follow a per-millisecond decay, optionally inside a non-touch nested scroll.
 */
package app.overscroll

import android.view.ViewConfiguration
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import kotlin.math.roundToInt

/** RecyclerView fling → one decelerating scroll sized to the fling's travel. With DECELERATION per ms, a speed of v px/ms travels v·DECELERATION/(1-DECELERATION) px. */
internal class ScrollFlingListener(private val recyclerView: RecyclerView) :
    RecyclerView.OnFlingListener() {
    private val minVelocity =
        ViewConfiguration.get(recyclerView.context).scaledMinimumFlingVelocity

    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val v = Math.abs(velocityY)
        // Returning false leaves weak or horizontal-dominant flings to RecyclerView's default
        // handling.
        if (v < minVelocity || v < Math.abs(velocityX)) return false
        val velocity = velocityY.toFloat()
        val totalDragPx = velocity / 1000.0 * DECELERATION / (1.0 - DECELERATION)
        val speed = Math.abs(velocity) / 1000.0
        val targetSpeed = 0.1
        // Duration is the time for the speed to decay to 0.1 px/ms. Example: velocityY 3000 is 3
        // px/ms, giving 1497 px and ln(0.1/3) / ln(0.998) ≈ 1699 ms; 100 px/s or less gives 0, and
        // the fling is declined.
        val duration = if (speed <= targetSpeed) 0 else
            (Math.log(targetSpeed / speed) / Math.log(DECELERATION)).roundToInt()
        if (duration <= 0) return false
        val dy = totalDragPx.roundToInt()

        val rv = recyclerView
        val nested = rv.getTag(R.id.overscroll_nested) == true
        // Views tagged overscroll_nested get a non-touch vertical nested scroll opened before the
        // smooth scroll starts.
        if (nested) rv.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)

        rv.smoothScrollBy(
            /* dx = */ 0,
            /* dy = */ dy,
            /* interpolator = */ DecayInterpolator(duration),
            /* duration = */ duration
        )

        return true
    }

    private companion object {
        const val DECELERATION = 0.998
    }
}
