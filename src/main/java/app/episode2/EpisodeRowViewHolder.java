/*
 * Holds one episode row of the download list: its view binding, whose root view becomes the
 * holder's itemView, and the EpisodesAdapter it belongs to.
 */
package app.episode2;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemDownloadEpisodeRowBinding;

public final class EpisodeRowViewHolder extends RecyclerView.ViewHolder {
    public final ItemDownloadEpisodeRowBinding binding;
    public final EpisodesAdapter owner;

    public EpisodeRowViewHolder(EpisodesAdapter owner, ItemDownloadEpisodeRowBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
