/*
 * Matches coming-soon items by id and compares their contents by data-class equality.
 */
package app.tabs2

import androidx.recyclerview.widget.DiffUtil
import app.comingsoon.VideoItem2

object ComingSoonDiffCallback : DiffUtil.ItemCallback<VideoItem2>() {

    override fun areItemsTheSame(oldItem: VideoItem2, newItem: VideoItem2): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: VideoItem2, newItem: VideoItem2): Boolean {
        return oldItem == newItem
    }

    override fun getChangePayload(oldItem: VideoItem2, newItem: VideoItem2): Any? {
        // Copies the new reservation fields onto the old item; if it then equals the new item,
        // only those fields changed.
        val old: VideoItem2 = oldItem.copy(reserved = newItem.reserved, reserveCount = newItem.reserveCount)
        return if (old == newItem) ComingSoonVideoAdapter.RESERVE_PAYLOAD else null
    }
}
