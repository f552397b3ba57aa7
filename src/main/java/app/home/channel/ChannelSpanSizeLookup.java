package app.home.channel;

import androidx.recyclerview.widget.GridLayoutManager;

import app.home2.HomeListAdapter;

public final class ChannelSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final HomeListAdapter adapter;

    public ChannelSpanSizeLookup(HomeListAdapter homeListAdapter) {
        this.adapter = homeListAdapter;
    }

    @Override
    public final int getSpanSize(int i) {
        Object obj = HomeListAdapter.PAYLOAD_SELECTION;
        int itemViewType = this.adapter.getItemViewType(i);
        // View type 5 fills a third of the row, type 6 half of it, all others the full row
        if (itemViewType != 5) {
            return itemViewType != 6 ? 6 : 3;
        }
        return 2;
    }
}
