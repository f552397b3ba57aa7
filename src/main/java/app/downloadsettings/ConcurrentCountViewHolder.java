/*
 * Holds one inflated concurrent-download-count option row for a RecyclerView, keeping both its
 * view binding and the adapter that created it so that code handling the row can reach either.
 */
package app.downloadsettings;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ItemConcurrentDownloadCountOptionBinding;

public final class ConcurrentCountViewHolder extends RecyclerView.ViewHolder {
    public final ConcurrentCountAdapter adapter;
    public final ItemConcurrentDownloadCountOptionBinding binding;

    public ConcurrentCountViewHolder(ConcurrentCountAdapter concurrentCountAdapter, ItemConcurrentDownloadCountOptionBinding itemConcurrentDownloadCountOptionBinding) {
        // The binding's root view becomes this holder's itemView, so the binding must already be
        // inflated when the holder is built.
        super(itemConcurrentDownloadCountOptionBinding.getRoot());
        this.adapter = concurrentCountAdapter;
        this.binding = itemConcurrentDownloadCountOptionBinding;
    }
}
