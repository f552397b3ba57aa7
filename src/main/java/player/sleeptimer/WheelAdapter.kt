/*
 * Shows the picker's list of integers as centred, zero-padded text rows. Each row is a TextView
 * sized to picker.itemHeight, and binding sets its text and the picker's wheel text colour.
 */
package player.sleeptimer

import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.ui.feature.videodetail.player.sleep.SleepWheelPicker

internal class WheelAdapter(
    private val picker: SleepWheelPicker,
    private val items: List<Int>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val label = TextView(parent.context).apply {
            // Row height comes from the picker, so every row has the same fixed height.
            layoutParams = ViewGroup.LayoutParams(-1, picker.itemHeight)
            gravity = Gravity.CENTER
            includeFontPadding = false
            setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(2131168417)
            )
        }
        return WheelViewHolder(label)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as WheelViewHolder).label.apply {
            // Pads to two digits: 5 shows as "05" and 12 as "12".
            text = String.format("%02d", items[position])
            setTextColor(picker.wheelTextColor)
        }
    }
}
