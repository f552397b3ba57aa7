package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendDailyDateBinding

/** Date cell of DateAdapter; the adapter binds it through [binding]. */
class DateViewHolder(val binding: ItemRecommendDailyDateBinding) : RecyclerView.ViewHolder(binding.root)
