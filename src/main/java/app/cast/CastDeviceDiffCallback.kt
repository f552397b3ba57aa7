/*
 * ListAdapter treats two devices as the same row when their ids match, and as unchanged only when
 * the whole objects are equal.
 */
package app.cast

import androidx.recyclerview.widget.DiffUtil
import com.pelrarix.bwandroidvideo.core.model.casting.CastDevice

class CastDeviceDiffCallback : DiffUtil.ItemCallback<CastDevice>() {
    override fun areItemsTheSame(oldItem: CastDevice, newItem: CastDevice): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: CastDevice, newItem: CastDevice): Boolean = oldItem == newItem
}
