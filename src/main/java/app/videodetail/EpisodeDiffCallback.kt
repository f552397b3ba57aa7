/*
 * Two episodes are the same item when both play URL and name match. Their contents are unchanged
 * only when the items are equal by equals.
 */
package app.videodetail

import androidx.recyclerview.widget.DiffUtil
import com.pelrarix.bwandroidvideo.core.model.videodetail.EpisodeItem

class EpisodeDiffCallback : DiffUtil.ItemCallback<EpisodeItem>() {
    override fun areItemsTheSame(oldItem: EpisodeItem, newItem: EpisodeItem): Boolean =
        oldItem.playUrl == newItem.playUrl && oldItem.name == newItem.name

    override fun areContentsTheSame(oldItem: EpisodeItem, newItem: EpisodeItem): Boolean = oldItem == newItem
}
