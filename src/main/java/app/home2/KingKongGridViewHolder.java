/*
 * RecyclerView holder for a grid-style KingKong item. It keeps the view binding, whose root is the
 * item view.
 */
package app.home2;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemKingkongGridBinding;

public final class KingKongGridViewHolder extends RecyclerView.ViewHolder {
   public final ItemKingkongGridBinding binding;


   public KingKongGridViewHolder(ItemKingkongGridBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
