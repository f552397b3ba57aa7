/*
 * Holds one ranking page, exposing its RankingPageView grid and routing the grid's item clicks to
 * the click lambda given at construction.
 */
package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendRankingPageBinding
import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.RankingPageView
import app.home.channel.HomeClickLambda

class RankingPageViewHolder(
    binding: ItemRecommendRankingPageBinding,
    onItemClick: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {

    val pageGrid: RankingPageView = binding.pageGrid

    init {
        pageGrid.onItemClick = { onItemClick(it) }
    }
}
