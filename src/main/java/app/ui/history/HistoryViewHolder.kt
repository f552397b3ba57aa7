package app.ui.history

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ViewProfileHistoryItemBinding

/** One watch-history row, keeping its binding and the adapter its click listener dispatches through. */
class HistoryViewHolder(
    val adapter: HistoryAdapter,
    val binding: ViewProfileHistoryItemBinding,
) : RecyclerView.ViewHolder(binding.root)
