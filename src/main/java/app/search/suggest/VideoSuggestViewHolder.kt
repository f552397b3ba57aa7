package app.search.suggest

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemSearchSuggestVideoBinding

/** A video suggestion row; keeps its adapter so a click can reach the adapter's query and callbacks. */
class VideoSuggestViewHolder(
    val adapter: SearchSuggestAdapter,
    val binding: ItemSearchSuggestVideoBinding,
) : RecyclerView.ViewHolder(binding.root)
