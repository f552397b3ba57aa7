/*
 * Compares two channel lists for DiffUtil. Items match by channelId, and their contents count as
 * equal only when the channels are equal and changed is false.
 */
package channel

import androidx.recyclerview.widget.DiffUtil
import com.pelrarix.bwandroidvideo.core.model.Channel

class ChannelDiffCallback(
    private val oldList: List<Channel>,
    private val newList: List<Channel>,
    private val changed: Boolean
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size
    override fun getNewListSize(): Int = newList.size

    /**
     * Identity ignores position, so a reordered channel is reported as a move.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldList[oldItemPosition].channelId == newList[newItemPosition].channelId

    // When the mode changed, every item is rebound
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = (oldList[oldItemPosition] == newList[newItemPosition] && !changed)
}
