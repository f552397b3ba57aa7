/*
 * Holds a device row's binding along with the callback that the adapter invokes with that row's
 * data on click.
 */
package devices

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemDeviceRowBinding

class DeviceRowViewHolder(
    val binding: ItemDeviceRowBinding,
    val onRowClick: (Any?) -> Any?
) : RecyclerView.ViewHolder(binding.root)
