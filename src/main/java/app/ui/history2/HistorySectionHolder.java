/*
 * RecyclerView holder for a history section row. Its item view is the binding's root, and the
 * binding stays available for filling in data.
 */
package app.ui.history2;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrarix.bwandroidvideo.databinding.ViewHistorySectionBinding;

public final class HistorySectionHolder extends RecyclerView.ViewHolder {
    public final ViewHistorySectionBinding binding;

    public HistorySectionHolder(ViewHistorySectionBinding viewHistorySectionBinding) {
        super(viewHistorySectionBinding.getRoot());
        this.binding = viewHistorySectionBinding;
    }
}
