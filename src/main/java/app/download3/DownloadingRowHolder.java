/*
 * RecyclerView view holder for one downloading row. Its item view is the binding's root, and it
 * keeps the binding and the DownloadingAdapter passed to it.
 */
package app.download3;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemDownloadingRowBinding;

public final class DownloadingRowHolder extends RecyclerView.ViewHolder {
    public final ItemDownloadingRowBinding binding;
    public final DownloadingAdapter rowModel;

    public DownloadingRowHolder(DownloadingAdapter downloadingAdapter, ItemDownloadingRowBinding itemDownloadingRowBinding) {
        super(itemDownloadingRowBinding.getRoot());
        this.rowModel = downloadingAdapter;
        this.binding = itemDownloadingRowBinding;
    }
}
