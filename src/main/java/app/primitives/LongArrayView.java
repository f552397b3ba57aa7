/*
 * List<Long> view over positions [start, end) of a shared long array, working the same way as
 * IntArrayView. The array is not copied: get reads it and set writes it directly, so changes show
 * in every view of the same array. subList returns a new view with bounds shifted by start, and
 * size is end minus start. Searches scan absolute positions and return view-relative indices.
 */
package app.primitives;

import app.datastore.AppUtils;

import app.network.client.VideoUtilsKt;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class LongArrayView extends AbstractList implements RandomAccess, Serializable {
    public final long[] array;
    public final int start;
    public final int end;

    public LongArrayView(long[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean contains(Object obj) {
        // Only Long arguments can match; an Integer of equal value, or null, gives false.
        if (obj instanceof Long) {
            long longValue = ((Long) obj).longValue();
            // Linear scan over absolute positions start to end-1, stopping at the first match.
            for (int index = this.start; index < this.end; index++) {
                if (this.array[index] == longValue) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof LongArrayView) {
            LongArrayView longArrayView = (LongArrayView) obj;
            int size = size();
            if (longArrayView.size() != size) {
                return false;
            }
            for (int index = 0; index < size; index++) {
                // Each pair is compared at the same offset from each view's own start, so equal
                // contents over different arrays or ranges count as equal.
                if (this.array[this.start + index] != longArrayView.array[longArrayView.start + index]) {
                    return false;
                }
            }
            return true;
        }
        // Any other object falls back to AbstractList.equals, which compares element by element
        // against any List.
        return super.equals(obj);
    }

    @Override
    public final Object get(int i) {
        VideoUtilsKt.checkElementIndex(i, size());
        // View index i reads array[start + i]; for example, start 2 and i 0 read array[2].
        return Long.valueOf(this.array[this.start + i]);
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int index = this.start; index < this.end; index++) {
            // Each element is folded in through AppUtils.hashLong using the 31-multiplier scheme.
            hash = (hash * 31) + AppUtils.INSTANCE.hashLong(this.array[index]);
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Long) {
            long longValue = ((Long) obj).longValue();
            // found stays -1 unless a match is hit, and the first match wins.
            int found = -1;
            int index = this.start;
            while (true) {
                if (index >= this.end) {
                    break;
                } else if (this.array[index] == longValue) {
                    found = index;
                    break;
                } else {
                    index++;
                }
            }
            if (found >= 0) {
                // The absolute position becomes a view index: a match at 9 with start 6 returns 3.
                return found - this.start;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        return false;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Long) {
            long longValue = ((Long) obj).longValue();
            // Backward scan from end - 1; i is set to -1 once it drops below start.
            int i = this.end - 1;
            while (true) {
                if (i < this.start) {
                    i = -1;
                    break;
                }
                if (this.array[i] == longValue) {
                    break;
                }
                i--;
            }
            if (i >= 0) {
                return i - this.start;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final Object set(int i, Object obj) {
        // An argument that is not a Long fails this cast before the bounds check. A null passes
        // the cast and fails only when it is unboxed on assignment.
        Long value = (Long) obj;
        VideoUtilsKt.checkElementIndex(i, size());
        int index = this.start + i;
        long[] array = this.array;
        long previous = array[index];
        array[index] = value;
        // Returns the replaced value, as List.set requires.
        return Long.valueOf(previous);
    }

    @Override
    public final int size() {
        return this.end - this.start;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // Bounds are checked against this view's size before any new view is made; an empty range
        // then returns Collections.emptyList.
        VideoUtilsKt.checkPositionIndexes(fromIndex, toIndex, size());
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        long[] array = this.array;
        int offset = this.start;
        // The new view keeps the same array: subList(0, 2) of a view starting at 3 covers
        // positions 3 and 4.
        return new LongArrayView(array, fromIndex + offset, offset + toIndex);
    }

    @Override
    public final String toString() {
        int index;
        // Reserves about ten characters per element. array[start] is appended before the loop, so
        // at least one element is expected.
        StringBuilder sb = new StringBuilder(size() * 10);
        sb.append('[');
        long[] array = this.array;
        int first = this.start;
        sb.append(array[first]);
        for (index = first + 1; index < this.end; index++) {
            sb.append(", ");
            sb.append(array[index]);
        }
        sb.append(']');
        return sb.toString();
    }
}
