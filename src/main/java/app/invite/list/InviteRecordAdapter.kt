/*
 * Shows invite records in a RecyclerView, one row per record with its nickname, status label and
 * reward label. The status is gold when it is VALID and muted otherwise, and DiffUtil compares
 * each new list with the old one so only changed rows update.
 */
package app.invite.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.invite.InviteRecordItem
import com.pelrarix.bwandroidvideo.core.model.invite.InviteRecordStatus
import com.pelrarix.bwandroidvideo.databinding.ItemInviteRecordBinding

/**
 * 邀请记录适配器：昵称、有效/无效状态与奖励，DiffUtil 增量刷新列表。
 */
internal class InviteRecordAdapter(
    diffCallback: DiffUtil.ItemCallback<InviteRecordItem>,
) : ListAdapter<InviteRecordItem, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * A shared callback that callers can pass to the constructor.
     */
    companion object {
        @JvmField
        val DIFF_CALLBACK = InviteRecordDiffCallback()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemInviteRecordBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return InviteRecordHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates InviteRecordHolder.
        val viewHolder = holder as InviteRecordHolder
        val item = getItem(position)
        with(viewHolder.binding) {
            inviteRecordName.text = item.nickname
            inviteRecordStatus.text = item.statusLabel
            // Only VALID uses the gold color; every other status gets the muted color.
            val color = if (item.status == InviteRecordStatus.VALID) R.color.menu_gold else R.color.menu_muted
            inviteRecordStatus.setTextColor(ContextCompat.getColor(root.context, color))
            inviteRecordReward.text = item.rewardLabel
        }
    }
}
