package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendRankingTabBinding

/** Holder of one ranking tab chip in RankingTabAdapter. */
class MapUtils(val binding: ItemRecommendRankingTabBinding) : RecyclerView.ViewHolder(binding.root)
