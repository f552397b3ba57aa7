/*
 * Immutable result of a locate step: a list index plus a seek offset in milliseconds. equals,
 * hashCode and toString all use both fields together.
 */
package app.tellato.detail;

/** 定位结果：下标 + seek 毫秒数。 */
public final class Located {
    public final int index;

    public final long seekMs;

    public Located(int index, long seekMs) {
        this.index = index;
        this.seekMs = seekMs;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Located)) {
            return false;
        }
        Located located = (Located) other;
        return index == located.index && seekMs == located.seekMs;
    }

    @Override
    public final int hashCode() {
        // Example: index 3 with seekMs 1000 gives 3*31 + 1000 = 1093.
        return (Integer.hashCode(index) * 31) + Long.hashCode(seekMs);
    }

    @Override
    public final String toString() {
        return "Located(index=" + index + ", seekMs=" + seekMs + ")";
    }
}
