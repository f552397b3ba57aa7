package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendHorizontalCardBinding

/** Card of HorizontalCardAdapter; the adapter binds every field through [binding]. */
class CardViewHolder(val binding: ItemRecommendHorizontalCardBinding) : RecyclerView.ViewHolder(binding.root)
