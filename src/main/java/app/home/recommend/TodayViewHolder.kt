package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendDailyTodayCardBinding

/** Row of TodayCardAdapter; the adapter binds every field through [binding]. */
class TodayViewHolder(val binding: ItemRecommendDailyTodayCardBinding) : RecyclerView.ViewHolder(binding.root)
