/*
 * Sizes grid cells by view type: items of type 5 take 1 span and all others take 3, so in a 3-span
 * grid type-5 items sit three to a row.
 */
package videodetail;

import androidx.recyclerview.widget.GridLayoutManager;

public final class TabSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final DetailTabsController host;

    public TabSpanSizeLookup(DetailTabsController detailTabsController) {
        this.host = detailTabsController;
    }

    @Override
    public final int getSpanSize(int position) {
        return this.host.getDetailAdapter().getItemViewType(position) == 5 ? 1 : 3;
    }
}
