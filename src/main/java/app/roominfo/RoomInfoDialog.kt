/*
 * Builds the watch room's manage panel in onCreate, which inflates the layout, stretches the
 * window over the whole screen and wires the clicks. The member rows come from the list passed in
 * at construction, through MemberAdapter. Room code and members are fixed for the dialog's
 * lifetime, so showing newer data takes a new dialog.
 */
package app.roominfo

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.insets.InsetsPaddingCommand
import coil3.load
import com.pelrarix.bwandroidvideo.R
import com.pelrarix.bwandroidvideo.core.model.cyvano.RoomMember
import com.pelrarix.bwandroidvideo.databinding.DialogWatchRoomManageBinding
import com.pelrarix.bwandroidvideo.databinding.ItemRoomMemberBinding

/**
 * The watch room's manage panel: its code, its members (the host tagged), a button that copies and
 * shares the invite ([onCopyInvite]) and one that leaves the room ([onExit]). Tapping outside the
 * panel closes it.
 */
class RoomInfoDialog(
    activity: Activity,
    val isHost: Boolean,
    val roomCode: String,
    val members: List<RoomMember>,
    private val onCopyInvite: () -> Any?,
    private val onExit: () -> Unit,
) : Dialog(activity, R.style.Theme_OrgBilibili_Dialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogWatchRoomManageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The window matches the parent and ignores system window fitting. This lets the mask
        // cover the whole screen, and the insets listener below keeps the panel clear of the bars.
        window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            WindowCompat.setDecorFitsSystemWindows(it, false)
        }
        binding.watchManageRoomCode.text = roomCode
        binding.watchManageMembers.layoutManager = LinearLayoutManager(context)
        binding.watchManageMembers.adapter = MemberAdapter(members)
        binding.watchManageMask.setOnClickListener { dismiss() }
        // Copying the invite leaves the panel open, and the callback's return value is ignored.
        binding.watchManageCopyInvite.setOnClickListener { onCopyInvite() }
        binding.watchManageExit.setOnClickListener {
            // The dialog is dismissed before onExit runs, so the panel is already closing when the
            // leave logic starts.
            dismiss()
            onExit()
        }
        // Kind 12 pads the panel by the system bars.
        ViewCompat.setOnApplyWindowInsetsListener(binding.watchManagePanel, InsetsPaddingCommand(binding, 0, 12))
    }

    /**
     * Nothing notifies this adapter of changes, so it always shows the list as it was when the
     * dialog was built.
     */
    private class MemberAdapter(val members: List<RoomMember>) : RecyclerView.Adapter<MemberAdapter.Holder>() {
        class Holder(val binding: ItemRoomMemberBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemRoomMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = members.size

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val member = members[position]
            holder.binding.watchMemberNickname.text = member.nickname
            // GONE rather than INVISIBLE, so rows of non-host members reserve no space for the
            // tag.
            holder.binding.watchMemberHostTag.visibility = if (member.isHost) View.VISIBLE else View.GONE
            holder.binding.watchMemberAvatar.load(member.avatar)
        }
    }
}
