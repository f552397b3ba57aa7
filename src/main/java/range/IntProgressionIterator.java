/*
 * Yields first, first+step and so on up to last, counting up for a positive step and down for a
 * step of zero or less. Example: first 1, last 7, step 3 gives 1, 4, 7. nextInt stops only when it
 * lands exactly on last, so last is expected to be reachable from first.
 */
package range;

import kotlin.collections.IntIterator;

import java.util.NoSuchElementException;

public final class IntProgressionIterator extends IntIterator {
    public final int step;
    public final int last;
    public boolean hasMore;
    public int nextValue;

    public IntProgressionIterator(int first, int last, int step) {
        boolean hasElements = false;
        this.step = step;
        this.last = last;
        if (step > 0) {
            if (first <= last) {
                hasElements = true;
            }
        } else if (first >= last) {
            hasElements = true;
        }
        this.hasMore = hasElements;
        if (!hasElements) {
            // With no elements, nextValue is parked on last, so the first nextInt takes the
            // exhausted branch and throws NoSuchElementException.
            first = last;
        }
        this.nextValue = first;
    }

    @Override
    public final int nextInt() {
        int value = this.nextValue;
        int finalValue = this.last;
        if (value != finalValue) {
            this.nextValue = value + this.step;
        } else {
            // The last element is returned once, after that the iterator is exhausted.
            if (!this.hasMore) {
                throw new NoSuchElementException();
            }
            this.hasMore = false;
        }
        return value;
    }

    @Override
    public final boolean hasNext() {
        return this.hasMore;
    }
}
