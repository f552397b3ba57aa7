package devices

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceSummaryBinding

/**
 * Row of DeviceListAdapter showing the device count summary.
 */
class DeviceSummaryViewHolder(val binding: ItemDeviceSummaryBinding) : RecyclerView.ViewHolder(binding.root)
