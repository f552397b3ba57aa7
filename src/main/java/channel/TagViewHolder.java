/*
 * Keeps a channel manager tag row's view binding so an adapter can reach its views; the binding's
 * root serves as the row's item view.
 */
package channel;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemChannelManagerTagBinding;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    public final ItemChannelManagerTagBinding binding;

    public TagViewHolder(ItemChannelManagerTagBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
