/*
 * Tells ListAdapter that items with the same id are the same row, and rebinds that row when
 * data-class equality finds any field changed.
 */
package app.mall

import androidx.recyclerview.widget.DiffUtil
import com.pelrarix.bwandroidvideo.core.model.taskcenter.MallItem

class MallItemDiffCallback : DiffUtil.ItemCallback<MallItem>() {
    override fun areItemsTheSame(oldItem: MallItem, newItem: MallItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: MallItem, newItem: MallItem): Boolean {
        return oldItem == newItem
    }
}
