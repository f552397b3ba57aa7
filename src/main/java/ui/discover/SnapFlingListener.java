/*
 * Turns a fling on the thumb strip into a smooth scroll that stops exactly on an item. The
 * Scroller is used only to project where the fling would end. That end is clamped to the item
 * range and rounded to an index, and the strip then scrolls by the gap between that item's offset
 * and the current offset.
 */
package ui.discover;

import android.widget.Scroller;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.AppUtils;

import com.pelrarix.bwandroidvideo.ui.feature.home.recommend.discover.LoopingThumbLayoutManager;

public final class SnapFlingListener extends RecyclerView.OnFlingListener {
    public final ThumbStrip host;

    public SnapFlingListener(ThumbStrip thumbStrip) {
        this.host = thumbStrip;
    }

    @Override
    public final boolean onFling(int velocityX, int velocityY) {
        ThumbStrip thumbStrip = this.host;
        int itemCount = thumbStrip.getAdapter().getItemCount();
        // With zero or one item there is nothing to snap between, so returning false leaves the
        // fling to RecyclerView's default handling.
        if (itemCount <= 1) {
            return false;
        }
        Scroller scroller = thumbStrip.getScroller();
        // Starting from 0 with unbounded X limits makes getFinalX the fling distance alone; the
        // animation is aborted at once because only its end point is needed.
        scroller.fling(0, 0, velocityX, 0, Integer.MIN_VALUE, Integer.MAX_VALUE, 0, 0);
        LoopingThumbLayoutManager loopingThumbLayoutManager = thumbStrip.getLayoutManager();
        float finalX = loopingThumbLayoutManager.scrollOffset + scroller.getFinalX();
        scroller.abortAnimation();
        CarouselMetrics carouselMetrics = thumbStrip.getMetrics();
        // Snap the projected fling end to the nearest item.
        float clampedOffset = carouselMetrics.clampOffsetToItem(finalX, itemCount);
        // E.g. step 100, paddingStart 20 and a clamped offset of 180 give (180 + 20) / 100 = 2, so
        // item 2.
        int targetIndex = itemCount <= 0 ? 0 : kotlin.ranges.RangesKt.coerceIn(AppUtils.roundFloatToInt((clampedOffset + carouselMetrics.paddingStart) / carouselMetrics.itemStep), 0, itemCount - 1);
        int scrollDistance = AppUtils.roundFloatToInt(loopingThumbLayoutManager.loopModel.itemOffset(targetIndex) - loopingThumbLayoutManager.scrollOffset);
        // A zero distance means the strip already rests on the target, so the fling is left
        // unhandled.
        if (scrollDistance == 0) {
            return false;
        }
        thumbStrip.getStripView().smoothScrollBy(scrollDistance, 0);
        return true;
    }
}
