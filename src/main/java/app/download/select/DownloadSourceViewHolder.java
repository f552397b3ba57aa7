/*
 * RecyclerView holder for one download source row: the binding's root becomes the item view, and
 * the binding is kept so the row's child views can be reached.
 */
package app.download.select;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemDownloadSourceBinding;

public final class DownloadSourceViewHolder extends RecyclerView.ViewHolder {
    public DownloadSourceViewHolder(@NonNull final ItemDownloadSourceBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @NonNull
    public final ItemDownloadSourceBinding binding;
}
