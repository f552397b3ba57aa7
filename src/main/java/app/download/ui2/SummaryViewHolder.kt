/*
 * Holds the active summary item's binding and the callback its click listener invokes when the
 * summary is tapped.
 */
package app.download.ui2

import androidx.recyclerview.widget.RecyclerView

import com.pelrarix.bwandroidvideo.databinding.ItemDownloadActiveSummaryBinding

class SummaryViewHolder(
    val binding: ItemDownloadActiveSummaryBinding,
    val onClick: () -> Unit,
) : RecyclerView.ViewHolder(binding.root)
