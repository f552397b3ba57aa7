/*
 * RecyclerView holder for a pill tag item that also collects its five star image views into a
 * list, ordered first to fifth, so they can be reached by index.
 */
package app.videodetail;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.collections.CollectionsKt;

import com.pelrarix.bwandroidvideo.databinding.ItemVideoDetailPillTagBinding;

import java.util.List;

public final class PillTagViewHolder extends RecyclerView.ViewHolder {
    public final ItemVideoDetailPillTagBinding binding;
    public final List stars;

    public PillTagViewHolder(ItemVideoDetailPillTagBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
        this.stars = CollectionsKt.listOf(new ImageView[]{binding.pillStar1, binding.pillStar2, binding.pillStar3, binding.pillStar4, binding.pillStar5});
    }
}
