/*
 * RecyclerView holder for a rect-style KingKong item. It keeps the view binding, whose root is the
 * item view.
 */
package app.home2;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemKingkongRectBinding;

public final class KingKongRectViewHolder extends RecyclerView.ViewHolder {
   public final ItemKingkongRectBinding binding;


   public KingKongRectViewHolder(ItemKingkongRectBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
