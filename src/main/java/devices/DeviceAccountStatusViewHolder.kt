package devices

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceAccountStatusBinding

/**
 * Row of DeviceListAdapter showing the account status label and description.
 */
class DeviceAccountStatusViewHolder(val binding: ItemDeviceAccountStatusBinding) : RecyclerView.ViewHolder(binding.root)
