/*
 * RecyclerView holder for one search source tile. It only keeps the view binding for bind code to
 * fill.
 */
package app.search.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemSearchSourceTileBinding;

public final class SearchSourceTileViewHolder extends RecyclerView.ViewHolder {
    public final ItemSearchSourceTileBinding binding;

    public SearchSourceTileViewHolder(ItemSearchSourceTileBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
