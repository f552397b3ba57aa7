/*
 * Holds an active download item's binding and the callback that DownloadAdapter's click listener
 * invokes with the bound DownloadItem.
 */
package app.download.ui2

import androidx.recyclerview.widget.RecyclerView

import com.pelrarix.bwandroidvideo.core.model.download.DownloadItem
import com.pelrarix.bwandroidvideo.databinding.ItemDownloadActiveBinding

class ActiveViewHolder(
    val binding: ItemDownloadActiveBinding,
    val onToggle: (DownloadItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
