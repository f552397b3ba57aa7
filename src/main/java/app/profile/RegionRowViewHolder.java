/*
 * RecyclerView row holder that uses the binding's root as the item view and keeps the binding for
 * access to the row's views.
 */
package app.profile;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ViewRegionRowBinding;

public final class RegionRowViewHolder extends RecyclerView.ViewHolder {
    public final ViewRegionRowBinding binding;

    public RegionRowViewHolder(ViewRegionRowBinding viewRegionRowBinding) {
        super(viewRegionRowBinding.getRoot());
        this.binding = viewRegionRowBinding;
    }
}
