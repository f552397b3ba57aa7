/*
 * List<Integer> view over positions [start, end) of a shared int array, without copying it. get
 * and set go straight to the backing array, so a write through set shows in every view of that
 * array. subList makes a new view on the same array with shifted bounds, and size is end minus
 * start. equals compares element-wise with another IntArrayView and uses the AbstractList rule for
 * any other object. Searches run on absolute array positions and convert hits to view indices.
 */
package app.primitives;

import app.network.client.VideoUtilsKt;

import arrays.IntArraySearch;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class IntArrayView extends AbstractList implements RandomAccess, Serializable {
    public final int[] array;
    public final int start;
    public final int end;

    public IntArrayView(int[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public final boolean contains(Object obj) {
        // The search receives start and end as its bounds; any argument that is not an Integer,
        // including null, gives false.
        if ((obj instanceof Integer) && IntArraySearch.indexOf(this.array, ((Integer) obj).intValue(), this.start, this.end) != -1) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof IntArrayView) {
            IntArrayView intArrayView = (IntArrayView) obj;
            int size = size();
            if (intArrayView.size() != size) {
                return false;
            }
            for (int index = 0; index < size; index++) {
                // Pairs are compared at the same offset from each view's own start, so views over
                // different arrays or ranges can still be equal.
                if (this.array[this.start + index] != intArrayView.array[intArrayView.start + index]) {
                    return false;
                }
            }
            return true;
        }
        // Any other object goes through AbstractList.equals, which compares element by element
        // against any List.
        return super.equals(obj);
    }

    @Override
    public final Object get(int i) {
        VideoUtilsKt.checkElementIndex(i, size());
        // View index i maps to array position start + i; for example, start 4 and i 2 read
        // array[6].
        return Integer.valueOf(this.array[this.start + i]);
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        // Iterates absolute positions start to end-1 and applies the 31-multiplier list hash to
        // the values.
        for (int index = this.start; index < this.end; index++) {
            hash = (hash * 31) + this.array[index];
        }
        return hash;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Integer) {
            int indexOf = IntArraySearch.indexOf(this.array, ((Integer) obj).intValue(), this.start, this.end);
            if (indexOf >= 0) {
                // The absolute position is shifted back by start; a hit at position 7 with start 4
                // returns index 3.
                return indexOf - this.start;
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
        if (obj instanceof Integer) {
            int intValue = ((Integer) obj).intValue();
            // Scans backward from end - 1; i is set to -1 once it passes start without a match.
            int i = this.end - 1;
            while (true) {
                if (i < this.start) {
                    i = -1;
                    break;
                }
                if (this.array[i] == intValue) {
                    break;
                }
                i--;
            }
            // The last matching position is converted to a view index by subtracting start.
            if (i >= 0) {
                return i - this.start;
            }
            return -1;
        }
        return -1;
    }

    @Override
    public final Object set(int i, Object obj) {
        // An argument that is not an Integer fails this cast before the bounds check. A null
        // passes the cast and only fails when it is unboxed on assignment.
        Integer value = (Integer) obj;
        VideoUtilsKt.checkElementIndex(i, size());
        int index = this.start + i;
        int[] array = this.array;
        int previous = array[index];
        array[index] = value;
        // Returns the old value, as List.set requires.
        return Integer.valueOf(previous);
    }

    @Override
    public final int size() {
        return this.end - this.start;
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        VideoUtilsKt.checkPositionIndexes(fromIndex, toIndex, size());
        // An empty range returns Collections.emptyList instead of a zero-length view.
        if (fromIndex == toIndex) {
            return Collections.emptyList();
        }
        int[] array = this.array;
        int offset = this.start;
        // View-relative bounds are shifted by start: subList(1, 3) on a view starting at 4 covers
        // array positions 5 and 6.
        return new IntArrayView(array, fromIndex + offset, offset + toIndex);
    }

    @Override
    public final String toString() {
        // array[start] is appended before end is checked, so at least one element is expected.
        StringBuilder sb = new StringBuilder(size() * 5);
        sb.append('[');
        int[] array = this.array;
        int index = this.start;
        sb.append(array[index]);
        while (true) {
            index++;
            if (index < this.end) {
                sb.append(", ");
                sb.append(array[index]);
            } else {
                sb.append(']');
                return sb.toString();
            }
        }
    }
}
