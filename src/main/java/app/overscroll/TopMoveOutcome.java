/*
 * Carries the result of one top-edge drag step as an immutable value: the visible pull distance,
 * its progress, and how far to scroll the content.
 */
package app.overscroll;

import app.common.helpers.Helpers;

public final class TopMoveOutcome {
    public final float visiblePx;
    public final float progress;
    public final int scrollByPx;

    public TopMoveOutcome(float visiblePx, float progress, int scrollByPx) {
        this.visiblePx = visiblePx;
        this.progress = progress;
        this.scrollByPx = scrollByPx;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof TopMoveOutcome)) {
            return false;
        }
        TopMoveOutcome topMoveOutcome = (TopMoveOutcome) object;
        if (Float.compare(this.visiblePx, topMoveOutcome.visiblePx) != 0) {
            return false;
        }
        if (Float.compare(this.progress, topMoveOutcome.progress) != 0) {
            return false;
        }
        if (this.scrollByPx != topMoveOutcome.scrollByPx) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds visiblePx, then progress, then scrollByPx with multiplier 31. Floats hash through
        // Float.hashCode, consistent with the Float.compare used in equals.
        return Integer.hashCode(this.scrollByPx) + (Float.hashCode(this.visiblePx) * 31 + Float.hashCode(this.progress)) * 31;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("TopMoveOutcome(visiblePx=");
        sb.append(this.visiblePx);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", scrollByPx=");
        // The shared helper appends the int and the closing parenthesis.
        return Helpers.INSTANCE.appendIntString(sb, this.scrollByPx, ")");
    }
}
