/*
 * RecyclerView holder for one recommended item, keeping the view binding whose root is the item
 * view.
 */
package app.videodetail;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemVideoDetailRecommendBinding;

public final class RecommendViewHolder extends RecyclerView.ViewHolder {
    public final ItemVideoDetailRecommendBinding binding;

    public RecommendViewHolder(ItemVideoDetailRecommendBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
