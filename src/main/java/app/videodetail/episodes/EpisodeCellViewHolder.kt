package app.videodetail.episodes

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemDetailEpisodeGridBinding

/** One cell of the detail page's episode grid. */
class EpisodeCellViewHolder(val binding: ItemDetailEpisodeGridBinding) : RecyclerView.ViewHolder(binding.root)
