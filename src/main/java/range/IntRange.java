/*
 * Inclusive int range over IndexRange's first and last. Equality, hashing, contains and toString
 * ignore the step, and all empty ranges compare equal with hash -1.
 */
package range;

public final class IntRange extends IndexRange implements RangeBounds {
    /**
     * first 1 is above last 0, so isEmpty is true.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int first, int last, int step) {
        super(first, last, step);
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof IntRange)) {
            return false;
        }
        if (isEmpty() && ((IntRange) obj).isEmpty()) {
            return true;
        }
        IntRange intRange = (IntRange) obj;
        return this.first == intRange.first && this.last == intRange.last;
    }

    public final boolean contains(int value) {
        // Checks the bounds only, so with a step above 1 a value between elements still counts as
        // contained.
        return this.first <= value && value <= this.last;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        }
        // For 2..5 the hash is 2*31+5 = 67.
        return (this.first * 31) + this.last;
    }

    @Override
    public final boolean isEmpty() {
        return this.first > this.last;
    }

    @Override
    public final String toString() {
        return this.first + ".." + this.last;
    }

    @Override // range.RangeBounds
    public final Comparable getEndInclusive() {
        return Integer.valueOf(this.last);
    }

    @Override // range.RangeBounds
    public final Comparable getStart() {
        return Integer.valueOf(this.first);
    }
}
