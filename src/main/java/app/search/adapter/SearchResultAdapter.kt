/*
 * Shows grouped search results as a ListAdapter with three row types: group headers, result items
 * and group footers. Row changes are diffed with ItemDiffCallback, so rows are matched by key and
 * updated by equality. Each view holder is given this adapter, so its click handlers can reach the
 * adapter's callbacks and current query. _searchQuery is read during binding, so changing it only
 * affects rows bound after the change.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.home2.MultiClickListener
import app.search.suggest.SearchClickHandler
import app.search.suggest.SearchResultBinder
import com.pelrarix.bwandroidvideo.databinding.ItemGroupedSourceFooterBinding
import com.pelrarix.bwandroidvideo.databinding.ItemGroupedSourceHeaderBinding
import com.pelrarix.bwandroidvideo.databinding.ItemSearchResultBinding

class SearchResultAdapter(
    val onToggle: (String) -> Unit,
    val onLoadMore: (String) -> Unit,
    val onItemClick: (Any?, Any?) -> Any?,
) :
    ListAdapter<KeyedItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    /**
     * Search query passed to the result binder.
     */
    @Suppress("PropertyName")
    var _searchQuery: String = ""

    override fun getItemViewType(position: Int): Int {
        // KeyedItem is a Java interface, so the when needs an else: a row type not mapped here throws.
        return when (getItem(position)) {
            is HeaderRow -> VIEW_TYPE_HEADER
            is ItemRow -> VIEW_TYPE_ITEM
            is FooterRow -> VIEW_TYPE_FOOTER
            else -> throw IllegalStateException("no view type for ${getItem(position)}")
        }
    }

    /**
     * Any view type other than header or footer inflates the result item layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            VIEW_TYPE_HEADER -> {
                val binding = ItemGroupedSourceHeaderBinding.inflate(inflater, parent, false)
                GroupedSourceHeaderViewHolder(this, binding)
            }

            VIEW_TYPE_FOOTER -> {
                val binding = ItemGroupedSourceFooterBinding.inflate(inflater, parent, false)
                GroupedSourceFooterViewHolder(this, binding)
            }

            else -> {
                val binding = ItemSearchResultBinding.inflate(inflater, parent, false)
                SearchResultViewHolder(this, binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is HeaderRow -> {
                val h = holder as GroupedSourceHeaderViewHolder
                val binding = h.binding
                binding.title.text = item.title
                val expanded = item.expanded
                // A header whose expanded value is null shows no toggle. Otherwise the label
                // follows whether the group is expanded.
                binding.toggle.visibility = if (expanded != null) View.VISIBLE else View.GONE
                if (expanded != null) {
                    binding.toggle.setText(if (expanded) 2131886781 else 2131886782)
                }
                // The listener gets the adapter and the row, so clicks can reach the adapter's
                // callbacks.
                binding.toggle.setOnClickListener(MultiClickListener(h.adapter, item, 9))
            }

            is ItemRow -> {
                val h = holder as SearchResultViewHolder
                val adapter = h.adapter
                // The current query is passed to SearchResultBinder along with the result.
                val query = adapter._searchQuery
                val binding = h.binding
                SearchResultBinder.bind(binding, item.item, query)
                binding.root.setOnClickListener(SearchClickHandler(1, adapter, item, h))
            }

            is FooterRow -> {
                val h = holder as GroupedSourceFooterViewHolder
                val binding = h.binding
                val loading = item.loading
                // The button is disabled while loading, so it cannot send another click until the
                // row is rebound as not loading.
                binding.action.setText(if (loading) 2131886784 else 2131886783)
                binding.action.isEnabled = !loading
                binding.action.setOnClickListener(MultiClickListener(h.adapter, item, 8))
            }
        }
    }

    companion object {
        /**
         * Defines how item changes are calculated by [DiffUtil].
         */
        val DIFF_CALLBACK = ItemDiffCallback()

        /**
         * getItemViewType and onCreateViewHolder must use the same values, or rows get the wrong
         * holder and the cast in onBindViewHolder fails.
         */
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_ITEM = 1
        private const val VIEW_TYPE_FOOTER = 2
    }
}
