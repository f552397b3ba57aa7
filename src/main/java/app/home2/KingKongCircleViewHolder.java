/*
 * RecyclerView holder for a circle-style KingKong item. It keeps the view binding, whose root is
 * the item view.
 */
package app.home2;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemKingkongCircleBinding;

public final class KingKongCircleViewHolder extends RecyclerView.ViewHolder {
   public final ItemKingkongCircleBinding binding;


   public KingKongCircleViewHolder(ItemKingkongCircleBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
