/*
 * RecyclerView holder for a series recommendation item that keeps its view binding, whose root
 * view becomes the holder's item view.
 */
package app.player2;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemTellaToSeriesRecommendBinding;

public final class SeriesRecommendHolder extends RecyclerView.ViewHolder {

   public final ItemTellaToSeriesRecommendBinding binding;

   public SeriesRecommendHolder(ItemTellaToSeriesRecommendBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

}
