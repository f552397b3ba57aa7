package app.filter2

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemRankingVideoBinding

/**
 * One row of [RankingAdapter]; the adapter binds it through [binding].
 */
class RankingViewHolder(
    val adapter: RankingAdapter,
    val binding: ItemRankingVideoBinding,
) : RecyclerView.ViewHolder(binding.root)
