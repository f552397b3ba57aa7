package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendLandscapeBinding

/**
 * Landscape video row built by [RecommendLandscapeBinder]; [isPortrait] records the cover ratio
 * (3:4 when true, 16:9 when false) the row was built with.
 */
class VideoLandscapeViewHolder(val binding: ItemRecommendLandscapeBinding, val isPortrait: Boolean) :
    RecyclerView.ViewHolder(binding.root)
