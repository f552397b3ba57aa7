/*
 * Tells the list differ which orders match: the same id means the same row, and full equality
 * decides whether that row is rebound.
 */
package app.order.ui

import androidx.recyclerview.widget.DiffUtil
import com.pelrarix.bwandroidvideo.core.model.order.VipOrder

class OrderDiffCallback : DiffUtil.ItemCallback<VipOrder>() {

    override fun areItemsTheSame(oldItem: VipOrder, newItem: VipOrder): Boolean =
        oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: VipOrder, newItem: VipOrder): Boolean =
        oldItem == newItem
}
