/*
 * Carries the result of one bottom-edge drag step as an immutable value: the damped offset, how
 * far to scroll the content, and whether a retract was asked for. Equality compares all three
 * fields.
 */
package app.overscroll;

import app.common.helpers.Helpers;

public final class BottomMoveOutcome {
    public final float offsetPx;
    public final int scrollByPx;
    public final boolean retractRequested;

    /**
     * The parameter order is scrollByPx then offsetPx, which differs from the field order. Keep
     * callers in that order, because swapping the arguments still compiles after the int widens to
     * float.
     */
    public BottomMoveOutcome(int scrollByPx, float offsetPx, boolean retractRequested) {
        this.offsetPx = offsetPx;
        this.scrollByPx = scrollByPx;
        this.retractRequested = retractRequested;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof BottomMoveOutcome)) {
            return false;
        }
        BottomMoveOutcome bottomMoveOutcome = (BottomMoveOutcome) object;
        if (Float.compare(this.offsetPx, bottomMoveOutcome.offsetPx) != 0) {
            return false;
        }
        if (this.scrollByPx != bottomMoveOutcome.scrollByPx) {
            return false;
        }
        if (this.retractRequested != bottomMoveOutcome.retractRequested) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order offsetPx, scrollByPx, retractRequested with multiplier 31.
        // This uses the same fields as equals, so equal outcomes hash alike.
        return Boolean.hashCode(this.retractRequested) + (Float.hashCode(this.offsetPx) * 31 + Integer.hashCode(this.scrollByPx)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BottomMoveOutcome(offsetPx=");
        sb.append(this.offsetPx);
        sb.append(", scrollByPx=");
        sb.append(this.scrollByPx);
        sb.append(", retractRequested=");
        return Helpers.INSTANCE.appendBoolString(sb, this.retractRequested, ")");
    }
}
