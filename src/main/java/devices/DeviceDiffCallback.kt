/*
 * Treats two list items as the same entry when their DeviceItemKeys keys match, and as unchanged
 * only when the items are equal.
 */
package devices

import androidx.recyclerview.widget.DiffUtil
import app.device.model.DeviceListItem

class DeviceDiffCallback : DiffUtil.ItemCallback<DeviceListItem>() {
    override fun areItemsTheSame(oldItem: DeviceListItem, newItem: DeviceListItem): Boolean =
        DeviceItemKeys.keyOf(oldItem) == DeviceItemKeys.keyOf(newItem)

    override fun areContentsTheSame(oldItem: DeviceListItem, newItem: DeviceListItem): Boolean =
        oldItem == newItem
}
