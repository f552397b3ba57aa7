package app.invite.list

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemInviteRecordBinding

/** Holds one row of the invite records list. */
internal class InviteRecordHolder(val binding: ItemInviteRecordBinding) : RecyclerView.ViewHolder(binding.root)
