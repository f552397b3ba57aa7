/*
 * Holds a completed group item's binding and the callback that DownloadAdapter's click listener
 * invokes with the bound GroupRow.
 */
package app.download.ui2

import androidx.recyclerview.widget.RecyclerView

import com.pelrarix.bwandroidvideo.databinding.ItemDownloadCompletedGroupBinding

import app.download.ui2.rows.GroupRow

class GroupViewHolder(
    val binding: ItemDownloadCompletedGroupBinding,
    val onGroupClick: (GroupRow) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
