/*
 * RecyclerView holder for the recommendation section header, built from its view binding with the
 * binding's root as the item view.
 */
package app.videodetail;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ViewVideoDetailRecommendHeaderBinding;

public final class RecommendHeaderViewHolder extends RecyclerView.ViewHolder {
    public final ViewVideoDetailRecommendHeaderBinding binding;

    public RecommendHeaderViewHolder(ViewVideoDetailRecommendHeaderBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
