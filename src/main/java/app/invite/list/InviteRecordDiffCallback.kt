/*
 * Tells DiffUtil which invite records are the same row and whether that row's shown data changed.
 */
package app.invite.list

import androidx.recyclerview.widget.DiffUtil
import com.pelrarix.bwandroidvideo.core.model.invite.InviteRecordItem

internal class InviteRecordDiffCallback : DiffUtil.ItemCallback<InviteRecordItem>() {

    override fun areItemsTheSame(oldItem: InviteRecordItem, newItem: InviteRecordItem): Boolean {
        // The same user and the same registration second mean one row.
        return oldItem.userId == newItem.userId && oldItem.registeredAtSec == newItem.registeredAtSec
    }

    override fun areContentsTheSame(oldItem: InviteRecordItem, newItem: InviteRecordItem): Boolean {
        // Any difference in data equality triggers a rebind.
        return oldItem == newItem
    }
}
