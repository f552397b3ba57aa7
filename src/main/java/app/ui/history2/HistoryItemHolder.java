/*
 * RecyclerView holder for one history row. It wraps the row's view binding and keeps the adapter
 * it belongs to.
 */
package app.ui.history2;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ViewHistoryItemBinding;

public final class HistoryItemHolder extends RecyclerView.ViewHolder {
    public final HistoryAdapter adapter;
    public final ViewHistoryItemBinding binding;

    public HistoryItemHolder(HistoryAdapter historyAdapter, ViewHistoryItemBinding viewHistoryItemBinding) {
        // The binding's root view becomes the holder's item view.
        super(viewHistoryItemBinding.getRoot());
        this.adapter = historyAdapter;
        this.binding = viewHistoryItemBinding;
    }
}
