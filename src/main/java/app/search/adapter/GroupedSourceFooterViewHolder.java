/*
 * RecyclerView holder for the footer row of a grouped source section. It keeps the row binding and
 * the owning SearchResultAdapter, so the row can reach adapter state.
 */
package app.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemGroupedSourceFooterBinding;

public final class GroupedSourceFooterViewHolder extends RecyclerView.ViewHolder {

    public final SearchResultAdapter adapter;
    public final ItemGroupedSourceFooterBinding binding;

    public GroupedSourceFooterViewHolder(SearchResultAdapter adapter, ItemGroupedSourceFooterBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
