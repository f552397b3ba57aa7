/*
 * Holds the per-view overscroll settings: the pull threshold, four switches for dragging and
 * bouncing at the top and bottom, an axis priority, and a bounce limit derived from the threshold.
 * The constructor applies a bit mask that can force any of the four switches on before they are
 * stored. The resulting value type compares every stored field, including the derived limit.
 */
package app.overscroll;

import app.common.helpers.Helpers;

public final class EdgeOverscrollConfig {
    public final int thresholdPx;
    public final boolean topDragEnabled;
    public final boolean bottomDragEnabled;
    public final boolean topBounceEnabled;
    public final boolean bottomBounceEnabled;
    public final int axisPriority;
    public final int bounceMaxPx;

    /**
     * The parameter order (thresholdPx, enableTopDrag, axisPriority, defaultMask, then the other
     * three switches) differs from the field order. Only mask bits 2, 4, 8 and 16 are read. For
     * example, mask 6 forces topDrag and bottomDrag on whatever the arguments say, and a clear bit
     * leaves the argument in charge.
     */
    public EdgeOverscrollConfig(int thresholdPx, boolean enableTopDrag, int axisPriority, int defaultMask, boolean enableBottomDrag, boolean enableTopBounce, boolean enableBottomBounce) {
        // Each bit set in defaultMask forces the matching flag on.
        boolean topDrag = (defaultMask & 2) != 0 ? true : enableTopDrag;
        boolean bottomDrag = (defaultMask & 4) != 0 ? true : enableBottomDrag;
        boolean topBounce = (defaultMask & 8) != 0 ? true : enableTopBounce;
        boolean bottomBounce = (defaultMask & 16) != 0 ? true : enableBottomBounce;
        this.thresholdPx = thresholdPx;
        this.topDragEnabled = topDrag;
        this.bottomDragEnabled = bottomDrag;
        this.topBounceEnabled = topBounce;
        this.bottomBounceEnabled = bottomBounce;
        this.axisPriority = axisPriority;
        // The limit is 1.75 times the threshold, truncated toward zero. For example, 100 gives 175
        // and 33 gives 57 (from 57.75).
        this.bounceMaxPx = (int) (thresholdPx * 1.75f);
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof EdgeOverscrollConfig)) {
            return false;
        }
        EdgeOverscrollConfig edgeOverscrollConfig = (EdgeOverscrollConfig) object;
        if (this.thresholdPx != edgeOverscrollConfig.thresholdPx) {
            return false;
        }
        if (this.topDragEnabled != edgeOverscrollConfig.topDragEnabled) {
            return false;
        }
        if (this.bottomDragEnabled != edgeOverscrollConfig.bottomDragEnabled) {
            return false;
        }
        if (this.topBounceEnabled != edgeOverscrollConfig.topBounceEnabled) {
            return false;
        }
        if (this.bottomBounceEnabled != edgeOverscrollConfig.bottomBounceEnabled) {
            return false;
        }
        if (this.axisPriority != edgeOverscrollConfig.axisPriority) {
            return false;
        }
        if (this.bounceMaxPx != edgeOverscrollConfig.bounceMaxPx) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashes every field in declaration order with multiplier 31. bounceMaxPx is added last
        // without a multiplier.
        return Integer.hashCode(this.bounceMaxPx) + (((((Integer.hashCode(this.thresholdPx) * 31 + Boolean.hashCode(this.topDragEnabled)) * 31 + Boolean.hashCode(this.bottomDragEnabled)) * 31 + Boolean.hashCode(this.topBounceEnabled)) * 31 + Boolean.hashCode(this.bottomBounceEnabled)) * 31 + Integer.hashCode(this.axisPriority)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("EdgeOverscrollConfig(thresholdPx=");
        sb.append(this.thresholdPx);
        sb.append(", topDragEnabled=");
        sb.append(this.topDragEnabled);
        sb.append(", bottomDragEnabled=");
        sb.append(this.bottomDragEnabled);
        sb.append(", topBounceEnabled=");
        sb.append(this.topBounceEnabled);
        sb.append(", bottomBounceEnabled=");
        sb.append(this.bottomBounceEnabled);
        sb.append(", axisPriority=");
        sb.append(this.axisPriority);
        sb.append(", bounceMaxPx=");
        // The last field goes through the shared helper, which appends the value and the closing
        // parenthesis.
        return Helpers.INSTANCE.appendIntString(sb, this.bounceMaxPx, ")");
    }
}
