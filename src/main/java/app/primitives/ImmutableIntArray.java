/*
 * Int sequence wrapping a backing array, which is stored as given rather than copied. It has
 * value-based equals, hashCode and toString. EMPTY shares one zero-length instance.
 */
package app.primitives;

import app.network.client.VideoUtilsKt;

import java.io.Serializable;

public final class ImmutableIntArray implements Serializable {
    public static final ImmutableIntArray EMPTY = new ImmutableIntArray(new int[0]);
    public final int[] values;
    public final int length;

    public ImmutableIntArray(int[] values) {
        this.values = values;
        // Length is captured once; a null array throws NullPointerException here.
        length = values.length;
    }

    public final boolean contains(int value) {
        // Linear scan from index 0. found stays -1 when nothing matches, including when the array
        // is empty.
        int found = -1;
        int index = 0;
        while (true) {
            if (index >= this.length) {
                break;
            } else if (values[index] == value) {
                found = index;
                break;
            } else {
                index++;
            }
        }
        if (found >= 0) {
            return true;
        }
        return false;
    }

    public final int get(int i) {
        // Bounds are checked by VideoUtilsKt.checkElementIndex before the read.
        VideoUtilsKt.checkElementIndex(i, this.length);
        return this.values[i];
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ImmutableIntArray) {
            ImmutableIntArray immutableIntArray = (ImmutableIntArray) obj;
            int otherLength = immutableIntArray.length;
            int thisLength = this.length;
            // Different lengths are unequal without comparing any elements; equal lengths are
            // compared element by element through get.
            if (thisLength != otherLength) {
                return false;
            }
            for (int index = 0; index < thisLength; index++) {
                if (get(index) != immutableIntArray.get(index)) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        for (int index = 0; index < this.length; index++) {
            // Uses the 31-multiplier list hash, so [1, 2] gives (31*1+1)*31+2 = 994.
            hash = (hash * 31) + this.values[index];
        }
        return hash;
    }

    @Override
    public final String toString() {
        int count = this.length;
        if (count == 0) {
            return "[]";
        }
        // Reserves about five characters per element; the output looks like [1, 2, 3].
        StringBuilder sb = new StringBuilder(count * 5);
        sb.append('[');
        int[] array = this.values;
        sb.append(array[0]);
        for (int index = 1; index < count; index++) {
            sb.append(", ");
            sb.append(array[index]);
        }
        sb.append(']');
        return sb.toString();
    }
}
