package devices

import androidx.recyclerview.widget.RecyclerView
import app.sharepost.ActionDispatcher
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceRowBinding

/**
 * Holds the dispatcher so row clicks bound in the adapter reach it.
 */
class DeviceRowViewHolder(
    val binding: ItemDeviceRowBinding,
    val onRowClick: ActionDispatcher
) : RecyclerView.ViewHolder(binding.root)
