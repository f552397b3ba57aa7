package app.home.recommend

import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendRankingCardBinding

/** One ranking card of RankingPageView, with the card click listener the page hands to all cards. */
class VideoItemHolder(val binding: ItemRecommendRankingCardBinding) {
    var onItemClickListener: (VideoItem) -> Unit = {}

    /** The video the card shows now; null while the card is hidden. */
    var item: VideoItem? = null
}
