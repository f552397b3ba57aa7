/*
 * RecyclerView holder for one search result row. It keeps the row binding and a reference back to
 * the SearchResultAdapter that created it.
 */
package app.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemSearchResultBinding;

public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public final ItemSearchResultBinding binding;

    public final SearchResultAdapter adapter;

    public SearchResultViewHolder(SearchResultAdapter adapter, ItemSearchResultBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
