/*
 * RecyclerView holder for an episode cell that keeps its view binding, whose root view becomes the
 * holder's item view.
 */
package app.player2;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemTellaToEpisodeCellBinding;

public final class EpisodeCellHolder extends RecyclerView.ViewHolder {

   public final ItemTellaToEpisodeCellBinding binding;

   public EpisodeCellHolder(ItemTellaToEpisodeCellBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

}
