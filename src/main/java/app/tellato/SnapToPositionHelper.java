/*
 * Jumps a RecyclerView to an item so the item rests at the top. The jump is skipped when the snap
 * helper's current view is already that item, sitting flush at the top. pending, pendingPosition
 * and wasPlaying are public state that scrollToSnapPosition does not read.
 */
package app.tellato;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SnapToPositionHelper {
    public boolean pending;
    public final RecyclerView recyclerView;
    public final TellaToSnapHelper snapHelper;
    public int pendingPosition = -1;
    public boolean wasPlaying;

    public SnapToPositionHelper(RecyclerView recyclerView, TellaToSnapHelper tellaToSnapHelper) {
        this.recyclerView = recyclerView;
        this.snapHelper = tellaToSnapHelper;
    }

    public final void scrollToSnapPosition(int i) {
        RecyclerView recyclerView = this.recyclerView;
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // A position at or past the item count is ignored, and with no adapter the count is 0.
        // Example: with 5 items, position 5 returns.
        if (i >= (adapter != null ? adapter.getItemCount() : 0)) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager == null) {
            return;
        }
        View viewFindSnapView = this.snapHelper.findSnapView(linearLayoutManager);
        // Already resting on the requested item.
        if (viewFindSnapView != null && linearLayoutManager.getPosition(viewFindSnapView) == i && viewFindSnapView.getTop() == 0) {
            return;
        }
        // stopScroll halts any scroll in progress before the jump. Offset 0 lines the item's top
        // up with the list's top.
        recyclerView.stopScroll();
        linearLayoutManager.scrollToPositionWithOffset(i, 0);
    }
}
