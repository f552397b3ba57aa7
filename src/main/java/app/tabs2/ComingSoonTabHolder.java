/*
 * RecyclerView holder for a coming-soon tab that keeps its view binding, whose root view becomes
 * the item view.
 */
package app.tabs2;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemComingSoonTabBinding;

public final class ComingSoonTabHolder extends RecyclerView.ViewHolder {

   public final ItemComingSoonTabBinding binding;

   public ComingSoonTabHolder(ItemComingSoonTabBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }

}
