package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import app.home.channel.HomeClickLambda
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendMixtureHeroBinding

/** The large lead card of a mixture section; a tap opens its video. */
class MixtureHeroViewHolder(
    val binding: ItemRecommendMixtureHeroBinding,
    private val onClick: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {

    fun onItemClick(item: VideoItem) {
        onClick.invoke(item)
    }
}
