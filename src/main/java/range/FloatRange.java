/*
 * Inclusive float range start..endInclusive with value equality in which any two empty ranges are
 * equal and share hash -1, so 2..1 equals 5..0.
 */
package range;

public final class FloatRange implements ClosedRange {

    public final float start;

    public final float endInclusive;

    public FloatRange(float start, float endInclusive) {
        this.start = start;
        this.endInclusive = endInclusive;
    }

    @Override
    public final Comparable getEndInclusive() {
        return Float.valueOf(this.endInclusive);
    }

    @Override
    public final Comparable getStart() {
        return Float.valueOf(this.start);
    }

    public final boolean isEmpty() {
        // The test is written as a negated <=, so a NaN bound, which fails every comparison, also
        // makes the range empty.
        return !(this.start <= this.endInclusive);
    }

    public final boolean isLessOrEqual(Comparable first, Comparable second) {
        // Both arguments must be Number instances or the cast throws ClassCastException; the
        // values are compared as floats.
        return ((Number) first).floatValue() <= ((Number) second).floatValue();
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FloatRange)) {
            return false;
        }
        if (isEmpty() && ((FloatRange) obj).isEmpty()) {
            return true;
        }
        FloatRange floatRange = (FloatRange) obj;
        return this.start == floatRange.start && this.endInclusive == floatRange.endInclusive;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        return Float.hashCode(this.endInclusive) + (Float.hashCode(this.start) * 31);
    }

    @Override
    public final String toString() {
        return this.start + ".." + this.endInclusive;
    }
}
