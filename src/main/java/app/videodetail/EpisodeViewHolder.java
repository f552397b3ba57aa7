/*
 * RecyclerView holder for one episode item, built from its view binding, whose root becomes the
 * item view.
 */
package app.videodetail;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemVideoDetailEpisodeBinding;

public final class EpisodeViewHolder extends RecyclerView.ViewHolder {
    public final ItemVideoDetailEpisodeBinding binding;

    public EpisodeViewHolder(ItemVideoDetailEpisodeBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
