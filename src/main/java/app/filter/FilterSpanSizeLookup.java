/*
 * Tells a GridLayoutManager how many spans each row of the fragment's FilterAdapter takes,
 * widening the first row and, while more items can load, the last one.
 */
package app.filter;

import androidx.recyclerview.widget.GridLayoutManager;

import com.pelrarix.bwandroidvideo.ui.feature.filter.FilterContentFragment;

import app.filter2.FilterAdapter;

public final class FilterSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final FilterContentFragment fragment;

    public FilterSpanSizeLookup(FilterContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final int getSpanSize(int position) {
        FilterAdapter adapter = this.fragment.getAdapter();
        if (position == 0) {
            // Header row spans the full grid.
            adapter.getClass();
            return 3;
        }
        // Example: with 21 items and canLoadMore true, position 20 gets three spans; with
        // canLoadMore false it gets one.
        if (adapter.canLoadMore() && position == adapter.getItemCount() - 1) {
            // Footer row spans the full grid.
            return 3;
        }
        return 1;
    }
}
