package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendTagChipBinding

/** Chip of RecommendTagChipAdapter; the adapter binds it through [binding]. */
class TagChipViewHolder(val binding: ItemRecommendTagChipBinding) : RecyclerView.ViewHolder(binding.root)
