package app.search.suggest

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemSearchSuggestQueryBinding

/** A query-text suggestion row; keeps its adapter so a click can reach the adapter's query and callbacks. */
class QuerySuggestViewHolder(
    val adapter: SearchSuggestAdapter,
    val binding: ItemSearchSuggestQueryBinding,
) : RecyclerView.ViewHolder(binding.root)
