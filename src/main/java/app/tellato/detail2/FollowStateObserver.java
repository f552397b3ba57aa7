/*
 * Adapter observer tied to a TellaToDetailController. It reads the controller's current position,
 * item provider and series panel, and reacts only to item-range changes, not to inserts, removals
 * or moves.
 */
package app.tellato.detail2;

import androidx.recyclerview.widget.RecyclerView;

import app.player2.SeriesSheet;

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem;

/**
 * 当前条目所在范围被刷新时，把它的关注状态同步到选集面板
 */
public final class FollowStateObserver extends RecyclerView.AdapterDataObserver
{
    public final TellaToDetailController controller;


    public FollowStateObserver(TellaToDetailController controller)
    {
        this.controller = controller;
    }

    @Override
    public final void onItemRangeChanged(int positionStart, int itemCount, Object payload)
    {
        TellaToDetailController host = this.controller;
        int current = host.currentPosition;
        // This is a half-open range check: start 4 with count 3 covers positions 4 to 6, so a
        // current position of 7 is skipped. A null item or null panel also ends the call without
        // doing anything.
        if(positionStart <= current && current < positionStart + itemCount) {
            TellaToItem item = (TellaToItem) host.itemProvider.invoke(current);
            if(item != null) {
                SeriesSheet panel = host.seriesPanel;
                if(panel != null) {
                    panel.updateFollowState(item.isFollowed());
                }
            }
        }
    }
}
