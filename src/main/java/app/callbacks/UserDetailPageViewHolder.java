/*
 * RecyclerView holder for a user-detail page. It keeps the view binding, whose root is the item
 * view.
 */
package app.callbacks;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ViewUserDetailPageBinding;

public final class UserDetailPageViewHolder extends RecyclerView.ViewHolder {
   public final ViewUserDetailPageBinding binding;


   public UserDetailPageViewHolder(ViewUserDetailPageBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
   }
}
