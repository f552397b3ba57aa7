package devices

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceAccountHeaderBinding

/**
 * Row of DeviceListAdapter showing the account header (avatar, name, vip row).
 */
class DeviceAccountHeaderViewHolder(val binding: ItemDeviceAccountHeaderBinding) : RecyclerView.ViewHolder(binding.root)
