/*
 * RecyclerView holder for the header row of a grouped source section. It keeps the row binding and
 * the owning SearchResultAdapter, so the row can reach adapter state.
 */
package app.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemGroupedSourceHeaderBinding;

public final class GroupedSourceHeaderViewHolder extends RecyclerView.ViewHolder {

    public final ItemGroupedSourceHeaderBinding binding;
    public final SearchResultAdapter adapter;

    public GroupedSourceHeaderViewHolder(SearchResultAdapter adapter, ItemGroupedSourceHeaderBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
