/*
 * Matches detail items by id and compares their contents by equality. getChangePayload copies the
 * old item with the new follow flag and count. If that copy equals the new item, only those two
 * fields changed, and PAYLOAD_REBIND is returned.
 */
package app.home.ui

import androidx.recyclerview.widget.DiffUtil
import playlist.DetailItem

object DetailItemDiff : DiffUtil.ItemCallback<DetailItem>() {
    override fun areItemsTheSame(oldItem: DetailItem, newItem: DetailItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: DetailItem, newItem: DetailItem): Boolean {
        return oldItem === newItem || oldItem == newItem
    }

    override fun getChangePayload(oldItem: DetailItem, newItem: DetailItem): Any? {
        if (oldItem.copy(isFollowed = newItem.isFollowed, followCount = newItem.followCount) == newItem) {
            return DetailAdapter.PAYLOAD_REBIND
        }
        return null
    }
}
