package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import app.home.LargeMovieCard
import app.home.channel.HomeClickLambda
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendLargeMovieBinding

/** A large movie card: a tap opens the video, the follow button follows it, close marks it uninteresting. */
class LargeMovieViewHolder(
    val binding: ItemRecommendLargeMovieBinding,
    private val onClick: HomeClickLambda,
    val onUninterested: HomeClickLambda,
    val onFollow: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {

    fun onCardClick(item: LargeMovieCard) {
        onClick.invoke(item.item)
    }
}
