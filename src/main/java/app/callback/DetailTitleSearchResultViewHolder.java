/*
 * RecyclerView holder for one title search result row. It only keeps the view binding, so bind
 * code reaches the row's views without looking them up.
 */
package app.callback;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemDetailTitleSearchResultBinding;

public final class DetailTitleSearchResultViewHolder extends RecyclerView.ViewHolder {

    public final ItemDetailTitleSearchResultBinding binding;

    public DetailTitleSearchResultViewHolder(ItemDetailTitleSearchResultBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
