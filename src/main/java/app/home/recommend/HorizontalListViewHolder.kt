/*
 * Hosts one horizontal card list whose HorizontalCardAdapter is created per holder, while recycled
 * card views come from the pool passed in; callers fill the list through the public adapter.
 */
package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import app.home.channel.HomeClickLambda
import app.recycler.RecyclerViewConfigurer
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendHorizontalBinding

class HorizontalListViewHolder(
    binding: ItemRecommendHorizontalBinding,
    onClick: HomeClickLambda,
    onSubtitleTagClick: HomeClickLambda,
    pool: RecyclerView.RecycledViewPool,
) : RecyclerView.ViewHolder(binding.root) {
    val adapter = HorizontalCardAdapter(onClick, onSubtitleTagClick)

    init {
        RecyclerViewConfigurer.setup(
            binding.horizontalList,
            pool,
            4,
            24,
        )
        binding.horizontalList.adapter = adapter
    }
}
