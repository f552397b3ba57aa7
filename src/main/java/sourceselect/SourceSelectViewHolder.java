/*
 * RecyclerView holder for one source-select item; it keeps the binding whose root it was built
 * from, so the item's child views stay reachable.
 */
package sourceselect;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemSourceSelectBinding;

public final class SourceSelectViewHolder extends RecyclerView.ViewHolder {
    public final ItemSourceSelectBinding binding;

    public SourceSelectViewHolder(ItemSourceSelectBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
