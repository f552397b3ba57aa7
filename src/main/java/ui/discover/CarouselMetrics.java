/*
 * Layout measurements for a horizontal carousel. They map item indices to scroll offsets and clamp
 * an offset to the range between the first and last item.
 */
package ui.discover;

public final class CarouselMetrics {
    public final float cornerRadius;
    public final float itemMargin;
    public final float itemSize;
    public final float itemSpacing;
    public final float itemStep;
    public final float paddingStart;
    public final float peekWidth;

    public CarouselMetrics(float itemSize, float itemMargin, float peekWidth, float cornerRadius, float itemGap, float paddingStart, float itemSpacing) {
        this.itemSize = itemSize;
        this.itemMargin = itemMargin;
        this.peekWidth = peekWidth;
        this.cornerRadius = cornerRadius;
        this.paddingStart = paddingStart;
        this.itemSpacing = itemSpacing;
        // itemGap is not stored on its own; it only feeds the distance from one item's start to
        // the next.
        this.itemStep = itemSize + itemGap;
    }

    public final float clampOffsetToItem(float offset, int count) {
        // With no items the result is the first item's offset. E.g. step 100, paddingStart 20 and
        // count 3 clamp 250 into [-20, 180], giving 180.
        return count <= 0 ? itemOffset(0) : kotlin.ranges.RangesKt.coerceIn(offset, itemOffset(0), itemOffset(count - 1));
    }

    public final float itemOffset(int index) {
        // Offsets are shifted left by paddingStart, so item 0 sits at -paddingStart.
        return (index * this.itemStep) - this.paddingStart;
    }
}
