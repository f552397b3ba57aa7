package app.search.suggest

import androidx.recyclerview.widget.RecyclerView
import com.pelrarix.bwandroidvideo.databinding.ItemSearchResultBinding

/**
 * One row of the search result list, bound through its binding and owning adapter; the grouped
 * list's rows use app.search.adapter.SearchResultViewHolder.
 */
class SearchResultViewHolder(
    val adapter: SearchResultAdapter,
    val binding: ItemSearchResultBinding,
) : RecyclerView.ViewHolder(binding.root)
