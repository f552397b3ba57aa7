package devices

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceSectionTitleBinding

/**
 * Row of DeviceListAdapter showing a section title; its root is the title TextView.
 */
class DeviceSectionTitleViewHolder(val binding: ItemDeviceSectionTitleBinding) : RecyclerView.ViewHolder(binding.root)
