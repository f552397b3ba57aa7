/*
 * Comparator over Number positions that ranks them by their distance from a fixed center.
 */
package app.slot;

import java.util.Comparator;

import app.util3.AppUtils;

public final class PositionDistanceComparator implements Comparator {
    public final int center;

    public PositionDistanceComparator(int center) {
        this.center = center;
    }

    // Orders positions by descending distance from the center.
    @Override
    public final int compare(Object obj, Object obj2) {
        // The distances are passed in swapped order, obj2 first, which reverses the result. With
        // center 5, position 1 (distance 4) sorts before position 4 (distance 1).
        return AppUtils.compareNullable((Comparable) Integer.valueOf(Math.abs(((Number) obj2).intValue() - this.center)), (Comparable) Integer.valueOf(Math.abs(((Number) obj).intValue() - this.center)));
    }
}
