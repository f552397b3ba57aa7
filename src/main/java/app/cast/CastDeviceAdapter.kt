/*
 * Shows CastDevice items in a RecyclerView. Each row gets the device name, a label for its kind,
 * and a click that hands the device to onClick. CastDeviceDiffCallback diffs the list updates.
 */
package app.cast

import com.pelrarix.bwandroidvideo.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.pelrarix.bwandroidvideo.core.model.casting.CastDevice
import com.pelrarix.bwandroidvideo.core.model.casting.CastDeviceKind

class CastDeviceAdapter(private val onClick: (CastDevice) -> Unit) : ListAdapter<CastDevice, CastDeviceViewHolder>(
    DIFF_CALLBACK
) {
    override fun onBindViewHolder(holder: CastDeviceViewHolder, position: Int) {
        val device = getItem(position)
        holder.titleView.setText(device.name)
        holder.subtitleView.setText(
            when (device.kind) {
                CastDeviceKind.TV -> R.string.cast_kind_tv
                CastDeviceKind.BOX -> R.string.cast_kind_box
                CastDeviceKind.UNKNOWN -> R.string.cast_kind_unknown
            }
        )
        // The lambda captures the device bound at this position, so a recycled row reports
        // whatever device it was last bound to.
        holder.itemView.setOnClickListener { onClick(device) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastDeviceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_cast_device, parent, false)
        return CastDeviceViewHolder(view)
    }

    companion object {
        private val DIFF_CALLBACK = CastDeviceDiffCallback()
    }
}
