package app.home.recommend

import androidx.recyclerview.widget.RecyclerView
import app.home.channel.HomeClickLambda
import com.pelrarix.bwandroidvideo.core.model.VideoItem
import com.pelrarix.bwandroidvideo.databinding.ItemRecommendListFlowBinding

/** A row of the recommend flow list; a tap on its video goes to the channel's click handler. */
class VideoListViewHolder(
    val binding: ItemRecommendListFlowBinding,
    private val onClick: HomeClickLambda,
) : RecyclerView.ViewHolder(binding.root) {

    fun onItemClick(item: VideoItem) {
        onClick.invoke(item)
    }
}
