/*
 * Records where a flexbox layout pass anchors: adapter position, flex line, pixel coordinate and
 * whether to fill from the end. reset clears the anchor to unset markers and derives the fill
 * direction from the manager's fields n and m, and assignCoordinateFromPadding places the
 * coordinate at the padded start or end edge, so reset should run first when the direction
 * matters.
 */
package flexbox;

import com.google.android.flexbox.FlexboxLayoutManager;

public final class AnchorInfo {
    public int mPerpendicularCoordinate;
    public final FlexboxLayoutManager mFlexboxLayoutManager;
    public int mCoordinate;
    public int mFlexLinePosition;
    public int mPosition;
    public boolean mValid;
    public boolean mLayoutFromEnd;
    public boolean mAssignedFromSavedState;

    /** Sets the coordinate from the layout manager's padding. */
    public static void assignCoordinateFromPadding(AnchorInfo anchorInfo) {
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.mFlexboxLayoutManager;
        // When r() is false and q is set, the start coordinate is measured from the right: width
        // minus start padding, so width 1080 and start padding 40 give 1040; the from-end case
        // uses the end after padding in both branches.
        if (!flexboxLayoutManager.r() && flexboxLayoutManager.q) {
            anchorInfo.mCoordinate = anchorInfo.mLayoutFromEnd ? flexboxLayoutManager.y.getEndAfterPadding() : flexboxLayoutManager.getWidth() - flexboxLayoutManager.y.getStartAfterPadding();
        } else {
            anchorInfo.mCoordinate = anchorInfo.mLayoutFromEnd ? flexboxLayoutManager.y.getEndAfterPadding() : flexboxLayoutManager.y.getStartAfterPadding();
        }
    }

    /** Resets the anchor and derives the layout direction from the layout manager. */
    public static void reset(AnchorInfo anchorInfo) {
        // A position and flex line of -1 and a coordinate of Integer.MIN_VALUE mark the anchor as
        // not yet set.
        anchorInfo.mPosition = -1;
        anchorInfo.mFlexLinePosition = -1;
        anchorInfo.mCoordinate = Integer.MIN_VALUE;
        anchorInfo.mValid = false;
        anchorInfo.mAssignedFromSavedState = false;
        FlexboxLayoutManager flexboxLayoutManager = anchorInfo.mFlexboxLayoutManager;
        if (flexboxLayoutManager.r()) {
            int mode = flexboxLayoutManager.n;
            // With n at 0 the direction comes from m, which must be 1 here or 3 in the other
            // branch to fill from the end; any other n fills from the end only when it equals 2.
            if (mode == 0) {
                anchorInfo.mLayoutFromEnd = flexboxLayoutManager.m == 1;
            } else {
                anchorInfo.mLayoutFromEnd = mode == 2;
            }
        } else {
            int mode = flexboxLayoutManager.n;
            if (mode == 0) {
                anchorInfo.mLayoutFromEnd = flexboxLayoutManager.m == 3;
            } else {
                anchorInfo.mLayoutFromEnd = mode == 2;
            }
        }
    }

    @Override
    public final String toString() {
        return "AnchorInfo{mPosition=" + this.mPosition + ", mFlexLinePosition=" + this.mFlexLinePosition + ", mCoordinate=" + this.mCoordinate + ", mPerpendicularCoordinate=" + this.mPerpendicularCoordinate + ", mLayoutFromEnd=" + this.mLayoutFromEnd + ", mValid=" + this.mValid + ", mAssignedFromSavedState=" + this.mAssignedFromSavedState + '}';
    }

    public AnchorInfo(FlexboxLayoutManager flexboxLayoutManager) {
        this.mFlexboxLayoutManager = flexboxLayoutManager;
        this.mPerpendicularCoordinate = 0;
    }
}
