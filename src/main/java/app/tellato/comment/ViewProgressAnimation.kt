/*
 * Turns an elapsed value into an eased property of a view: kind 0 slides a LinearLayout
 * horizontally, and any other kind sets a progress view's overlay amount and redraws it.
 */
package app.tellato.comment

import android.view.View
import android.widget.LinearLayout
import com.pelrarix.bwandroidvideo.ui.feature.shorts.detail.TellaToDetailProgressView

internal class ViewProgressAnimation(val view: View, val startValue: Float, val endValue: Float, val kind: Int) : (Float) -> Unit {
    override fun invoke(floatValue: Float) {
        when (kind) {
            0 -> {
                val page = view as LinearLayout
                // Cubic ease-out over 240: at 120, remaining is 0.5, so the view has moved 1 -
                // 0.125 = 0.875 of the way from start to end.
                val remaining = 1f - (floatValue / 240L).coerceIn(0f, 1f)
                page.translationX = (endValue - startValue) * (1f - remaining * remaining * remaining) + startValue
            }
            else -> {
                val detailView = view as TellaToDetailProgressView
                // Quadratic ease-out over 160: at 80, remaining is 0.5, so the overlay is 0.75 of
                // the way to endValue.
                val remaining = 1f - (floatValue / 160L).coerceIn(0f, 1f)
                detailView.overlayAmount = (endValue - startValue) * (1f - remaining * remaining) + startValue
                detailView.invalidate()
            }
        }
    }
}
