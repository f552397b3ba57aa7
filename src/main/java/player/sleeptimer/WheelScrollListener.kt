/*
 * Tracks a wheel picker's scroll. When scrolling stops it takes the view the snap helper treats as
 * centred, maps its adapter position to a value and, if the value changed, stores it, plays a tick
 * and calls onValueChanged. Every scroll step refreshes item alphas.
 */
package player.sleeptimer

import android.view.HapticFeedbackConstants
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.sleep.SleepWheelPicker

internal class WheelScrollListener(private val picker: SleepWheelPicker) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        rv: RecyclerView,
        newState: Int
    ) {
        // Selection changes only once scrolling has settled, never at intermediate positions.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            return
        }
        val centerView = picker.snapHelper.findSnapView(picker.layoutManager) ?: return
        val centerPosition = picker.recyclerView.getChildAdapterPosition(centerView)
        // getOrNull yields null for a position outside values, such as -1 for a view without an
        // adapter position, so nothing changes.
        picker.values.getOrNull(centerPosition)?.let { value ->
            if (value == picker.selectedValue) {
                // An unchanged value triggers no haptic feedback or callback.
                return
            }
            picker.selectedValue = value
            picker.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            picker.onValueChanged?.invoke(value)
        }
    }

    override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
        picker.updateItemAlphas()
    }
}
