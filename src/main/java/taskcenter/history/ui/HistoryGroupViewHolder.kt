package taskcenter.history.ui

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemTcHistoryGroupBinding

/** Holds one day group of the task history list. */
class HistoryGroupViewHolder(val binding: ItemTcHistoryGroupBinding) : RecyclerView.ViewHolder(binding.root)
