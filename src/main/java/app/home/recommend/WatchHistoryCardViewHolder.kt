package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemWatchHistoryCardBinding

/** Card of WatchHistoryAdapter; the adapter binds every field through [binding]. */
class WatchHistoryCardViewHolder(val binding: ItemWatchHistoryCardBinding) : RecyclerView.ViewHolder(binding.root)
