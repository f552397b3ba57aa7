/*
 * Shows a one-line text tip inside a frame layout, building the TextView on the first call and
 * reusing it after that. Each showText call sets the text and moves the tip down by a top offset
 * plus an amount from offsetProvider. It then cancels any pending hide and any running fade, and
 * posts hideTask to run 1200 ms later, so calling again before then restarts the timer.
 */
package app.tellato.view

import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.dispatch.DelayedViewAction

class FloatingTip(
    val container: FrameLayout,
    val backgroundRes: Int,
    val topOffsetRes: Int,
    val offsetProvider: () -> Number
) {
    var tipView: TextView? = null
    /**
     * Posted on the tip view as the delayed hide; the same instance is removed before each
     * re-post, so at most one is pending.
     */
    val hideTask = DelayedViewAction(this, 2)

    fun showText(textRes: Int) {
        var tip = tipView
        val frame = container
        if (tip == null) {
            // The tip view is created lazily on first use
            val context = frame.context
            val resources = context.resources
            val horizontalPadding = resources.getDimensionPixelSize(2131168245)
            tip = TextView(context).apply {
                // 0x11 is Gravity.CENTER, so the text is centred both ways.
                gravity = 0x11
                setMaxLines(1)
                isClickable = false
                setPadding(horizontalPadding, 0, horizontalPadding, 0)
                background = ContextCompat.getDrawable(context, backgroundRes)
                setTextColor(ContextCompat.getColor(context, 2131101010))
                setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(2131168247))
                visibility = View.GONE
                // Width wraps its content (-2) and height is a fixed dimension. 0x31 is top
                // combined with centre_horizontal, so topMargin alone sets the vertical position.
                frame.addView(this, FrameLayout.LayoutParams(-2, resources.getDimensionPixelSize(
                    2131168243
                ), 0x31))
            }
            tipView = tip
        }
        tip.setText(textRes)
        val layoutParams = tip.layoutParams
        val params = layoutParams as FrameLayout.LayoutParams
        // Example: an offset resource of 40 px and a provider value of 12.7 give 40 + 12 = 52,
        // because toInt truncates.
        val intValue = offsetProvider.invoke().toInt()
        val targetTopMargin = container.resources.getDimensionPixelSize(topOffsetRes) + intValue
        // Layout params are reassigned only when the margin really changes, so repeated calls at
        // the same offset trigger no new layout.
        if (params.topMargin != targetTopMargin) {
            params.topMargin = targetTopMargin
            tip.layoutParams = params
        }
        tip.removeCallbacks(hideTask)
        // Stopping the animation and forcing alpha back to 1 makes a tip caught mid-fade fully
        // visible again.
        tip.animate().cancel()
        tip.alpha = 1f
        tip.visibility = View.VISIBLE
        tip.postDelayed(hideTask, 1200L)
    }
}
