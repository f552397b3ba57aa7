/*
 * RecyclerView holder for one avatar pool item. It hands the binding's root view to the base
 * holder and keeps the binding so the item's child views stay reachable.
 */
package app.avatar;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ViewAvatarPoolItemBinding;

public final class AvatarPoolViewHolder extends RecyclerView.ViewHolder {
    public final ViewAvatarPoolItemBinding binding;

    public AvatarPoolViewHolder(ViewAvatarPoolItemBinding _viewAvatarPoolItemBinding) {
        super(_viewAvatarPoolItemBinding.getRoot());
        this.binding = _viewAvatarPoolItemBinding;
    }
}
