/*
 * RecyclerView holder for the download list's more entry. It keeps the view binding, whose root is
 * passed up as itemView, and the owning EpisodesAdapter.
 */
package app.episode2;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemDownloadMoreEntryBinding;

public final class MoreEntryViewHolder extends RecyclerView.ViewHolder {
    public final ItemDownloadMoreEntryBinding binding;
    public final EpisodesAdapter owner;

    public MoreEntryViewHolder(EpisodesAdapter owner, ItemDownloadMoreEntryBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
