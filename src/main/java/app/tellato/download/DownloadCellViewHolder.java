/*
 * RecyclerView holder that keeps the binding for one download cell and uses the binding's root
 * view as its item view.
 */
package app.tellato.download;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemTellaToDownloadCellBinding;

/** The view holder for one download cell. */
public final class DownloadCellViewHolder extends RecyclerView.ViewHolder {
    public final ItemTellaToDownloadCellBinding binding;
    public DownloadCellViewHolder(ItemTellaToDownloadCellBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
