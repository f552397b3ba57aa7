/*
 * Describes a scroll container for deciding how scrolling should feel: its kind, whether its axis
 * is already claimed, whether it has its own fling listener, whether it is nested in a vertical
 * scroller, whether it sits inside a horizontal pager, and whether it opted out. The class stores
 * these as an immutable value and compares every field, so identical descriptions are equal and
 * hash alike.
 */
package app.overscroll;

import app.common.helpers.Helpers;

public final class ScrollContainerTraits {
    public final ScrollContainerKind kind;
    public final boolean axisClaimed;
    public final boolean hasCustomFlingListener;
    public final boolean nestedInVerticalScroller;
    public final boolean insideHorizontalPager;
    public final boolean optedOut;

    public ScrollContainerTraits(ScrollContainerKind kind, boolean axisClaimed, boolean hasCustomFlingListener, boolean nestedInVerticalScroller, boolean insideHorizontalPager, boolean optedOut) {
        this.kind = kind;
        this.axisClaimed = axisClaimed;
        this.hasCustomFlingListener = hasCustomFlingListener;
        this.nestedInVerticalScroller = nestedInVerticalScroller;
        this.insideHorizontalPager = insideHorizontalPager;
        this.optedOut = optedOut;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ScrollContainerTraits)) {
            return false;
        }
        ScrollContainerTraits scrollContainerTraits = (ScrollContainerTraits) object;
        // kind is compared by reference, so equal-looking but distinct kind instances count as
        // different.
        if (this.kind != scrollContainerTraits.kind) {
            return false;
        }
        if (this.axisClaimed != scrollContainerTraits.axisClaimed) {
            return false;
        }
        if (this.hasCustomFlingListener != scrollContainerTraits.hasCustomFlingListener) {
            return false;
        }
        if (this.nestedInVerticalScroller != scrollContainerTraits.nestedInVerticalScroller) {
            return false;
        }
        if (this.insideHorizontalPager != scrollContainerTraits.insideHorizontalPager) {
            return false;
        }
        if (this.optedOut != scrollContainerTraits.optedOut) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Hashing starts from kind.hashCode(), so a null kind makes hashCode throw even though
        // equals would still work. The booleans are then folded in with multiplier 31, ending with
        // optedOut.
        return Boolean.hashCode(this.optedOut) + ((((this.kind.hashCode() * 31 + Boolean.hashCode(this.axisClaimed)) * 31 + Boolean.hashCode(this.hasCustomFlingListener)) * 31 + Boolean.hashCode(this.nestedInVerticalScroller)) * 31 + Boolean.hashCode(this.insideHorizontalPager)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ScrollContainerTraits(kind=");
        sb.append(this.kind);
        sb.append(", axisClaimed=");
        sb.append(this.axisClaimed);
        sb.append(", hasCustomFlingListener=");
        sb.append(this.hasCustomFlingListener);
        sb.append(", nestedInVerticalScroller=");
        sb.append(this.nestedInVerticalScroller);
        sb.append(", insideHorizontalPager=");
        sb.append(this.insideHorizontalPager);
        sb.append(", optedOut=");
        // The shared helper appends the last boolean and the closing parenthesis.
        return Helpers.INSTANCE.appendBoolString(sb, this.optedOut, ")");
    }
}
