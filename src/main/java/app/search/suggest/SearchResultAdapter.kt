/*
 * Holds search results together with the keyword they were found for; updateResults replaces both
 * and redraws the whole list. Each bind hands row filling to SearchResultBinder and attaches a
 * mode-0 SearchClickHandler that reports the result to listener.
 */
package app.search.suggest

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.tabhost.SwitchCallback
import com.pelrarix.bwandroidvideo.core.model.search.SearchResultItem
import com.pelrarix.bwandroidvideo.databinding.ItemSearchResultBinding

/** Search results list; [keyword] is highlighted in each title. */
class SearchResultAdapter(val listener: SwitchCallback) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val results: ArrayList<SearchResultItem> = ArrayList()
    var keyword = ""

    /**
     * Keyword and list change together before the refresh, so every rebound row highlights the
     * keyword of its own result set.
     */
    fun updateResults(keyword: String, list: List<SearchResultItem>) {
        this.keyword = keyword
        val results = this.results
        results.clear()
        results.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return results.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SearchResultViewHolder
        val result = results[position]
        val adapter = viewHolder.adapter
        val keyword = adapter.keyword
        val binding = viewHolder.binding
        SearchResultBinder.bind(binding, result, keyword)
        // A new handler is created per bind and carries this row's result and holder. The adapter
        // position is read from the holder only when clicked.
        binding.root.setOnClickListener(SearchClickHandler(0, adapter, result, viewHolder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemSearchResultBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SearchResultViewHolder(this, binding)
    }
}
